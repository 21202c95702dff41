/*
 * Empty marker type that carries no data beyond its class.
 */
package com.unity3d.player;

public class LoadAdsEvent
{
}
