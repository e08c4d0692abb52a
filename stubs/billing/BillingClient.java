/*
 * Stand-in for an app store's billing service. It always answers that the item was not paid for;
 * only a test's own call to setPaidForTest can make it answer paid.
 */
package billing;

import android.app.Activity;

public class BillingClient {

    /** The outcome of one purchase flow. */
    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    private static boolean paidForTest = false;

    /** For tests only: the answer the next purchase flows give. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void launchPurchase(Activity activity, String sku, PurchaseListener listener) {
        listener.onPurchaseResult(paidForTest);
    }
}
