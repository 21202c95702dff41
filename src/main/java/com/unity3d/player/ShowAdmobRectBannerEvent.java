/*
 * Carries a Context, a direct int and a RelativeLayout container. Unlike the other banner events,
 * it has no type field.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.RelativeLayout;

public class ShowAdmobRectBannerEvent
{
    public Context activity;
    public int direct;
    public RelativeLayout adContainer;

    public ShowAdmobRectBannerEvent(Context act, int dir, RelativeLayout container)
    {
        activity = act;
        direct = dir;
        adContainer = container;
    }

}
