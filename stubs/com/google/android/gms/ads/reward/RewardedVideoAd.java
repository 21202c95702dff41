// Stand-in for Google Mobile Ads' rewarded video: a load serves a blank video, showing it plays through and rewards.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private boolean loaded;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    Log.i("RewardedVideoAd", "loadAd " + adUnitId + " " + request);
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = true;
      listener.onRewardedVideoAdLoaded();
    });
  }

  /**
   * Reward and close fire at once, with no playback.
   */
  public void show() {
    loaded = false;
    listener.onRewardedVideoAdOpened();
    listener.onRewardedVideoStarted();
    listener.onRewarded(new RewardItem() {
    });
    listener.onRewardedVideoAdClosed();
  }
}
