/*
 * Checks that the manifest's launcher is UnityPlayerAndroidActivity and that it stays open. It
 * also checks that the first rating row reads unrated with a minimum of four stars, and that
 * startup logs an open/start client event.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.RateDb;

import org.junit.Test;

public class AppStartTest extends AppTestBase {
  @Test
  public void startsFromTheManifestWithTheStoreOpenAndTheStartEvent() {
    launch();
    assertEquals(UnityPlayerAndroidActivity.class.getName(),
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    assertFalse(activity.isFinishing());
    RateDb rate = Dbutils.GetRateDb(app);
    assertFalse(rate.getMIsRated());
    assertEquals(4, rate.getMMinStar());
    await(() -> logged("Client value=open item_category=start"));
  }
}
