package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams (com.android.billingclient:billing, not served here). */
public final class BillingFlowParams {

    private final SkuDetails mSkuDetails;

    BillingFlowParams(final SkuDetails skuDetails) {
        mSkuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public static final class Builder {

        private SkuDetails mSkuDetails;

        public Builder setSkuDetails(final SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (mSkuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            return new BillingFlowParams(mSkuDetails);
        }
    }
}
