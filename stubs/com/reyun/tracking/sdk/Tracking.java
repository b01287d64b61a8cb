// Stand-in for the ad-tracking SDK's Tracking class: registration reports are a no-op here
// (nothing is recorded or sent).
package com.reyun.tracking.sdk;

public class Tracking {

    private Tracking() {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }
}
