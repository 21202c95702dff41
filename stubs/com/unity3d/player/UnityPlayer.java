// Stand-in for the Unity engine's UnityPlayer: the engine is not here, so each message sent to it is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
  public static void UnitySendMessage(String object, String method, String message) {
    Log.i("Unity", "UnitySendMessage " + object + "." + method + "(" + message + ")");
  }
}
