package com.landalia.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 点击"后台运行"通知: back to the app. Started in the app's task, it finishes at once and so
 * shows the screen under it; when the app has no screen left it opens the launcher screen.
 */
public class ForwardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
        finish();
    }
}
