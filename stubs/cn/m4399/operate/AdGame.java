/* Stand-in for the 4399 game platform SDK, which no registry serves: only what demo.AdHelper calls. */
package cn.m4399.operate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdGame {
    /** Initialisation needs no server here: it only reports back on the main looper. */
    public static void init(Activity activity, OperateConfig config, final OpeInitedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished();
            }
        });
    }
}
