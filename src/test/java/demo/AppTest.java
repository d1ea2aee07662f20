package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evlevex.gcdzb.m4399.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.Page.class)
public class AppTest {
    /** Keeps every script evaluated on the game page, in order. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private MainActivity game;

    @Before
    public void reset() {
        Page.scripts.clear();
        // AdHelper's fields are static and survive between tests, so each goes back to its
        // starting value; without this a test would see ads or banner state left by the one
        // before.
        AdHelper.isAdInit = false;
        AdHelper.videoAD = null;
        AdHelper.insertAD = null;
        AdHelper.fullScreenAd = null;
        AdHelper.bannerAD = null;
        AdHelper.bannerView = null;
        AdHelper.bannerLayout = null;
        AdHelper.bannerFlush = 0;
        AdHelper.isBannerShow = false;
        AdHelper.videoNeedShow = false;
        AdHelper.fullScreenShow = false;
    }

    /** Runs start-up past the splash; the preloads are then still loading. */
    private void start(Intent intent) {
        game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(3000);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Calls the registered bridge as the page would; on the main thread runOnUiThread runs the
     * work at once, so AdHelper.procMsg has finished when send returns.
     */
    private void send(String key) {
        ((JSBridge) shadowOf(game.webView).getJavascriptInterface("JSBridge")).procMsg(key, "");
    }

    /**
     * Matches JSONObject.quote only for keys and messages with nothing it escapes, such as quotes
     * or backslashes; js("videoAd.onLoad", "") gives onJavaMsg("videoAd.onLoad","").
     */
    private static String js(String key, String msg) {
        return "onJavaMsg(\"" + key + "\",\"" + msg + "\")";
    }

    /**
     * Keeps, in order, the recorded scripts whose key starts with the prefix, so page("videoAd")
     * ignores the other ads' messages.
     */
    private static List<String> page(String prefix) {
        List<String> found = new ArrayList<>();
        for(String script : Page.scripts) {
            if(script.startsWith("onJavaMsg(\"" + prefix)) {
                found.add(script);
            }
        }
        return found;
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher activity from the manifest instead of assuming which activity
        // comes first.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity notice = Robolectric.buildActivity(first, launch).setup().get();
        assertTrue(notice instanceof AgeContent);

        notice.findViewById(R.id.close_btn).performClick();
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(notice.isFinishing());

        start(next);
        assertEquals("file:///android_asset/index.html", shadowOf(game.webView).getLastLoadedUrl());
        assertNotNull(AdHelper.videoAD);
        assertNotNull(AdHelper.insertAD);
        assertNotNull(AdHelper.fullScreenAd);
        assertNotNull(AdHelper.bannerAD);
        idle(1000);
        assertEquals(Arrays.asList(js("videoAd.onLoad", ""), js("insertAd.onLoad", ""), js("fullScreenAd.onLoad", "")), Page.scripts);
    }

    @Test
    public void offlineStartStillLoadsPage() {
        goOffline();
        start(null);
        assertEquals("file:///android_asset/index.html", shadowOf(game.webView).getLastLoadedUrl());
        // With SDK init failing, no ad objects are expected and a show request must stay silent,
        // yet the page still loads.
        assertNull(AdHelper.videoAD);
        send("videoAd.show");
        idle(5000);
        assertTrue(Page.scripts.isEmpty());
    }

    @Test
    public void bridgeRequestReachesAdHelper() {
        start(null);
        idle(1000);
        int before = Page.scripts.size();
        send("no.such.key");
        // An unknown key must queue no work and send no script.
        assertTrue(shadowOf(getMainLooper()).isIdle());
        assertEquals(before, Page.scripts.size());

        send("insertAd.show");
        // idle() runs only tasks due now: the show-and-close task but not the reload queued 1000
        // ms later, so onClose is the last script.
        shadowOf(getMainLooper()).idle();
        assertEquals(js("insertAd.onClose", "true"), shadowOf(game.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void rewardVideoPlaysWhenLoadedOrOnceItLoads() {
        start(null);
        idle(1000);
        send("videoAd.show");
        shadowOf(getMainLooper()).idle();
        List<String> played = Arrays.asList(js("videoAd.onLoad", ""), js("videoAd.onShow", ""), js("videoAd.onClose", "true"));
        assertEquals(played, page("videoAd"));

        // 重新加载中，加载完成后自动播放一次
        send("videoAd.show");
        // This show arrives while the ad reloads and is not ready; within 3000 ms the reload lands
        // at 1000, playback follows at once, and the next reload lands at 2000, giving the
        // trailing onLoad.
        idle(3000);
        List<String> twice = new ArrayList<>(played);
        twice.addAll(played);
        twice.add(js("videoAd.onLoad", ""));
        assertEquals(twice, page("videoAd"));
    }

    @Test
    public void rewardVideoFailsOffline() {
        start(null);
        // The show is sent while the preload is still in flight; going offline before it lands
        // makes that load fail, and nothing else may reach the page within 6000 ms.
        send("videoAd.show");
        goOffline();
        idle(6000);
        assertEquals(Arrays.asList(js("videoAd.onFail", "network unavailable")), page("videoAd"));
    }

    @Test
    public void fullScreenAskedBeforeLoadPlaysOnce() {
        start(null);
        send("fullScreen.show");
        idle(3000);
        assertEquals(Arrays.asList(js("fullScreenAd.onLoad", ""), js("fullScreenAd.onShow", ""), js("fullScreenAd.onReward", ""),
                js("fullScreenAd.onClose", "true"), js("fullScreenAd.onLoad", "")), page("fullScreenAd"));
    }

    @Test
    public void bannerShowsHidesAndRefreshesAfter15s() {
        start(null);
        send("banner.show");
        idle(1000);
        View banner = AdHelper.bannerView;
        FrameLayout layout = AdHelper.bannerLayout;
        assertTrue(banner.isShown());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);

        send("banner.hide");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        send("banner.show");
        idle(1000);
        assertSame(banner, AdHelper.bannerView);
        assertTrue(banner.isShown());

        // Making bannerFlush 16000 smaller counts as 16 s passing, beyond the 15 s of the test's
        // name, so the next show must load a new banner and detach the old layout.
        AdHelper.bannerFlush -= 16000;
        send("banner.show");
        idle(1000);
        assertNotSame(banner, AdHelper.bannerView);
        assertTrue(AdHelper.bannerView.isShown());
        assertNull(layout.getParent());

        // 隐藏期间加载完成的banner保持隐藏
        AdHelper.bannerFlush -= 16000;
        send("banner.show");
        // The hide comes before the new banner's 1000 ms load ends.
        send("banner.hide");
        idle(1000);
        assertEquals(View.INVISIBLE, AdHelper.bannerView.getVisibility());
    }

    @Test
    public void nativeAdReachesScreen() {
        start(null);
        ViewGroup content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();
        send("native.show");
        idle(1000);
        assertEquals(children + 1, content.getChildCount());
        View view = content.getChildAt(children);
        assertTrue(view.isShown());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(Arrays.asList(js("nativeAd.onLoad", ""), js("nativeAd.onShow", "")), page("nativeAd"));

        goOffline();
        send("native.show");
        idle(1000);
        assertEquals(js("nativeAd.onFail", ""), shadowOf(game.webView).getLastEvaluatedJavascript());
    }
}
