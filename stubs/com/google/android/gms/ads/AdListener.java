/*
 * Stand-in for the ad service, which is not rebuilt here: it shows and serves no ads and only
 * lets the app's own code run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

/** Told of an interstitial's life: a() once it has loaded, b() as it opens, c() as it closes. */
public abstract class AdListener {
    public abstract void a();

    public abstract void b();

    public abstract void c();
}
