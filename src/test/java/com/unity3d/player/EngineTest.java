/*
 * Checks that analytics events become client log lines, and that engine calls made from a non-UI
 * thread reach the engine only once the main looper runs. It then drives the static client entry
 * points and expects their listener callbacks and messages in the log.
 */
package com.unity3d.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsatec.client.Unity;
import com.unity3d.player.cross.s;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class EngineTest extends AppTestBase {
  @Test
  public void analyticsEventsAreLoggedAsClientEvents() {
    // Posted without a launch, so the test expects the analytics handler to be live from
    // application start.
    EventBus.getDefault().post(new AnalyticsEvent("level", "3"));
    await(() -> logged("Client value=3 item_category=level"));
  }

  @Test
  public void messagesReachTheEngineOnTheUiThread() throws Exception {
    launch();
    Thread engine = new Thread(() -> {
      s.OnReward("gold");
      s.OnPurcheSuccess("0.99");
    });
    engine.start();
    engine.join();
    // Before idling nothing has been sent, which shows the calls were queued to the main thread
    // instead of run on the caller.
    assertFalse(logged("Integration.OnReward(gold)"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(logged("UnitySendMessage Integration.OnReward(gold)"));
    assertTrue(logged("UnitySendMessage Integration.PurchaseFinished(0.99)"));

    Unity.onCreate(activity);
    assertTrue(logged("SelsaTecListener.onReceiveNotificationData({})"));
    assertTrue(logged("SelsaTecListener.OnReceiveServerExtra({})"));
    Unity.trackEvent("game", "win", "level", 3);
    Unity.alert("tag", "careful");
    s.log("from unity");
    s.exit();
    assertTrue(logged("game--win--level--3") && logged("careful") && logged("from unity") && logged("exit!"));
  }
}
