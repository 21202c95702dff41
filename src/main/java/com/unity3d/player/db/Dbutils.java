/*
 * Static greenDAO helpers that reach the DaoSession through the application context cast to
 * UnityApplication, so every caller's context must belong to that application. They read and write
 * the ads, config, cross-version, rate and credit tables, and several lookups return the
 * highest-id row or null. PickOneAds chooses an ad by weighted random draw, first among eligible
 * EC ads and then among ads whose package is not installed, and records the show.
 */
package com.unity3d.player.db;

import android.content.Context;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.ConfigDb;
import com.unity3d.player.db.bean.CreditDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.db.dao.AdsDbDao;
import com.unity3d.player.db.dao.ConfigDbDao;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.dao.CrossVersionDbDao;
import com.unity3d.player.db.dao.RateDbDao;
import com.unity3d.player.net.SDKUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.Query;

public class Dbutils {

	public static AdsDb GetAdsDbByAdid(Context context, String adid)
	{
		Query<AdsDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().where(AdsDbDao.Properties.Adid.eq(adid)).orderDesc(AdsDbDao.Properties.Adid).build();

		// Each list() call runs the query again, so a hit costs three queries; with no match the
		// result is null.
		if (query == null || query.list() == null || query.list().size() == 0)
			return null;
		else
			return query.list().get(0);
	}

	public static ConfigDb GetConfigDbByMoreUrl(Context context, String moreurl)
	{
		Query<ConfigDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().where(ConfigDbDao.Properties.MMoreUrl.eq(moreurl)).orderDesc(ConfigDbDao.Properties.Id).build();

		if (query == null || query.list() == null || query.list().size() == 0)
			return null;
		else
			return query.list().get(0);
	}


	public static void DeleteAdsDb(Context context, AdsDb adsDb)
	{
		// Any exception is swallowed with no output.
		try {
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().delete(adsDb);
		} catch (Exception ex)
		{

		}
	}

	public static void DeleteAdsDbAll(Context context)
	{
		try {
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().deleteAll();
		} catch (Exception ex)
		{

		}
	}

