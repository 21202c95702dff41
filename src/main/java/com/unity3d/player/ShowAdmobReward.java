/*
 * Pairs a point name with an isRelay flag, both set at construction.
 */
package com.unity3d.player;

public class ShowAdmobReward
{
    public boolean isRelay;
    public String point;

    public ShowAdmobReward(String point,boolean isRelay){
        this.point = point;
        this.isRelay = isRelay;
    }
}
