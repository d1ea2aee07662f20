/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo extends StubAd {
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String id, int orientation, OnAuFullScreenVideoAdListener listener) {
        super(activity);
        this.listener = listener;
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // No video plays in this stub; show, complete and close are reported at once.
        play();
    }

    @Override
    void loaded() {
        listener.onVideoAdLoaded();
    }

    @Override
    void failed(String error) {
        listener.onVideoAdFailed(error);
    }

    @Override
    void shown() {
        listener.onVideoAdShow();
    }

    @Override
    void completed() {
        listener.onVideoAdComplete(false);
    }

    @Override
    void closed() {
        listener.onVideoAdClosed();
    }
}
