/*
 * Carries a Context, a direct int, a RelativeLayout container and an int type selector.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.RelativeLayout;

public class ShowAdmobBannerNoRelayEvent
{
    public Context activity;
    public int direct;
    public RelativeLayout adContainer;
    public int type;

    /**
     * Sets type to 0; the four-argument constructor lets the caller pass mytype instead.
     */
    public ShowAdmobBannerNoRelayEvent(Context act, int dir, RelativeLayout container)
    {
        activity =act;
        direct = dir;
        adContainer = container;
        type = 0;
    }
    public ShowAdmobBannerNoRelayEvent(Context act, int dir, RelativeLayout container, int mytype)
    {
        activity =act;
        direct = dir;
        adContainer = container;
        type = mytype;
    }

}
