package com.android.billingclient.api;

/** Lets a test set the billing stand-in to paid; nothing outside the tests can. */
public class Store {

    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }
}
