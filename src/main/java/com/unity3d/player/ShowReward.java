/*
 * Carries one point string, set once by the constructor.
 */
package com.unity3d.player;

public class ShowReward
{
    public String point;

    public ShowReward(String point){
        this.point = point;
    }
}
