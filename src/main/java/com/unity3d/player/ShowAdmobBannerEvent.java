/*
 * Carries a Context, a direct int, a RelativeLayout container and an int type.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.RelativeLayout;

public class ShowAdmobBannerEvent
{
    public Context activity;
    public int direct;
    public RelativeLayout adContainer;
    public int type;

    /**
     * Sets type to 0; use the four-argument form to choose another type.
     */
    public ShowAdmobBannerEvent(Context act, int dir, RelativeLayout container)
    {
        activity =act;
        direct = dir;
        adContainer = container;
        type = 0;
    }
    public ShowAdmobBannerEvent(Context act, int dir, RelativeLayout container, int mytype)
    {
        activity =act;
        direct = dir;
        adContainer = container;
        type = mytype;
    }

}
