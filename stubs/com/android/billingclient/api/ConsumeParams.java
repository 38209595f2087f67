package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams (com.android.billingclient:billing, not served here). */
public final class ConsumeParams {

    private final String mPurchaseToken;

    ConsumeParams(final String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public static final class Builder {

        private String mPurchaseToken;

        public Builder setPurchaseToken(final String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (mPurchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
