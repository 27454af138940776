package com.util;

import com.google.android.gms.ads.AdRequest;

/** Makes the banner ad request of the list screens. */
public class Advert {
    public AdRequest loadAD() {
        return new AdRequest.Builder().build();
    }
}
