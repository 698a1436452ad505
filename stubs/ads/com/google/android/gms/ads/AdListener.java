/*
 * Stand-in for the ad service's listener (stubs/, not the real SDK).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
