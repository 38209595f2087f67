/*
 * Answers queries, purchases and consumes from standin.PlayStore instead of the Play service,
 * posting listener calls through StandIn.onMain; unlike the real client, nothing here ever calls
 * onBillingServiceDisconnected.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.PlayStore;
import standin.StandIn;

/**
 * Stand-in for Play Billing's BillingClient (com.android.billingclient:billing, not served here).
 * It talks to standin.PlayStore instead of the Play Store: no product is listed and no purchase is
 * paid unless a test says so there, so the app stays unpaid. Listeners are called on the main
 * thread, as the real client calls them.
 */
public final class BillingClient {

    /** Response codes. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private final Context mContext;

    private final PurchasesUpdatedListener mListener;

    private boolean mConnected;

    BillingClient(final Context context, final PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(final Context context) {
        return new Builder(context);
    }

    /**
     * Reports OK at once without binding to any service, where the real client's setup can fail.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mConnected = true;
        StandIn.onMain(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        mConnected = false;
    }

    public boolean isReady() {
        return mConnected;
    }

    private BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready, call startConnection");
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!mConnected) {
            StandIn.onMain(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        try {
            for (final String json : PlayStore.products(params.getSkusList(), params.getSkuType())) {
                found.add(new SkuDetails(json));
            }
        } catch (final JSONException e) {
            StandIn.onMain(() -> listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.ERROR, e.getMessage()), null));
            return;
        }
        StandIn.onMain(() -> listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    /**
     * Starts a purchase. The flow's outcome reaches the PurchasesUpdatedListener: the purchase when
     * the store takes the payment, else USER_CANCELED with no purchase.
     */
    public BillingResult launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (!mConnected) {
            return disconnected();
        }
        final String sku = params.getSkuDetails().getSku();
        if (!PlayStore.isListed(sku)) {
            return BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
        }
        // The outcome is decided here with no screen shown and the activity argument unused,
        // whereas the real client opens the Play purchase screen from that activity.
        final String purchase = PlayStore.buy(sku, mContext.getPackageName());
        StandIn.onMain(() -> {
            if (purchase == null) {
                mListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "No payment made"), null);
                return;
            }
            try {
                // The purchase gets an empty signature; the real client passes the one Play
                // signed.
                mListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""),
                        Collections.singletonList(new Purchase(purchase, "")));
            } catch (final JSONException e) {
                mListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.ERROR, e.getMessage()), null);
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final BillingResult result = !mConnected ? disconnected()
                : PlayStore.consume(token) ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No purchase holds this token");
        StandIn.onMain(() -> listener.onConsumeResponse(result, token));
    }

    public static final class Builder {

        private final Context mContext;

        private PurchasesUpdatedListener mListener;

        private boolean mPendingPurchases;

        Builder(final Context context) {
            mContext = context;
        }

        public Builder enablePendingPurchases() {
            mPendingPurchases = true;
            return this;
        }

        public Builder setListener(final PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            if (mContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (mListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!mPendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(mContext, mListener);
        }
    }
}
