/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    public static void init(final Activity activity, String appId, boolean debug, final OnAuInitListener listener) {
        StubAd.post(new Runnable() {
            @Override
            public void run() {
                String error = StubAd.offline(activity);
                if(error == null) {
                    listener.onSucceed();
                } else {
                    listener.onFailed(error);
                }
            }
        }, 0);
    }
}
