/*
 * A launch step that passes control straight on to HomeActivity.
 */
package com.dranonor.muslim.duas;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It has no screen of its own: it opens the home screen and closes, so back from
 * home leaves the app. SettingActivity restarts the app here after a reset.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        // Without finish this empty activity would stay under the home screen, and back would
        // return to it.
        finish();
    }
}
