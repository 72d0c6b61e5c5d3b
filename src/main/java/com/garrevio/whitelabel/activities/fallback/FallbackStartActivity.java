package com.garrevio.whitelabel.activities.fallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Where the main screen goes back to when the start screen cannot be opened by its class: it
 * starts the app's launch intent with the same extras and closes.
 */
public final class FallbackStartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launch);
        }
        finish();
    }
}
