/*
 * Carries one point string, crossPoint, set by the constructor.
 */
package com.unity3d.player;

public class RequestCrossAdEvent
{
    public String crossPoint;
    public RequestCrossAdEvent(String point)
    {
        crossPoint = point;
    }
}
