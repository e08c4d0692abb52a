/*
 * Stand-in for an ad service's full-screen (interstitial) ad. No ad is loaded from anywhere:
 * showing it closes it at once, so the app's own "after the ad" path runs.
 */
package ads;

import android.app.Activity;

public class InterstitialAd {

    /** What the app does once the ad has been closed. */
    public interface Listener {
        void onAdClosed();
    }

    private final Listener listener;

    public InterstitialAd(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdClosed();
    }
}
