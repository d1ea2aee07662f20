/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner extends StubAd {
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String id, OnAuBannerAdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void loaded() {
        // The banner is a solid placeholder labelled AD in this stub, not an ad served by the SDK.
        View view = placeholder(context, Color.rgb(200, 90, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked();
            }
        });
        listener.onBannerLoaded(view);
    }

    @Override
    void failed(String error) {
        listener.onBannerFailed(error);
    }
}
