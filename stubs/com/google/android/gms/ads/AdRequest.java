package com.google.android.gms.ads;

/** Stand-in for the ad library's request (ads are not rebuilt): it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
