// Stands in for Google Play Billing (com.android.billingclient:billing), which no registry here
// serves. There is no store on this machine: every product answers unpaid and a purchase flow
// ends unavailable. Only a test's own call to grantForTest marks a product as bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    /** The answer of a query or purchase: true when the product is owned. */
    public interface PurchaseListener {
        void onResult(boolean owned);
    }

    private static final Set<String> granted = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClient(Context context) {
    }

    /** For tests only: marks a product as bought. */
    public static synchronized void grantForTest(String productId) {
        granted.add(productId);
    }

    public static synchronized boolean isOwned(String productId) {
        return granted.contains(productId);
    }

    /** Answers on the main thread, as the store does. */
    public void queryPurchase(String productId, PurchaseListener listener) {
        boolean owned = isOwned(productId);
        main.post(() -> listener.onResult(owned));
    }

    /** The store is unavailable here, so the flow ends without a purchase. */
    public void launchBillingFlow(Activity activity, String productId, PurchaseListener listener) {
        boolean owned = isOwned(productId);
        main.post(() -> listener.onResult(owned));
    }
}
