/*
 * Boots the manifest's Application and launcher activity under Robolectric and echoes every log
 * line to standard output. It then reports the rating row, the stored ads and whether a dialog is
 * up. Real time and the main looper advance in step for about five seconds, so background work
 * started at launch can finish and post back before the store is read.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, with Robolectric as the host, and prints what it did. Not a
 * test: run it by name, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Prints the lines logged before this point, since ShadowLog.stream only covers later ones.
    ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
    ShadowLog.stream = System.out;
    System.out.println("Application: " + app.getClass().getName());
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    System.out.println("Launched: " + controller.get().getClass().getName());
    RateDb rate = Dbutils.GetRateDb(app);
    System.out.println("Rating row: id " + rate.getId() + ", rated " + rate.getMIsRated()
        + ", min star " + rate.getMMinStar() + ", quits " + rate.getMQuitTimes());
    // Fifty rounds of 100 ms sleep plus 100 ms of looper time give about five seconds of each,
    // letting network threads and delayed main-thread posts both progress.
    for (int i = 0; i < 50; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    for (AdsDb ad : Dbutils.GetAdsDbs(app)) {
      System.out.println("Stored ad: " + ad.getAdid() + " " + ad.getPackName() + ", shown " + ad.getShowTimes());
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    System.out.println("Dialog showing: " + (dialog != null && dialog.isShowing()));
    controller.destroy();
  }
}
