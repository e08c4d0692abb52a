/*
 * Stand-in for a "rate this app" prompt (c.e.a.b_2): h(config) sets the config (g.j(res) is the
 * message), j(context) counts a launch, p(context) shows the prompt when it is due. The rule: the
 * prompt is due from the 10th counted launch on, until the user answers Rate or Never; Later
 * starts the count again from 0. Rate opens the app's store page (market:// first, the web page
 * when no app takes it). The count and the answer are kept in the "rate_prompt" preferences.
 */
package c.e.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class b_2 {

    /** Launches counted before the prompt is due. */
    public static final int LAUNCHES_UNTIL_PROMPT = 10;

    private static final String PREFS = "rate_prompt";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_DONE = "answered";

    /** The prompt's configuration. */
    public static class g {
        int messageResId;

        /** The prompt's message, a string resource. */
        public void j(int messageResId) {
            this.messageResId = messageResId;
        }
    }

    private static g config = new g();

    public static void h(g newConfig) {
        config = newConfig;
    }

    public static void j(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static void p(Context context) {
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
