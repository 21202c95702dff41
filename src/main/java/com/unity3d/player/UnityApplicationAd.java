/*
 * Adds Google Mobile Ads handling to the application, driven by EventBus: an interstitial,
 * rewarded video and two banner sizes. Interstitial state lives in mFull and two flags.
 * mHasAdmobFreshedAds marks a loaded ad that has not been shown yet, and DisplayWhenFinish asks
 * the next load to show its ad at once. A ShowAdmobBigEvent either shows a fresh interstitial, or
 * starts a load, arms DisplayWhenFinish and shows a cross ad in the meantime. When no ad can be
 * shown, requests fall back to ShowCrossEvent or ShowUnityReward, and every ad request carries
 * keywords read once from the build config.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lorlenor.tiles.games.BuildConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityApplicationAd extends UnityApplication {
  public static String TAG = "SS";
  private InterstitialAd mFull;
  private RewardedVideoAd mReward;
  /**
   * Set when an interstitial loads and cleared by ReleaseAds.
   */
  public boolean mHasAdmobAds = false;
	public boolean mHasAdmobRectAds = false;
  /**
   * True from an interstitial load until it is shown, until a show is tried with nothing loaded,
   * or until ReleaseAds runs; ShowAdmobBigEvent uses it to choose between showing and loading.
   */
  public boolean mHasAdmobFreshedAds = false;
  /**
   * Armed by ShowAdmobBigEvent; the next onAdLoaded, or a LoadAds call that finds an ad already
   * loaded, shows the ad and clears the flag.
   */
  private boolean DisplayWhenFinish = false;
  /**
   * Static cache filled on the first GetAdKeywords call and reused by every ad request afterwards.
   */
  private static List<String> mKeywords=null;

  public void onCreate() {
    super.onCreate();
  }
  private String GetBannerAdsId() {
    return "YOUR_BANNER_AD_UNIT_ID";
  }
  private String GetFullAdsId() {
    return "YOUR_INTERSTITIAL_AD_UNIT_ID";
  }
  private String GetRewardAdsId() {
    return "";
  }

  /**
   * Only builds the interstitial and attaches its listener, without requesting an ad; loading
   * starts on a later LoadAds. Does nothing if mFull already exists.
   */
  public void InitAds() {
    if (GetFullAdsId()!=null&&!GetFullAdsId().trim().equals("")) {
      if (mFull==null) {
        mFull = new InterstitialAd(this);
        mFull.setAdUnitId(GetFullAdsId());
        mFull.setAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int i) {
          }

          // An interstitial is shown only once, so closing it requests the next one right away.
          public void onAdClosed() {
            super.onAdClosed();
            LoadAds();
          }

          public void onAdLeftApplication() {
            super.onAdLeftApplication();
          }

          public void onAdOpened() {
            super.onAdOpened();
          }

          public void onAdLoaded() {
            super.onAdLoaded();
            mHasAdmobAds = true;
            mHasAdmobFreshedAds = true;
            // A show was asked for before the ad was ready, so it is shown as soon as it arrives.
            if (DisplayWhenFinish) {
              DisplayWhenFinish = false;
              try {
                mFull.show();
              } catch (Exception ex) {
                if (IsDebug()){
                  Log.d("UnityGuideApplication", "mFull exception :" + ex.getMessage());
                }
              } catch (Error err) {
                if (IsDebug()){
                  Log.d("UnityGuideApplication", "mFull error :" + err.getMessage());
                }
              }
            }
            if (IsDebug()) {
              Log.d("UnityGuideApplication", "Load admob full ads ok");
            }
          }
        });
      }
    }
  }

  /**
   * Three cases: with no interstitial it only builds one; if one is loaded it shows it only when a
   * show is pending; otherwise it starts a request. The LoadAdsEvent from onCreate finds mFull
   * null, so that call only creates it and the first load waits for a later call.
   */
  public void LoadAds() {
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "LoadAds Start: " + System.currentTimeMillis());
    }
    if (mFull != null) {
      if (mFull.isLoaded()) {
        if (DisplayWhenFinish) {
          DisplayWhenFinish = false;
          mHasAdmobFreshedAds = false;
          mFull.show();
        }
      } else {
        AdRequest adRequest = AssembleAdRequest();
        mFull.loadAd(adRequest);
      }
    } else {
      InitAds();
    }
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "LoadAds Mid: " + System.currentTimeMillis());
    }
  }

  /**
   * Gets the rewarded instance and sets its listener only once, then requests an ad only if none
   * is loaded; a blank id skips all of this.
   */
  private void LoadRewardAd() {
    if (GetRewardAdsId()!=null&&!GetRewardAdsId().trim().equals("")) {
      if (mReward==null) {
        mReward = MobileAds.getRewardedVideoAdInstance(this);
        mReward.setRewardedVideoAdListener(new RewardedVideoAdListener() {
          @Override
          public void onRewardedVideoAdLoaded() {
          }

          @Override
          public void onRewardedVideoAdOpened() {
          }

          @Override
          public void onRewardedVideoStarted() {
          }

          @Override
          public void onRewardedVideoAdClosed() {
          }

          @Override
          public void onRewarded(RewardItem rewardItem) {
            if (IsDebug()) {
              Log.d(TAG, "Admob Rewarded video completed!");
            }
            // A completed video is reported as a successful payment for freegold.
            EventBus.getDefault().post(new PaymentEvent(true, "freegold"));
          }

          @Override
          public void onRewardedVideoAdLeftApplication() {
          }

          @Override
          public void onRewardedVideoAdFailedToLoad(int i) {
          }
        });
      }
      if (!mReward.isLoaded()) {
        AdRequest adRequest = AssembleAdRequest();
        mReward.loadAd(GetRewardAdsId(), adRequest);
      }
    }
  }

