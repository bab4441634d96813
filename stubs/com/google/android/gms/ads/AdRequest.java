// Stand-in for Google Mobile Ads' AdRequest (see MobileAds): a request carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {

    public boolean isTestDevice(Context context) {
        return true;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
