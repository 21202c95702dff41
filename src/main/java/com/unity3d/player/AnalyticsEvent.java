/*
 * Holds an analytics category and values string, set by the constructor.
 */
package com.unity3d.player;

public class AnalyticsEvent {
    public String category;
    public String values;
    public AnalyticsEvent(String category, String values)
    {
        this.category= category;
        this.values = values;
    }
}