/**
 * Splits AD_KEYWORDS on commas without trimming, e.g. "a,b c, d" gives "a", "b c" and " d".
 */
public List<String> GetAdKeywords(){
  ///请填写keywords 比如购物类型则："购物,优惠券"， 游戏类型则：游戏，桌面
  if (mKeywords==null){
    mKeywords=new ArrayList<String>();
    String keywords=BuildConfig.AD_KEYWORDS;
    String[] kws=keywords.split(",");
    for (int i=0;i<kws.length;++i){
      mKeywords.add(kws[i]);
    }
  }
  return mKeywords;
}

/**
 * Every ad request built here carries the whole keyword list, one addKeyword call per entry.
 */
private AdRequest AssembleAdRequest(){
  List<String> keywords=GetAdKeywords();
  AdRequest.Builder request=new AdRequest.Builder();
  for (int m=0;m<keywords.size();++m){
    request.addKeyword(keywords.get(m));
  }
  return request.build();
}

  /**
   * Runs on the main thread, which the view creation in ShowAdmobRectBannerAds needs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowAdmobRectBannerEvent event) {
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "Time6: " + System.currentTimeMillis());
    }
    ShowAdmobRectBannerAds(event.activity, event.direct, event.adContainer);
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "Time7: " + System.currentTimeMillis());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowAdmobBannerEvent event) {
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "Time8: " + System.currentTimeMillis());
    }
    ShowAdmobBannerAds(event.activity, event.direct, event.adContainer, true, event.type);
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "Time9: " + System.currentTimeMillis());
    }
  }

  /**
   * Drops the interstitial and rewarded references and clears both flags, so the next LoadAds or
   * LoadRewardAd obtains them again; the banner container is emptied.
   */
  public void ReleaseAds(RelativeLayout adContainer) {
    mHasAdmobAds = false;
    mHasAdmobFreshedAds = false;
    if (mFull != null) {
      mFull = null;
    }
    if (mReward != null) {
      mReward = null;
    }
    if (adContainer != null) {
      adContainer.removeAllViews();
    }
  }

  /**
   * Places a medium-rectangle banner centred in the container, replacing whatever was there, and
   * sets mHasAdmobRectAds once it loads. Both Exception and Error are caught, so a failing ad view
   * never reaches the subscriber.
   */
  private void ShowAdmobRectBannerAds(Context mContext, int direct, final RelativeLayout adContainer) {
    try {
      if (GetBannerAdsId()!=null&&!GetBannerAdsId().trim().equals("")) {
        AdView adView = new AdView(mContext);
        adView.setAdUnitId(GetBannerAdsId());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        RelativeLayout.LayoutParams adParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.removeAllViews();
        adContainer.addView(adView, adParams);
        adView.setAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int i) {

          }

          public void onAdLoaded() {
            mHasAdmobRectAds = true;
          }
        });
        AdRequest adRequest = AssembleAdRequest();
        adView.loadAd(adRequest);
      }
    } catch (Exception ex) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", ex.getMessage());
      }
    } catch (Error err) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", err.getMessage());
      }
    }
  }

  /**
   * Works like the rectangle version but centres the banner vertically and sets no listener, so no
   * flag records its load.
   */
  private void ShowAdmobBannerAds(Context mContext, int direct, final RelativeLayout adContainer, boolean useAdmob, int type) {
    try {
      if (GetBannerAdsId()!=null&&!GetBannerAdsId().trim().equals("")) {
        AdView adView = new AdView(mContext);
        adView.setAdUnitId(GetBannerAdsId());
        // type 0 picks LARGE_BANNER; any other value picks SMART_BANNER.
        adView.setAdSize(type == 0 ? AdSize.LARGE_BANNER : AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams adParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adContainer.removeAllViews();
        adContainer.addView(adView, adParams);
        AdRequest adRequest = AssembleAdRequest();
        adView.loadAd(adRequest);
      }
    } catch (Exception ex) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", ex.getMessage());
      }
    } catch (Error err) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", err.getMessage());
      }
    }
  }

  /**
   * The reward id is checked first; if the check fails, LoadRewardAd is still called but repeats
   * the same check, and isRelay picks the fallback just as in the branch with no loaded ad.
   * Exceptions are only logged, and only in debug builds.
   */
  private void DisplayAdmobReward(ShowAdmobReward event) {
    try {
      if (GetRewardAdsId()!=null&&!GetRewardAdsId().trim().equals("")) {
        if (mReward != null && mReward.isLoaded()) {
          if (IsDebug()) {
            Log.d("UnityGuideApplication", "Show admob reward");
          }
          mReward.show();
        } else {
          LoadRewardAd();
          if (IsDebug()) {
            Log.d("UnityGuideApplication", "No admob reward");
          }
          if (event.isRelay) {
            if (IsDebug()) {
              Log.d("UnityGuideApplication", "Relay to show unity reward");
            }
            EventBus.getDefault().post(new ShowUnityReward());
          }
        }
      } else {
        LoadRewardAd(); //继续加载
        if ( event.isRelay) {
          if (IsDebug()) {
            Log.d("UnityGuideApplication", "Relay to show unity reward");
          }
          EventBus.getDefault().post(new ShowUnityReward());
        }
      }
    } catch (Exception ex) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", ex.getMessage());
      }
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowAdmobReward event) {
    // DisplayAdmobReward shows a loaded ad; without one it starts a new load and, in relay mode,
    // falls back to the Unity reward.
    DisplayAdmobReward(event);
  }

  /**
   * Only reached when mHasAdmobFreshedAds is set. The relay argument picks a cross ad as the
   * fallback, otherwise a Unity reward. The flag is cleared even when nothing was loaded, so the
   * next ShowAdmobBigEvent takes the load path.
   */
  private void DisplayAdmobFullAd(boolean relay) {
    if (IsDebug()) {
      Log.d("UnityGuideApplication", "Show admob full ad");
    }
    if (GetFullAdsId()!=null&&!GetFullAdsId().trim().equals("")) {
      if (mFull != null && mFull.isLoaded()) {
        mHasAdmobFreshedAds = false;
        mFull.show();
      } else {
        mHasAdmobFreshedAds = false;
        if (relay) {
          EventBus.getDefault().post(new ShowCrossEvent());
        }else{
          EventBus.getDefault().post(new ShowUnityReward());
        }
      }
    } else { //未配置全屏广告，改为显示cross或unity广告。
      if (relay){
        EventBus.getDefault().post(new ShowCrossEvent());
      }else{
        EventBus.getDefault().post(new ShowUnityReward());
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowAdmobBigEvent event) {
    if (mHasAdmobFreshedAds) {
      if (IsDebug()) {
        Log.d("UnityGuideApplication", "mHasAdmobFreshedAds " + mHasAdmobFreshedAds);
      }
      DisplayAdmobFullAd(event.isRelay);
    } else {
      // Both branches do the same thing. On this main thread the LoadAdsEvent is delivered at
      // once, so LoadAds runs before DisplayWhenFinish is set and only starts the request, or only
      // builds mFull if it is null. Setting the flag afterwards makes onAdLoaded show the ad,
      // while the cross ad fills the wait.
      if (event.isRelay) {
        EventBus.getDefault().post(new LoadAdsEvent());
        DisplayWhenFinish = true;
        EventBus.getDefault().post(new ShowCrossEvent());
      }else{
        EventBus.getDefault().post(new LoadAdsEvent());
        DisplayWhenFinish = true;
        EventBus.getDefault().post(new ShowCrossEvent());
      }
    }
  }

  /**
   * Lets other code start a rewarded load before a ShowAdmobReward arrives.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadRewardEvent event) {
    LoadRewardAd();
  }

  /**
   * Every LoadAdsEvent, including the one posted from onCreate, is handled here on the main
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadAdsEvent event) {
    LoadAds();
  }

}
