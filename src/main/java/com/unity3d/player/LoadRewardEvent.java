/*
 * Marker type; its one field, dummy, is never set and stays 0.
 */
package com.unity3d.player;

public class LoadRewardEvent
{
    public int dummy;
}
