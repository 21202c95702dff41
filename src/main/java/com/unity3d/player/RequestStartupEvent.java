/*
 * Holds startup display flags, URLs and counters. Its three constructors fill different subsets,
 * and any field a constructor skips keeps its initializer or default.
 */
package com.unity3d.player;

public class RequestStartupEvent
{
    public boolean isShowMore;
    public boolean isShowGameTab;
    public boolean isShowECTab;
    public boolean isShowYoutubeTab;

    /**
     * URLs start as "" rather than null, so the shorter constructors leave empty strings. The long
     * constructor overwrites them with whatever is passed, null included.
     */
    public String gameTabUrl = "";
    public String ecTabUrl = "";
    public String moreUrl = "";
    public String youtubeUrl = "";
    public int freeTimes = 0;
    public int unlockHours = 0;
    public boolean isMoneyFirst = true;


    /**
     * isShowYoutubeTab is not set here and stays false; isMoneyFirst stays true.
     */
    public RequestStartupEvent(boolean showMore, boolean showGameTab, boolean showECTab)
    {
        isShowMore = showMore;
        isShowGameTab = showGameTab;
        isShowECTab = showECTab;
    }
    /**
     * Same as the three-argument form with showGameTab and showECTab false.
     */
    public RequestStartupEvent(boolean showMore)
    {
        isShowMore = showMore;
        isShowGameTab = false;
        isShowECTab = false;
    }

    /**
     * The url argument goes to moreUrl. The argument order differs from the field order: freeTimes
     * comes before showYouTubeTab.
     */
    public RequestStartupEvent(boolean showMore,
                               boolean showGameTab,
                               boolean showECTab,
                               String url,
                               String gameTabUrl,
                               String ecTabUrl,
                               int freeTimes,
                               boolean showYouTubeTab,
                               String youTubeUrl,
                               int unlockHours,
                               boolean isMoneyFirst)
    {
        isShowMore = showMore;
        isShowGameTab = showGameTab;
        isShowECTab = showECTab;
        this.gameTabUrl = gameTabUrl;
        this.ecTabUrl = ecTabUrl;
        this.moreUrl = url;
        this.freeTimes = freeTimes;
        this.isShowYoutubeTab = showYouTubeTab;
        this.youtubeUrl = youTubeUrl;
        this.unlockHours = unlockHours;
        this.isMoneyFirst = isMoneyFirst;
    }
}
