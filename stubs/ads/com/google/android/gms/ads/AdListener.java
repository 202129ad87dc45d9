// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt here): the stand-in ads
// never load, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
