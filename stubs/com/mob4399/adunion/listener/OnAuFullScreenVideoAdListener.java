/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();
    void onVideoAdShow();
    void onVideoAdFailed(String error);
    void onAdVideoBarClick();
    void onVideoAdClosed();
    void onVideoAdComplete(boolean skip);
}
