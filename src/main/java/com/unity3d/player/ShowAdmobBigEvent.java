/*
 * Holds one isRelay flag; the no-argument constructor sets true, and Unity.showFullAd posts false.
 */
package com.unity3d.player;

public class ShowAdmobBigEvent
{
    public boolean isRelay = true;

    public ShowAdmobBigEvent()
    {
        isRelay = true;
    }

    public ShowAdmobBigEvent(boolean isRelay)
    {
        this.isRelay = isRelay;
    }
}
