/*
 * No-op hooks for ad failure, display and dismissal; override only those needed.
 */
package com.evlaza.max;

public class AdCallback {
    public void onFailed(int code) {
    }

    public void onShown() {
    }

    public void onHidden() {
    }
}
