/*
 * Reads only id, type, price and title; the real class also gives description and price in micros.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing, not served here): a
 * product of the store, read from its JSON description.
 */
public final class SkuDetails {

    private final String mOriginalJson;

    private final JSONObject mParsed;

    public SkuDetails(final String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mParsed = new JSONObject(jsonSkuDetails);
        if (mParsed.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
    }

    public String getSku() {
        return mParsed.optString("productId");
    }

    public String getType() {
        return mParsed.optString("type");
    }

    public String getPrice() {
        return mParsed.optString("price");
    }

    public String getTitle() {
        return mParsed.optString("title");
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mOriginalJson;
    }
}
