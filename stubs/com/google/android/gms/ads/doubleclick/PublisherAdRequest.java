/*
 * Unlike Ad Manager's, it carries no targeting.
 */
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Ad Manager request.
 */
public class PublisherAdRequest extends AdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
