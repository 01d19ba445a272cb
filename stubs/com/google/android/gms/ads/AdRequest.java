/*
 * Stand-in for the ad service, which is not rebuilt here: it shows and serves no ads and only
 * lets the app's own code run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
