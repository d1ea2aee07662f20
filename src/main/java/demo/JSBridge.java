package demo;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Link between the game's JavaScript and AdHelper. Registered on the game's WebView as
 * "JSBridge"; messages back go to the page's global function onJavaMsg(key, msg).
 */
public class JSBridge {
    protected static WebView webView;

    // JS调用Java，在UI线程中处理
    @JavascriptInterface
    public void procMsg(final String key, final String msg) {
        FUtils.nowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.procMsg(key, msg);
            }
        });
    }

    /**
     * May be called from any thread; the script is evaluated on the UI thread.
     */
    public static void msg2Js(String key, String msg) {
        final String js = "onJavaMsg(" + JSONObject.quote(key) + "," + JSONObject.quote(msg) + ")";
        FUtils.nowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
