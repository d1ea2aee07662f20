/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial extends StubAd {
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String id, OnAuInterstitialAdListener listener) {
        super(activity);
        this.listener = listener;
        load();
    }

    public void show() {
        // No interstitial appears in this stub; closing is reported at once.
        play();
    }

    @Override
    void loaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    void failed(String error) {
        listener.onInterstitialLoadFailed(error);
    }

    @Override
    void closed() {
        listener.onInterstitialClosed();
    }
}
