/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative extends StubAd {
    private final NativeAdSize size;
    private final AuNativeAdListener listener;

    public AdUnionNative(Activity activity, String id, NativeAdSize size, AuNativeAdListener listener) {
        super(activity);
        this.size = size;
        this.listener = listener;
        load();
    }

    @Override
    void loaded() {
        // A solid placeholder labelled AD stands in here for a native ad served by the SDK.
        View view = placeholder(context, Color.rgb(0, 120, 60));
        view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNativeAdClicked();
            }
        });
        // Exposure: the view has reached a window.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNativeAdExposure();
                    }
                }, 0);
            }
            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onNativeAdLoaded(view);
    }

    @Override
    void failed(String error) {
        listener.onNativeAdError(error);
    }
}