	public static void SetCrossVersion(Context context, int version)
	{
		// With no stored row yet, a new one is inserted; otherwise the newest row is updated.
		List<CrossVersionDb> crossVersionDbs = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build().list();
		CrossVersionDb crossVersionDb = crossVersionDbs.size() == 0 ? new CrossVersionDb() : crossVersionDbs.get(0);
		crossVersionDb.setVersion(version);
		((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().insertOrReplace(crossVersionDb);
	}

	public static int GetCrossVersion(Context context)
	{
		Query<CrossVersionDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build();

		// With no stored row the version defaults to 1.
		if (query == null || query.list() == null || query.list().size() == 0)
			return 1;
		else
			return query.list().get(0).getVersion();
	}

	public static List<AdsDb> GetAdsDbs(Context context)
	{
		// Rows come newest id first. PickOneAds walks the list in this order, which fixes the
		// slice of the weighted range that each ad covers.
		return ((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().orderDesc(AdsDbDao.Properties.Id).build().list();
	}

	/**
	 * Returns null when no ad qualifies. When an ad is picked, its show count rises by one and the
	 * row is saved before returning.
	 */
	public static AdsDb PickOneAds(Context context, boolean isEc)
	{
		AdsDb adsDb = null;

		List<AdsDb> adsDbs = GetAdsDbs(context);
		List<AdsDb> validAds = new ArrayList<AdsDb>();
		List<AdsDb> unShowAds = new ArrayList<AdsDb>() ;
		List<AdsDb> forcedAds= new ArrayList<AdsDb>();

		if (isEc)
		{
			List<AdsDb> ecAds = new ArrayList<AdsDb>();
			AdsDb ecAdsDb = null;

			int weightSum = 0;
			for (int i = 0;i < adsDbs.size();i ++)
			{
				AdsDb item = adsDbs.get(i);
				// An EC candidate must be flagged EC, shown at most 3 times and never clicked.
				if (item.getIsEc() == false || item.getShowTimes() > 3 || item.getIsClicked())
				{
					continue;
				}
				weightSum += item.getAdweight();
				ecAds.add(item);
			}

			Random random = new Random();
			// Weighted draw: with weights 2 and 3 the sum is 5. A point of 3.5 passes the first ad
			// (running total 2) and lands on the second (5). With no candidates, the sum and the
			// point are 0 and nothing is picked, so the fallback below runs.
			double randomPoint = random.nextDouble() * weightSum;

			int weightCount = 0;
			for (int i = 0;i < ecAds.size();i ++)
			{
				AdsDb item = ecAds.get(i);
				weightCount += item.getAdweight();
				if (weightCount >= randomPoint)
				{
					ecAdsDb = ecAds.get(i);
					break;
				}
			}

			if (ecAdsDb != null)
				adsDb = ecAdsDb;
		}


		// The fallback covers all stored ads, EC or not, and keeps those whose package is not
		// installed. An ad whose check throws is left out.
		if (adsDb == null && adsDbs.size() > 0) {

			int weightSum = 0;
			for (int i = 0;i < adsDbs.size();i ++)
			{

				AdsDb item = adsDbs.get(i);
				try {
					if (SDKUtil.IsPackInstalled(context, item.getPackName()) == false)
					{
						validAds.add(item);
						weightSum += item.getAdweight();
					}
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}


			for (int i = 0; i < validAds.size(); i++) {
				AdsDb item = validAds.get(i);

				if (item.getShowTimes() == 0)
					unShowAds.add(item);

				if (item.getIsForce())
					forcedAds.add(item);
			}

			if (unShowAds.size() > 0) {
				validAds = unShowAds;
			}

			// Forced ads override never-shown ones: with A unshown and B forced but shown twice,
			// only B stays. Forced ads are kept even if they were shown before.
			if (forcedAds.size() > 0) {
				validAds = forcedAds;
			}

			// A single candidate is taken without a draw; an empty list leaves adsDb null.
			if (validAds != null && validAds.size() == 1)
				adsDb = validAds.get(0);
			else if (validAds != null) {
				// weights must cover only the list actually picked from
				weightSum = 0;
				for (int i = 0; i < validAds.size(); i++) {
					weightSum += validAds.get(i).getAdweight();
				}

				Random random = new Random();
				// If all weights are 0, the point is 0 and the first candidate wins, since a
				// running total of 0 already reaches it.
				double randomPoint = random.nextDouble() * weightSum;

				int weightCount = 0;
				for (int i = 0; i < validAds.size(); i++) {
					AdsDb item = validAds.get(i);
					weightCount += item.getAdweight();
					if (weightCount >= randomPoint) {
						adsDb = validAds.get(i);
						break;
					}
				}

			}

		}

		if (adsDb != null)
		{
			adsDb.setShowTimes(adsDb.getShowTimes() + 1);
			SaveAdsDb(context, adsDb);
		}

		return adsDb;
	}

	public static void SaveAdsDb(Context context, AdsDb adb)
	{
		// A null id means the row was never stored, so it is inserted; otherwise the existing row
		// is updated.
		if (adb.getId() == null)
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().insert(adb);
		else
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().update(adb);
	}

	public static void SaveMore(Context context, String url)
	{
		// A row that already holds this URL is rewritten with the same value; otherwise the
		// fixed-id row below takes the new URL.
		ConfigDb configDb = GetConfigDbByMoreUrl(context, url);
		if (configDb == null)
		{
			configDb = new ConfigDb();
			configDb.setMMoreUrl(url);
			// The single row has id 1, so a new URL replaces the one stored before.
			configDb.setId(1L);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().insertOrReplace(configDb);
		}
		else
		{
			configDb.setMMoreUrl(url);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().update(configDb);
		}
	}

	public static String GetMoreUrl(Context context)
	{
		// Returns the URL of the highest-id row, or null when none is stored.
		Query<ConfigDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().orderDesc(ConfigDbDao.Properties.Id).build();

		if (query == null || query.list() == null || query.list().size() == 0)
			return null;
		else
			return query.list().get(0).getMMoreUrl();
	}


	public static RateDb GetRateDb(Context context)
	{
		Query<RateDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.Id).build();

		if (query == null || query.list() == null || query.list().size() == 0)
			return null;
		else
			return query.list().get(0);
	}

	public static void SaveRateDb(Context context, RateDb rateDb)
	{
		// Uses the same insert-or-update rule as SaveAdsDb.
		if (rateDb.getId() == null)
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().insert(rateDb);
		else
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().update(rateDb);
	}

	public static void SaveCreditDb(Context context, CreditDb creditDb)
	{
		if (creditDb.getId() == null)
			((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().insert(creditDb);
		else
			((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().update(creditDb);
	}

	private static CreditDb GetCreditDb(Context context, String packname)
	{
		Query<CreditDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().where(CreditDbDao.Properties.Packname.eq(packname)).orderDesc(CreditDbDao.Properties.Id).build();

		if (query == null || query.list() == null || query.list().size() == 0)
			return null;
		else
			return query.list().get(0);
	}

	public static void SaveCredit(Context context, String packname, int coin)
	{
		try {
			CreditDb creditDb = GetCreditDb(context, packname);
			// Only a package with no credit row gets one; an existing row keeps its amount and
			// coin is ignored. Errors are swallowed.
			if (creditDb == null)
			{
				creditDb = new CreditDb();
				creditDb.setCredit(coin);
				creditDb.setGetted(false);
				creditDb.setPackname(packname);

				SaveCreditDb(context, creditDb);
			}
		}catch (Exception ex)
		{

		}
	}

	public static int GetCredit(Context context, String packname)
	{
		try {
			CreditDb creditDb = GetCreditDb(context, packname);
			// Credit is paid once. After SaveCredit(p, 50), the first call returns 50 and marks
			// the row as taken, and later calls return 0.
			if (creditDb != null && !creditDb.getGetted()) {
				creditDb.setGetted(true);
				SaveCreditDb(context, creditDb);
				return creditDb.getCredit();
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return 0;
	}

	public static void InitDBs(Context context)
	{

		Query<RateDb> queryRate = ((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.Id).build();
		// Seeds one rate row when the table is empty: not rated, minimum star 4, zero quits.
		if (queryRate == null || queryRate.list().size() == 0)
		{
			RateDb rateDb = new RateDb();
			rateDb.setMIsRated(false);
			rateDb.setMMinStar(4);
			rateDb.setMQuitTimes(0);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().insert(rateDb);
		}


		List<CreditDb> credits = null;

		try {
			credits = ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().orderDesc(CreditDbDao.Properties.Id).build().list();
		}catch (Exception x)
		{

		}

		// A failed query, such as one with no credit table, or an empty result leads to
		// createTable; its true flag makes greenDAO skip creation when the table already exists.
		if (credits == null || credits.size() == 0)
		{
			CreditDbDao.createTable(((UnityApplication)context.getApplicationContext()).GetDb(), true);
		}
	}
}
