/*
 * Logs the Tapjoy push payload carried as the "com.tapjoy.PUSH_PAYLOAD" string extra, whether the
 * activity is first created or later handed a new intent.
 */
package com.prilelin.dwarflikegold;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		Log.d("Unity", "UnityCreate");
        super.onCreate(savedInstanceState);
        String tapjoyPayLoad = getIntent().getStringExtra("com.tapjoy.PUSH_PAYLOAD");
        // The extra is null when the intent was not opened from a push, so nothing is logged then.
        if (tapjoyPayLoad != null) {
            Log.d("Tapjoy", "Tapjoy push notification payload: " + tapjoyPayLoad);
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Reads the passed intent, since getIntent() still returns the original one here.
        String tapjoyPayLoad = intent.getStringExtra("com.tapjoy.PUSH_PAYLOAD");
        if (tapjoyPayLoad != null) {
            Log.d("Tapjoy", "Tapjoy push notification with payload: " + tapjoyPayLoad);
        }
    }

}
