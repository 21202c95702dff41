/*
 * Reports a payment outcome as a success flag and payment ID.
 */
package com.unity3d.player;

public class PaymentEvent
{
    public boolean isSuccess;
    public String paymentID;
    public PaymentEvent(boolean success, String id)
    {
        isSuccess = success;
        paymentID = id;
    }
}
