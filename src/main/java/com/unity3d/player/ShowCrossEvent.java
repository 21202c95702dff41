/*
 * Marker type; its dummy field is never assigned and stays 0.
 */
package com.unity3d.player;

public class ShowCrossEvent
{
    public int dummy;
}
