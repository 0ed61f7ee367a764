/*
 * Stand-in for the in-app billing library (Play Billing): billing is a service that is not rebuilt
 * here. It answers unpaid: initialize() reports the processor initialized, nothing is purchased
 * unless a test's own call to markPurchasedForTest says so, and purchase() buys nothing.
 */
package com.drasanix.india.billing.v4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    private static final Set<String> purchasedForTest = new HashSet<>();
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Only a test calls this, to see the app's paid branch. */
    public static void markPurchasedForTest(String productId) {
        purchasedForTest.add(productId);
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    public boolean isPurchased(String productId) {
        return purchasedForTest.contains(productId);
    }

    /**
     * Buys nothing and never calls onProductPurchased; the library starts the Play purchase flow.
     */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public interface IBillingHandler {

        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
