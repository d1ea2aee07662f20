/* Stand-in for the 4399 ad SDK, which no registry serves: only what demo.AdHelper calls. */
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared ad life of the stand-ins: a load takes LOAD_MS and fails without an active network; a
 * show of a loaded ad runs shown, completed and closed, then loads again. Every callback is
 * posted to the main looper.
 */
abstract class StubAd {
    static final long LOAD_MS = 1000;
    final Context context;
    boolean ready = false;

    StubAd(Context context) {
        this.context = context;
    }

    /** Returns the error text when the device has no active network, else null. */
    static String offline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : "network unavailable";
    }

    static void post(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    /** A plain solid placeholder with the word "AD". */
    static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    void load() {
        post(new Runnable() {
            @Override
            public void run() {
                String error = offline(context);
                ready = error == null;
                if(ready) {
                    loaded();
                } else {
                    failed(error);
                }
            }
        }, LOAD_MS);
    }

    void play() {
        if(!ready) {
            return;
        }
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                shown();
                completed();
                closed();
                load();
            }
        }, 0);
    }

    abstract void loaded();

    abstract void failed(String error);

    void shown() {
    }

    void completed() {
    }

    void closed() {
    }
}
