/*
 * Stand-in for the ad service, which is not rebuilt here: it shows and serves no ads and only
 * lets the app's own code run. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A banner that shows the word "Ad" once it has loaded. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the real AdView fetches a banner over the network.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
