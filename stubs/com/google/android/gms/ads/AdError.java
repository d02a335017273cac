/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the app calls. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    protected AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
