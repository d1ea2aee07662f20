/*
 * Builds the game screen: a JavaScript-enabled WebView is shared with JSBridge and registered as
 * its interface, then AdHelper runs its splash step, whose callback starts the main-view step,
 * whose own callback finally loads the game page, so the page runs only after both steps finish.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Game screen: hosts the game's page in a WebView and starts the SDKs through AdHelper.
 */
public class MainActivity extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because JSBridge posts every message, in either direction, through this
        // activity.
        FUtils.nowActivity = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Must be set before the page can script the bridge, since msg2Js evaluates replies on
        // this view.
        JSBridge.webView = webView;
        webView.addJavascriptInterface(new JSBridge(), "JSBridge");
        setContentView(webView);
        // 广告SDK初始化和开屏广告，然后游戏SDK初始化和广告预加载，最后载入游戏页面
        AdHelper.initSplashView(this, new FUtils.VoidCall0() {
            @Override
            public void call() {
                AdHelper.initMainView(MainActivity.this, new FUtils.VoidCall0() {
                    @Override
                    public void call() {
                        webView.loadUrl("file:///android_asset/index.html");
                    }
                });
            }
        });
    }
}
