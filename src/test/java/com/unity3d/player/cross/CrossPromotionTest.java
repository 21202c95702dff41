/*
 * Tests the cross-promotion flow end to end: a local server serves a config built from ad JSON
 * snippets plus two sample images. The app fetches the config at launch, stores the ads, downloads
 * their images and shows start and exit dialogs. ad and config build the JSON, leaving {base} for
 * AppTestBase.serve to fill in, while the helpers check the latest dialog and the next started
 * activity. Clicks go to the dialog's views, and results are read back from Dbutils and the log.
 */
package com.unity3d.player.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lorlenor.tiles.games.R;
import com.unity3d.player.AppTestBase;
import com.unity3d.player.PromoteEvent;
import com.unity3d.player.RequestAwsEvent;
import com.unity3d.player.ShowCrossEvent;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.net.WebImage;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CrossPromotionTest extends AppTestBase {
  /**
   * Both image URLs name the same served file; adweight is fixed at 2 and adtype at big.
   */
  static String ad(String pack, String id, boolean force, boolean ec, String image) {
    return String.format("{\"adpackname\":\"%s\",\"adid\":\"%s\",\"adtype\":\"big\",\"adtitle\":\"T\",\"adcontent\":\"C\","
        + "\"adweight\":2,\"force\":%b,\"isEc\":%b,\"iconUrl\":\"{base}%s\",\"bigUrl\":\"{base}%s\"}", pack, id, force, ec, image, image);
  }

  /**
   * Has more-icon and game-tab values but no ec or youtube tab, which the listener checks expect
   * to come back as false and empty.
   */
  static String config(String... ads) {
    return "{\"moreicon\":\"true\",\"moreurl\":\"http://more\",\"adbaseurl\":\"market://details?id=\",\"ads\":["
        + String.join(",", ads) + "],\"gametab\":\"true\",\"gametaburl\":\"http://games\",\"freetimes\":3,\"moneyfirst\":false}";
  }

  private void launchWith(String... ads) throws Exception {
    launch(serve(config(ads)));
  }

  private Dialog showingDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog != null && dialog.isShowing());
    return dialog;
  }

  private void assertOpened(String url) {
    // getNextStartedActivity consumes the intent, so each call checks the next activity started
    // after the previous check.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(url, intent.getDataString());
  }

  @Test
  public void configFetchStoresTheAdsAndDownloadsTheirImages() throws Exception {
    launchWith(ad("com.red", "red", false, false, "ad_red.png"));
    assertEquals("http://more", Dbutils.GetMoreUrl(app));
    AdsDb stored = Dbutils.GetAdsDbByAdid(app, "red");
    assertEquals("com.red", stored.getPackName());
    // The stored ad URL is adbaseurl with the package name appended.
    assertEquals("market://details?id=com.red", stored.getAdurl());
    assertNotNull(new WebImage(stored.getBigUrl()).getBitmap(app));
  }

  @Test
  public void configHandlerSkipsInstalledAndRepeatedAdsAndFallsBackToDefaults() throws Exception {
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.installed";
    // Installing com.installed is what makes the handler skip that ad below.
    shadowOf(app.getPackageManager()).installPackage(installed);
    String base = serve(config(ad("com.red", "red", false, false, "ad_red.png"), ad("com.installed", "inst", false, false, "ad_red.png"),
        ad("com.again", "red", true, false, "ad_green.png"), ad("http://shop/ec", "ec", false, true, "ad_green.png")));
    launch(base);
    List<AdsDb> ads = Dbutils.GetAdsDbs(app);
    // Four ads in, two stored: com.installed is installed, com.again repeats adid red, and the
    // first red is kept. The ec ad keeps its http URL without the market prefix.
    assertEquals(2, ads.size());
    assertEquals("com.red", Dbutils.GetAdsDbByAdid(app, "red").getPackName());
    assertEquals("http://shop/ec", Dbutils.GetAdsDbByAdid(app, "ec").getAdurl());

    Object[][] result = new Object[1][];
    CrossListener listener = (moreicon, gametab, ectab, moreurl, gametaburl, ectaburl, freetimes, youtubetab, youtubetaburl, adsPlace, moneyFirst) ->
        result[0] = new Object[] {moreicon, gametab, ectab, moreurl, gametaburl, ectaburl, freetimes, youtubetab, moneyFirst};
    EventBus.getDefault().post(new RequestAwsEvent(app, listener));
    await(() -> result[0] != null);
    // ectab is false and ectaburl empty because the config has no ec tab values; freetimes 3 and
    // moneyfirst false come straight from the JSON.
    assertEquals(List.of(true, true, false, "http://more", "http://games", "", 3, false, false), List.of(result[0]));

    result[0] = null;
    // The server does not serve this path, so the request fails; the listener then gets defaults,
    // moneyFirst true among them, and the stored ads stay.
    System.setProperty("lambda.url", base + "missing");
    EventBus.getDefault().post(new RequestAwsEvent(app, listener));
    await(() -> result[0] != null);
    assertEquals(List.of(false, false, false, "", "", "", 0, false, true), List.of(result[0]));
    assertEquals(2, Dbutils.GetAdsDbs(app).size());
  }

  @Test
  public void startPromotionShowsAPickedAdAfterBothStartupSteps() throws Exception {
    launchWith(ad("com.red", "red", false, false, "ad_red.png"));
    assertNull(ShadowDialog.getLatestDialog());
    // No dialog exists until three seconds of looper time pass, so the start ad waits on a delay
    // after startup.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    Dialog dialog = showingDialog();
    assertTrue(((ImageView) dialog.findViewById(R.id.start_ad)).getDrawable() instanceof BitmapDrawable);
    assertEquals(2, Dbutils.GetAdsDbByAdid(app, "red").getShowTimes());
    await(() -> logged("value=market://details?id=com.red item_category=show_start_ad"));
  }

  @Test
  public void startDialogOpensTheAdOrClosesAndAForcedOneIgnoresBack() throws Exception {
    launchWith(ad("com.red", "red", true, false, "ad_red.png"));
    s.promote();
    Dialog dialog = showingDialog();
    // With force true, back must leave the dialog open.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.start_ad).performClick();
    assertFalse(dialog.isShowing());
    assertOpened("market://details?id=com.red");
    await(() -> logged("click_start_ad"));

    // A ShowCrossEvent shows the same dialog instance again.
    EventBus.getDefault().post(new ShowCrossEvent());
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.start_ad_close).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void noAdOrNoImageShowsNoDialog() throws Exception {
    // missing.png is not served, so no image is stored; the pick still counts one show, yet no
    // dialog is expected.
    launchWith(ad("com.gone", "gone", false, false, "missing.png"));
    EventBus.getDefault().post(new PromoteEvent(""));
    assertEquals(1, Dbutils.GetAdsDbByAdid(app, "gone").getShowTimes());
    // With the table emptied there is nothing to pick, so the second event shows nothing either.
    Dbutils.DeleteAdsDbAll(app);
    EventBus.getDefault().post(new PromoteEvent(""));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void exitPromotionOpensTheAdClosesOrExits() throws Exception {
    launchWith(ad("com.green", "green", false, false, "ad_green.png"));
    CrossAd crossAd = new CrossAd();
    crossAd.Init(activity);
    // ShowExit returns true when it shows the dialog, and the same dialog object is reused in all
    // three rounds.
    assertTrue(crossAd.ShowExit());
    Dialog dialog = showingDialog();
    dialog.findViewById(R.id.exit_ad).performClick();
    assertFalse(dialog.isShowing());
    assertOpened("market://details?id=com.green");

    assertTrue(crossAd.ShowExit());
    dialog.findViewById(R.id.exit_ad_close).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(activity.isFinishing());

    assertTrue(crossAd.ShowExit());
    // The exit-app button dismisses with window animations at 0, which AdsDialog.dismiss sets when
    // its dismiss animation is off, and finishes the activity.
    assertTrue(dialog.getWindow().getAttributes().windowAnimations != 0);
    dialog.findViewById(R.id.exit_ad_exit_app).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(0, dialog.getWindow().getAttributes().windowAnimations);
    assertTrue(activity.isFinishing());
  }
}
