/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View view);
    void onNativeAdError(String error);
    void onNativeAdExposure();
    void onNativeAdClicked();
    void onNativeAdClosed();
}
