/*
 * Holds one int, showUnity, which defaults to 0 since no constructor sets it.
 */
package com.unity3d.player;

public class ShowUnityReward
{
    public int showUnity;
}
