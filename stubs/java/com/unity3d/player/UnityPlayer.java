// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which the real
// game ships as a native library. It renders nothing; messages meant for the game are written to
// the Android log under the tag "Unity", so a run shows what reached the game.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
