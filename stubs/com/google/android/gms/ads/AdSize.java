// Stand-in for Google Mobile Ads: the banner sizes in dp (-1: the screen's full width).
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "MEDIUM_RECTANGLE");
  public static final AdSize LARGE_BANNER = new AdSize(320, 100, "LARGE_BANNER");
  /**
   * Always 50 dp; the library's varies.
   */
  public static final AdSize SMART_BANNER = new AdSize(-1, 50, "SMART_BANNER");

  final int width;
  final int height;
  private final String name;

  private AdSize(int width, int height, String name) {
    this.width = width;
    this.height = height;
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
