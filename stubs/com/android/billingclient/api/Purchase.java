/*
 * Exposes only token, order id, signature and JSON; the real class also gives purchase state and
 * acknowledgement.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase (com.android.billingclient:billing, not served here): one
 * purchase, read from its JSON description.
 */
public final class Purchase {

    private final String mOriginalJson;

    private final String mSignature;

    private final JSONObject mParsed;

    public Purchase(final String jsonPurchaseInfo, final String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getPurchaseToken() {
        return mParsed.optString("purchaseToken");
    }

    public String getOrderId() {
        return mParsed.optString("orderId");
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + mOriginalJson;
    }
}
