/*
 * Carries one message string, stored as given by the constructor.
 */
package com.unity3d.player;

public class PromoteEvent
{
    public String msg;
    public PromoteEvent(String message)
    {
        msg = message;
    }
}
