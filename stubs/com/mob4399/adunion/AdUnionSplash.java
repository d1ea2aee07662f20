/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    static final long SPLASH_MS = 3000;

    /** Shows a placeholder splash in the container for SPLASH_MS, then removes it. */
    public void loadSplashAd(final Activity activity, final ViewGroup container, String id, final OnAuSplashAdListener listener) {
        StubAd.post(new Runnable() {
            @Override
            public void run() {
                String error = StubAd.offline(activity);
                if(error != null) {
                    listener.onSplashLoadFailed(error);
                    return;
                }
                // A solid placeholder stands in here for a served splash ad and is dismissed after
                // a fixed SPLASH_MS.
                final View view = StubAd.placeholder(activity, Color.rgb(0, 60, 140));
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onSplashExposure();
                StubAd.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onSplashDismissed();
                    }
                }, SPLASH_MS);
            }
        }, 0);
    }
}
