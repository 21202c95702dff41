/*
 * Holds an isRelay flag that is true unless the boolean constructor passes false.
 */
package com.unity3d.player;

public class ShowBigEvent
{
    public boolean isRelay = true;

    public ShowBigEvent()
    {
        isRelay = true;
    }

    public ShowBigEvent(boolean isRelay)
    {
        this.isRelay = isRelay;
    }
}
