/*
 * Sets up process-wide state when the app starts: a static context, Firebase Analytics, the
 * greenDAO database session and an EventBus registration, then posts a first LoadAdsEvent. After
 * that it works as an event hub. AnalyticsEvent posts become Firebase events on a background
 * thread. A RequestAwsEvent triggers a remote call whose JSON reply refills the ads table,
 * downloads ad images and yields the cross-promotion settings. Those settings go to the event's
 * listener, and when that listener is this object they are reposted as a RequestStartupEvent.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlenor.tiles.games.BuildConfig;
import com.unity3d.player.cross.CrossListener;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.dao.DaoMaster;
import com.unity3d.player.db.dao.DaoSession;
import com.unity3d.player.net.AwsHolder;
import com.unity3d.player.net.AwsLambdaHolder;
import com.unity3d.player.net.ImageUtils;
import com.unity3d.player.net.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnityApplication extends Application implements CrossListener {
  private DaoSession daoSession;
  private Database mDb;
  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Set in onCreate to the application object, so it is null before that; being static, it lets
   * code without its own Context reach one.
   */
  public static Context applicationContext = null;
  public String GetLambdaId() {
    return "YOUR_COGNITO_IDENTITY_POOL_ID";
  }
  public String GetGcmSenderId() {
    return BuildConfig.GCM_SENDER_ID;
  }
  /**
   * Fixed to false, which turns off every debug log that checks it in the subclass.
   */
  public boolean IsDebug() {
    return false;
  }
  public String GetDbName() {
    return BuildConfig.DB_NAME;
  }
  public void onCreate() {
    super.onCreate();
    applicationContext = this;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    // The database is opened before the EventBus registration, so handlers that reach it through
    // Dbutils find it ready.
    InitDbs(this);
    EventBus.getDefault().register(this);
    AwsHolder.GetInstance().Init(this);
    // Posted only after the register call above, otherwise it would find no subscriber. Its
    // handler is declared in UnityApplicationAd, and register(this) finds it because it scans the
    // runtime class.
    EventBus.getDefault().post(new LoadAdsEvent());
  }
	@Override
	public void onTerminate() {
		super.onTerminate();
		EventBus.getDefault().unregister(this);
	}
  public DaoSession getDaoSession() {
    return daoSession;
  }
  public Database GetDb() {
    return mDb;
  }
  public void InitDbs(Context context) {
    // DevOpenHelper opens or creates the database named by GetDbName and returns a writable
    // handle; the session below is built on that same handle, and Dbutils.InitDBs runs only once
    // both exist.
    mDb = new DaoMaster.DevOpenHelper(context, GetDbName()).getWritableDb();
    daoSession = new DaoMaster(mDb).newSession();
    Dbutils.InitDBs(this);
  }
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(AnalyticsEvent event) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.category);
      bundle.putString(FirebaseAnalytics.Param.VALUE, event.values);
      mFirebaseAnalytics.logEvent("Client", bundle);
    } catch (Exception ex) {
    }
  }
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onMessageEvent(RequestAwsEvent event) {
    JSONObject myObject = null;
    String iconUrl,bigUrl;
    boolean moreicon = false;
    boolean gametab = false;
    boolean ectab = false;
    String moreurl = "", gametaburl = "", ectaburl = "";
    List<String> loadUrls = new ArrayList<String>();
    int freetimes = 0;
    boolean moneyFirst = true;
    boolean youtubetab = false;
    String youtubetaburl = "";
    try {
      String awsResponse = AwsLambdaHolder.GetInstance().DoLambda(this);
      // Counted as ok before the reply is parsed, so a malformed reply still logs a success here.
      EventBus.getDefault().post(new AnalyticsEvent("request", "ok"));
      myObject = new JSONObject(awsResponse);
      // Compared after lower-casing, so "True" and "TRUE" both enable the icon; a missing key
      // throws to the outer catch, which skips ads and tabs and leaves moreurl empty.
      moreicon = myObject.getString("moreicon").toLowerCase()
          .equals("true");
      moreurl = myObject.getString("moreurl");
      Dbutils.SaveMore(event.mContext, moreurl);

      try {
        String adPrefix = myObject.getString("adbaseurl");
        JSONArray jsonArry = myObject.getJSONArray("ads");
        AdsDb adsDb;
        String adPackName;
        // The table is cleared before the loop, so if parsing fails partway only the ads read
        // before the failure are stored.
        Dbutils.DeleteAdsDbAll(this);
        for (int mm = 0; mm < jsonArry.length(); mm++) {
          JSONObject object = jsonArry.getJSONObject(mm);
          adPackName = object.getString("adpackname");
          // 已安装的应用不再推广
          if (Utils.getPackageInfo(this, adPackName) != null) {
            continue;
          }
          String adId = object.getString("adid");
          String adtype = object.getString("adtype");
          String adTitle = object.getString("adtitle");
          String adContent = object.getString("adcontent");
          int adWeight = object.getInt("adweight");
          boolean isForce = object.getBoolean("force");
          boolean isEc = object.getBoolean("isEc");
          iconUrl = object.getString("iconUrl");
          bigUrl = object.getString("bigUrl");
          // A row is only added when none exists for this adid, so an adid repeated in the reply
          // is stored with its first values.
          if (Dbutils.GetAdsDbByAdid(event.mContext, adId) == null) {
            adsDb = new AdsDb();
            adsDb.setAdid(adId);
            adsDb.setPackName(adPackName);
            adsDb.setAdtype(adtype);
            adsDb.setAdtitle(adTitle);
            adsDb.setAdcontent(adContent);
            adsDb.setAdweight(adWeight);
            adsDb.setIsForce(isForce);
            adsDb.setIsEc(isEc);
            adsDb.setIconUrl(iconUrl);
            adsDb.setBigUrl(bigUrl);
            adsDb.setIsClicked(false);
            adsDb.setPickTime(System.currentTimeMillis());
            adsDb.setShowTimes(0);
            // EC ads store the package value itself as the URL; others get the prefix, e.g.
            // adbaseurl "base/" and adpackname "pkg" give "base/pkg".
            if (isEc) {
              adsDb.setAdurl(adPackName);
            } else {
              adsDb.setAdurl(adPrefix + adPackName);
            }
            Dbutils.SaveAdsDb(this, adsDb);
          }
          // Image URLs are collected even when the row already existed; skipped installed apps add
          // none.
          if (iconUrl!=null&& !iconUrl.trim().equals("")){
            loadUrls.add(iconUrl);
          }
          if (bigUrl!=null&&!bigUrl.trim().equals("")){
            loadUrls.add(bigUrl);
          }
        }
      } catch (Exception ex) {
        EventBus.getDefault().post(new AnalyticsEvent("lambda_failed", ex.getMessage()));
        Log.d("lamba", ex.toString());
      }
      // 下载收集到的广告图片
      try{
        if (loadUrls.size()>0){
          // One failed download throws out of the loop and skips the remaining URLs.
          for (String url:loadUrls){
            ImageUtils.downloadImage(this, url);
          }
        }
      }catch (Exception ex){
        ex.printStackTrace();
      }
      // 任一项解析失败时，其后各项保持默认值
      try {
        // Each tab needs its flag key present and equal to true after trimming and lower-casing;
        // only then is its URL read.
        if (myObject.has("gametab") && myObject.getString("gametab").trim().toLowerCase().equals("true")) {
          gametab = true;
          gametaburl = myObject.getString("gametaburl");
        }
        if (myObject.has("ectab") && myObject.getString("ectab").trim().toLowerCase().equals("true")) {
          ectab = true;
          ectaburl = myObject.getString("ectaburl");
        }
        if (myObject.has("youtubetab")&&myObject.getString("youtubetab").trim().toLowerCase().equals("true")){
          youtubetab=true;
          youtubetaburl=myObject.getString("youtubetaburl");
        }
        if (myObject.has("freetimes")) {
          freetimes = myObject.getInt("freetimes");
        }
        if (myObject.has("moneyfirst")) {
          moneyFirst = myObject.getBoolean("moneyfirst");
        }
      } catch (Exception ex) {
      }
    } catch (Exception ex) {
      Log.d("lamba", ex.toString());
    }
    if (event.mListener != null) {
      // adsPlace is always 1 on this path.
      event.mListener.OnRequestCrossFinish(moreicon, gametab, ectab, moreurl, gametaburl, ectaburl, freetimes,youtubetab,youtubetaburl,1,moneyFirst);
    }
  }
  @Override
  public void OnRequestCrossFinish(boolean moreicon, boolean gametab, boolean ectab, String moreurl, String gametaburl, String ectaburl, int freetimes,boolean youtubetab,String youtubetaburl,int adsPlace,boolean moneyFirst) {
    // Forwards every argument unchanged as one RequestStartupEvent, so other subscribers get the
    // result through the bus.
    EventBus.getDefault().post(new RequestStartupEvent(moreicon, gametab, ectab, moreurl, gametaburl, ectaburl, freetimes,youtubetab,youtubetaburl,adsPlace,moneyFirst));
  }

}
