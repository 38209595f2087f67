package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener (com.android.billingclient:billing, not served here). */
public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
