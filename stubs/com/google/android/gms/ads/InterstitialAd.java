/*
 * Stand-in for the ad service, which is not rebuilt here: it shows and serves no ads and only
 * lets the app's own code run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: loaded by loadAd, shown by show(). Nothing stays on screen, so a shown ad
 * opens and closes at once, and is then no longer loaded.
 */
public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads at once and calls a() before returning; the real ad loads asynchronously over the
     * network.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether an ad is loaded and may be shown. */
    public boolean a() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
        }
    }
}
