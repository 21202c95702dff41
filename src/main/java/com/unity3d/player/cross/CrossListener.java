package com.unity3d.player.cross;

/**
 * Called once a cross-promotion config request has finished, with the parsed values or their
 * defaults.
 */
public interface CrossListener
{
    /**
     * A failed request still calls this, with false, empty strings, 0 and moneyFirst true.
     */
    void OnRequestCrossFinish(boolean moreicon, boolean gametab, boolean ectab, String moreurl, String gametaburl, String ectaburl, int freetimes, boolean youtubetab, String youtubetaburl, int adsPlace, boolean moneyFirst);
}
