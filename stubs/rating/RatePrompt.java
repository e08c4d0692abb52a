/*
 * Stand-in for a "rate this app" prompt: init(config) sets the config (Config.setMessage(res)
 * is the message), countLaunch(context) counts a launch, showRateDialogIfNeeded(context) shows
 * the prompt when it is due. The rule: the prompt is due from the 10th counted launch on, until
 * the user answers Rate or Never; Later starts the count again from 0. Rate opens the app's store
 * page (market:// first, the web page when no app takes it). The count and the answer are kept in
 * the "rate_prompt" preferences.
 */
package rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RatePrompt {

    /** Launches counted before the prompt is due. */
    public static final int LAUNCHES_UNTIL_PROMPT = 10;

    private static final String PREFS = "rate_prompt";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_DONE = "answered";

    /** The prompt's configuration. */
    public static class Config {
        int messageResId;

        /** The prompt's message, a string resource. */
        public void setMessage(int messageResId) {
            this.messageResId = messageResId;
        }
    }

    private static Config config = new Config();

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static void countLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_DONE, false) || prefs.getInt(KEY_LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_DONE, true).apply();
                    openStorePage(context);
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit().putInt(KEY_LAUNCHES, 0).apply())
                .setNegativeButton("Never", (dialog, which) -> prefs.edit().putBoolean(KEY_DONE, true).apply());
        if (config.messageResId != 0) {
            builder.setMessage(config.messageResId);
        }
        builder.show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void openStorePage(Context context) {
        String appId = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
