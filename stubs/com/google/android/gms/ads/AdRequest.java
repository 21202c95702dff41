// Stand-in for Google Mobile Ads: a request holds its keywords.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
  private final List<String> keywords;

  private AdRequest(List<String> keywords) {
    this.keywords = keywords;
  }

  /** Serves a blank ad: the loaded callback runs on the main thread. */
  void serve(Runnable loaded) {
    // Nothing is fetched here, and loading never fails.
    new Handler(Looper.getMainLooper()).post(loaded);
  }

  @Override
  public String toString() {
    return "keywords " + keywords;
  }

  public static class Builder {
    private final List<String> keywords = new ArrayList<>();

    public Builder addKeyword(String keyword) {
      keywords.add(keyword);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(new ArrayList<>(keywords));
    }
  }
}
