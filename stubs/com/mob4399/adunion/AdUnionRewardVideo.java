/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo extends StubAd {
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String id, OnAuRewardVideoAdListener listener) {
        super(activity);
        this.listener = listener;
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // No video plays in this stub; show, complete and close fire at once, with no viewing.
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
        listener.onVideoAdComplete();
    }

    @Override
    void closed() {
        listener.onVideoAdClosed();
    }
}
