// Stand-in for Google Play Billing's SkuDetailsParams (see BillingClient): the SKUs asked for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
