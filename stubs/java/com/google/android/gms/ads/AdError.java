/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: no served
 * version has the API the app calls. Initialization completes; every ad load reports "no fill"
 * through the callback the app registered, so the app's own fallbacks run.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
