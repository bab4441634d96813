// Stand-in for Google Play Billing's SkuDetails (see BillingClient): the SKU that a flow buys.
package com.android.billingclient.api;

public class SkuDetails {

    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
