/*
 * Shows the app name in large centred text and closes itself after 1.5 seconds.
 */
package com.gardevia.street_lens;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the app's name for a moment, then closes itself, back to the map.
 */
public class Splash extends Activity {
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        TextView text = new TextView(this);
        text.setText(R.string.app_name);
        text.setTextSize(32);
        text.setGravity(Gravity.CENTER);
        setContentView(text);

        // Posted to the main looper, so the finish runs on the UI thread once 1500 ms have passed;
        // tests advance that looper by exactly this delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1500);
    }
}
