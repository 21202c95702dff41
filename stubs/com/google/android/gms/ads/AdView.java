// Stand-in for Google Mobile Ads' banner view: a plain coloured view of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
  private String adUnitId;
  private AdSize adSize;
  private AdListener listener;

  public AdView(Context context) {
    super(context);
    setBackgroundColor(Color.rgb(255, 193, 7));
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Always reports loaded on the main thread, with no network request and no failure callback,
   * unlike the real banner.
   */
  public void loadAd(AdRequest request) {
    Log.i("AdView", "loadAd " + adUnitId + " " + adSize + " " + request);
    request.serve(() -> {
      if (listener != null) {
        listener.onAdLoaded();
      }
    });
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    float density = getResources().getDisplayMetrics().density;
    int width = adSize.width < 0 ? MeasureSpec.getSize(widthSpec) : Math.round(adSize.width * density);
    setMeasuredDimension(width, Math.round(adSize.height * density));
  }
}
