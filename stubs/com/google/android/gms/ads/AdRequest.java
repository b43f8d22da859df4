package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob request: it carries nothing, since the stand-in ads always fill.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
