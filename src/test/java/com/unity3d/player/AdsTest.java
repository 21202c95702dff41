/*
 * Robolectric tests of the app's ad handling, driven by posting events on the default EventBus and
 * checking ShadowLog lines, container children and the application's ad flags. The test subscribes
 * itself to count the cross-promotion and Unity reward events the app posts, and unregisters after
 * each test so counts don't carry over. Each test first launches through AppTestBase, whose plain
 * launch points the config request at a closed loopback port.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {
  private int crossShown;
  private int unityRewards;

  @Subscribe
  public void onEvent(ShowCrossEvent event) {
    crossShown++;
  }

  @Subscribe
  public void onEvent(ShowUnityReward event) {
    unityRewards++;
  }

  @After
  public void unregister() {
    EventBus.getDefault().unregister(this);
  }

  private static long count(String text) {
    // Counts log lines that start with the text, so repeated loads or shows of the same unit can
    // be told apart by number.
    return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith(text)).count();
  }

  @Test
  public void fullScreenAdLoadsThenShowsAndTheNextOneLoads() {
    // Registered before launch so the cross event posted during startup is counted.
    EventBus.getDefault().register(this);
    launch();
    // Waits for the second load: the test expects startup to load an interstitial, show it once,
    // then load the next one.
    await(() -> count("loadAd YOUR_INTERSTITIAL") == 2);
    assertEquals(1, count("show YOUR_INTERSTITIAL"));
    assertEquals(1, crossShown);
    assertTrue(app.mHasAdmobFreshedAds);

    // The big-ad event shows the preloaded interstitial and clears the fresh flag without posting
    // another cross event.
    EventBus.getDefault().post(new ShowAdmobBigEvent(false));
    assertEquals(2, count("show YOUR_INTERSTITIAL"));
    assertEquals(1, crossShown);
    assertFalse(app.mHasAdmobFreshedAds);
  }

  @Test
  public void bannersFillTheContainerAndReleaseEmptiesIt() {
    launch();
    RelativeLayout container = new RelativeLayout(activity);
    EventBus.getDefault().post(new ShowAdmobBannerEvent(activity, 0, container, 0));
    assertEquals(AdSize.LARGE_BANNER, ((AdView) container.getChildAt(0)).getAdSize());
    // A second banner event replaces the first view instead of adding one; the last argument picks
    // the size, 0 giving LARGE_BANNER and 1 SMART_BANNER.
    EventBus.getDefault().post(new ShowAdmobBannerEvent(activity, 0, container, 1));
    assertEquals(1, container.getChildCount());
    assertEquals(AdSize.SMART_BANNER, ((AdView) container.getChildAt(0)).getAdSize());

    EventBus.getDefault().post(new ShowAdmobRectBannerEvent(activity, 0, container));
    AdView rect = (AdView) container.getChildAt(0);
    assertEquals(AdSize.MEDIUM_RECTANGLE, rect.getAdSize());
    assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) rect.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(app.mHasAdmobRectAds);

    app.ReleaseAds(container);
    assertEquals(0, container.getChildCount());
    assertFalse(app.mHasAdmobAds || app.mHasAdmobFreshedAds);
  }

  @Test
  public void rewardedAdLoadsNothingWithoutAUnitIdAndRelaysToTheUnityReward() {
    launch();
    // Registered after launch so only the two reward posts below are counted; exactly one of them
    // is expected to reach the Unity reward.
    EventBus.getDefault().register(this);
    EventBus.getDefault().post(new ShowAdmobReward("gold", true));
    EventBus.getDefault().post(new ShowAdmobReward("gold", false));
    assertEquals(1, unityRewards);
    EventBus.getDefault().post(new LoadRewardEvent());
    shadowOf(Looper.getMainLooper()).idle();
    // No RewardedVideoAd log lines means no load was attempted when no unit id is set.
    assertTrue(ShadowLog.getLogsForTag("RewardedVideoAd").isEmpty());
  }
}
