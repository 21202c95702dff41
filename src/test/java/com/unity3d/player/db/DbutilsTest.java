/*
 * Exercises the store helpers directly on the app's database: one-time credits, the single
 * cross-version row, the default rating row, the more URL and the ad picker's order of preference.
 * save builds a minimal ad whose pack name is pack.<id>, so a test can install that package to
 * exclude the ad.
 */
package com.unity3d.player.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.unity3d.player.AppTestBase;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;

import java.util.List;

import org.junit.Test;

public class DbutilsTest extends AppTestBase {
  private AdsDb save(String id, int shown, boolean force, boolean ec) {
    AdsDb ad = new AdsDb();
    ad.setAdid(id);
    ad.setPackName("pack." + id);
    ad.setAdweight(1);
    ad.setShowTimes(shown);
    ad.setIsForce(force);
    ad.setIsEc(ec);
    Dbutils.SaveAdsDb(app, ad);
    return ad;
  }

  @Test
  public void storeHelpersKeepCreditsVersionRatingAndMoreUrl() {
    Dbutils.SaveCredit(app, "pack", 5);
    Dbutils.SaveCredit(app, "pack", 9);
    // A credit is handed out once: the first read returns the first saved value, 5, not the later
    // 9, and the next read gives 0.
    assertEquals(5, Dbutils.GetCredit(app, "pack"));
    assertEquals(0, Dbutils.GetCredit(app, "pack"));

    // With no row stored, the version reads 1.
    assertEquals(1, Dbutils.GetCrossVersion(app));
    Dbutils.SetCrossVersion(app, 7);
    assertEquals(7, Dbutils.GetCrossVersion(app));
    Dbutils.SetCrossVersion(app, 8);
    assertEquals(8, Dbutils.GetCrossVersion(app));
    // Setting the version twice updates one row, so the count stays 1.
    assertEquals(1, app.getDaoSession().getCrossVersionDbDao().count());

    RateDb rate = Dbutils.GetRateDb(app);
    assertEquals(List.of(false, 4, 0), List.of(rate.getMIsRated(), rate.getMMinStar(), rate.getMQuitTimes()));
    rate.setMIsRated(true);
    Dbutils.SaveRateDb(app, rate);
    assertTrue(Dbutils.GetRateDb(app).getMIsRated());

    Dbutils.SaveMore(app, "http://first");
    assertEquals("http://first", Dbutils.GetMoreUrl(app));
  }

  @Test
  public void saveMoreReplacesTheStoredUrl() {
    Dbutils.SaveMore(app, "http://first");
    Dbutils.SaveMore(app, "http://second");
    assertEquals("http://second", Dbutils.GetMoreUrl(app));
    assertEquals(1, app.getDaoSession().getConfigDbDao().count());
  }

  @Test
  public void pickOneAdsPrefersPromotedThenForcedThenUnshownAndSkipsInstalled() {
    assertNull(Dbutils.PickOneAds(app, true));
    save("shown", 1, false, false);
    AdsDb unshown = save("unshown", 0, false, false);
    AdsDb promoted = save("promoted", 2, false, true);
    // Passing true picks the ec ad despite its 2 shows; false passes over it and takes the unshown
    // ad before the one shown once, raising its count from 0 to 1.
    assertEquals(promoted.getId(), Dbutils.PickOneAds(app, true).getId());
    assertEquals(unshown.getId(), Dbutils.PickOneAds(app, false).getId());
    assertEquals(1, Dbutils.GetAdsDbByAdid(app, "unshown").getShowTimes());

    AdsDb forced = save("forced", 5, true, false);
    // A forced ad is picked ahead of ads shown fewer times, and once pack.forced is installed it
    // is passed over.
    assertEquals(forced.getId(), Dbutils.PickOneAds(app, false).getId());
    PackageInfo installed = new PackageInfo();
    installed.packageName = "pack.forced";
    shadowOf(app.getPackageManager()).installPackage(installed);
    assertNotEquals(forced.getId(), Dbutils.PickOneAds(app, false).getId());
  }
}
