package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's SkuDetailsParams (com.android.billingclient:billing, not served here). */
public final class SkuDetailsParams {

    private final List<String> mSkus;

    private final String mType;

    SkuDetailsParams(final List<String> skus, final String type) {
        mSkus = skus;
        mType = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkus;
    }

    public String getSkuType() {
        return mType;
    }

    public static final class Builder {

        private List<String> mSkus;

        private String mType;

        public Builder setSkusList(final List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(final String type) {
            mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            if (mType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (mSkus == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
