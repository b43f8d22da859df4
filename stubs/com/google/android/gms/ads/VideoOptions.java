package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob video options: the stand-in ads play no video, so nothing is kept.
 */
public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
