// Stand-in for Google Mobile Ads' interstitial: a load serves a blank ad, showing it logs and reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
  private String adUnitId;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void loadAd(AdRequest request) {
    Log.i("InterstitialAd", "loadAd " + adUnitId + " " + request);
    request.serve(() -> {
      loaded = true;
      listener.onAdLoaded();
    });
  }

  public void show() {
    if (!loaded) {
      Log.i("InterstitialAd", "show: not loaded");
      return;
    }
    loaded = false;
    Log.i("InterstitialAd", "show " + adUnitId);
    // Opened and closed fire at once, with no user dismissal.
    listener.onAdOpened();
    listener.onAdClosed();
  }
}
