package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (com.android.billingclient:billing, not served here):
 * a response code and its debug message.
 */
public final class BillingResult {

    private int mResponseCode;

    private String mDebugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + mResponseCode + ", Debug Message: " + mDebugMessage;
    }

    /**
     * Package-private shortcut with which the other stubs build their results in one call.
     */
    static BillingResult of(final int responseCode, final String debugMessage) {
        return newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {

        private int mResponseCode;

        private String mDebugMessage = "";

        public Builder setResponseCode(final int responseCode) {
            mResponseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(final String debugMessage) {
            mDebugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            final BillingResult result = new BillingResult();
            result.mResponseCode = mResponseCode;
            result.mDebugMessage = mDebugMessage;
            return result;
        }
    }
}
