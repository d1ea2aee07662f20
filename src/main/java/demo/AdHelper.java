/*
 * Wraps two SDKs behind static methods. The splash path initialises AdUnionSDK and shows a splash
 * ad before handing control back. The main path initialises AdGame and then preloads reward video,
 * interstitial, full-screen video and banner ads on the UI thread. Requests arrive from JS as
 * string keys through procMsg, and ad events go back through JSBridge.msg2Js with keys such as
 * "videoAd.onClose". All state sits in static fields shared by the listeners: ad objects,
 * pending-show flags for ads not yet loaded, reward flags reset on each show, and the wanted
 * banner visibility. Ads are built on FUtils.nowActivity, so that field must hold the live
 * activity before any ad method runs.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.m4399.operate.AdGame;
import cn.m4399.operate.OpeInitedListener;
import cn.m4399.operate.OperateConfig;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdHelper {
    /**
     * Handed unchanged to OperateConfig.Builder.setOrientation in initSDK.
     */
    private static final int GAME_ORIENTATION = 0;   // 游戏方向
    private static final boolean COMPAT_NOTCH = true;   // 使用刘海屏
    /**
     * An empty value makes initAdSDK skip the ad SDK and run its callback at once, leaving
     * isAdInit false so initAd preloads nothing.
     */
    protected static String appADid = "5447"; // 移动广告联盟SDK的ID
    /**
     * Set only in the AdUnionSDK success callback; initAd returns early while it is false, so a
     * failed or skipped ad init leaves every ad object null.
     */
    protected static boolean isAdInit = false;
    protected static String appid = "134818"; // 游戏的AppKey（4399开放平台）
    /**
     * An empty value makes showSplashAd run its callback at once without creating a splash.
     */
    protected static String splashID = "24254";
    protected static AdUnionSplash splashAD;
    protected static FrameLayout splashView;
    protected static String nativeID = "24256";
    protected static AdUnionNative nativeAD;
    /**
     * An empty ID, like the other ad IDs below, makes the matching init method return before
     * creating the ad, so that ad object stays null and its show method does nothing.
     */
    protected static String videoID = "24257";
    protected static AdUnionRewardVideo videoAD;
    /**
     * Set when a show is requested before the video has loaded; cleared on failure, completion, a
     * direct show or when the deferred show plays.
     */
    protected static boolean videoNeedShow = false; // 是否因为没有载入而要求显示视频广告
    /**
     * Reset on each onVideoAdShow and set on onVideoAdComplete, then sent with videoAd.onClose, so
     * JS can tell whether the viewer earned the reward.
     */
    protected static boolean isVideoReward = false;
    protected static String insertID = "24255";
    protected static AdUnionInterstitial insertAD;
    protected static String fullScreenID = "24258"; // 全面屏全屏视频广告
    protected static AdUnionFullScreenVideo fullScreenAd;
    /**
     * Pending-show flag for the full-screen ad: set when showFullScreen finds the ad not ready,
     * cleared when onVideoAdLoaded plays it.
     */
    protected static boolean fullScreenShow = false;
    /**
     * Reset per show and set on completion; reported as "true" or "false" with
     * fullScreenAd.onClose.
     */
    protected static boolean fullScreenReward = false;
    protected static String bannerID = "24253";
    protected static AdUnionBanner bannerAD;
    /**
     * bannerView is the ad's own view; bannerLayout is the wrapper frame added to the activity
     * content, replaced on every load.
     */
    protected static View bannerView;
    protected static FrameLayout bannerLayout;
    /**
     * Time in milliseconds of the last banner load; 0 until the first load, so the first
     * showBanner always loads.
     */
    protected static long bannerFlush = 0;
    /**
     * Kept apart from the view's visibility so a banner that finishes loading later still follows
     * the latest show or hide request.
     */
    protected static boolean isBannerShow = false; // 当前是否应当显示Banner广告

    /**
     * Dispatches by exact key match; unknown keys are only logged. key must be non-null because
     * equals is called on it, and msg is never used beyond the log.
     */
    public static void procMsg(String key, String msg) {
        Log.i("ftest4", "ftest4===java.procMsg===key:" + key + ";msg:" + msg);
        if(key.equals("videoAd.show")) {
            showVideo();
        } else if(key.equals("insertAd.show")) {
            showInsert();
        } else if(key.equals("fullScreen.show")) {
            showFullScreen();
        } else if(key.equals("banner.show")) {
            showBanner();
        } else if(key.equals("banner.hide")) {
            hideBanner();
        } else if(key.equals("native.show")) {
            showNative(0, 0);
        }
    }

    /**
     * Splash-stage entry: only starts the ad SDK; call runs after the splash ends or fails, or at
     * once when no ad ID is set.
     */
    public static void initSplashView(final Activity activity, final FUtils.VoidCall0 call) {
        initAdSDK(activity, call);
    }

    /**
     * AdGame.init must finish before ads are preloaded, and call runs only after initAd has been
     * started.
     */
    public static void initMainView(final Activity activity, final FUtils.VoidCall0 call) {
        initSDK(activity, new FUtils.VoidCall0() { // 初始化4399游戏SDK
            @Override
            public void call() {
                initAd();
                if(call != null) {
                    call.call();
                }
            }
        });
    }

    /**
     * call runs on every path: at once when appADid is empty, after the splash ends when init
     * succeeds, or directly on failure, so the caller can always go on to the game.
     */
    public static void initAdSDK(final Activity activity, final FUtils.VoidCall0 call) {
        if(appADid.equals("")) {
            if(call != null) {
                call.call();
            }
            return;
        }
        AdUnionSDK.init(activity, appADid, true, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.i("ftest4", "ftest4===sdk.adInit.onSucceed======");
                // Must be set here, before the splash, so a later initAd sees that the SDK is
                // usable.
                isAdInit = true;
                showSplashAd(new FUtils.VoidCall0() {
                    @Override
                    public void call() {
                        if(call != null) {
                            call.call();
                        }
                    }
                });
            }
            @Override
            public void onFailed(String error) {
                Log.i("ftest4", "ftest4===sdk.adInit.onFailed======" + error);
                if(call != null) {
                    call.call();
                }
            }
        });
    }

    /**
     * Creates all four preloaded ad objects inside runOnUiThread; does nothing when the ad SDK
     * failed or was skipped.
     */
    public static void initAd() {
        if(!isAdInit) {
            return;
        }
        // 预加载四类广告
        FUtils.nowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initVideo();
                initInsert();
                initFullScreen();
                initBanner();
            }
        });
    }

    /**
     * Builds the config from appid, the orientation and the notch flag; call runs from
     * onInitFinished.
     */
    public static void initSDK(Activity activity, final FUtils.VoidCall0 call) {
        OperateConfig config = new OperateConfig.Builder(activity)
                .setGameKey(appid)
                .setOrientation(GAME_ORIENTATION)
                .compatNotch(COMPAT_NOTCH)         // 适配刘海屏
                .build();
        AdGame.init(activity, config, new OpeInitedListener() {
            @Override
            public void onInitFinished() {
                if(call != null) {
                    call.call();
                }
            }
        });
    }

    /**
     * 显示开屏广告
     * 广告关闭或加载失败后回调，进入游戏主界面
     */
    public static void showSplashAd(final FUtils.VoidCall0 call) {
        if(splashID.equals("")) { // 没有设置启动窗口广告，这里直接显示主窗口
            if(call != null) {
                call.call();
            }
            return;
        }
        // The splash is hosted in a new full-screen FrameLayout stacked over the activity content
        // with addContentView.
        splashAD = new AdUnionSplash();
        final FrameLayout frameLayout = new FrameLayout(FUtils.nowActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        FUtils.nowActivity.addContentView(frameLayout, layoutParams);
        // Dismissal and load failure both run call, so the game continues whether or not an ad
        // appears; exposure and clicks are only logged.
        splashAD.loadSplashAd(FUtils.nowActivity, frameLayout, splashID, new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                Log.i("ftest4", "ftest4===splash.onSplashExposure===");
            }
            @Override
            public void onSplashDismissed() { // 启动窗口消失
                Log.i("ftest4", "ftest4===splash.onSplashDismissed===");
                if(call != null) { // 显示游戏主界面
                    call.call();
                }
            }
            @Override
            public void onSplashLoadFailed(String error) {
                Log.i("ftest4", "ftest4===splash.onSplashLoadFailed===" + error);
                if(call != null) { // 显示游戏主界面
                    call.call();
                }
            }
            @Override
            public void onSplashClicked() {
                Log.i("ftest4", "ftest4===splash.onSplashClicked===");
            }
        });
    }

    // 初始化奖励视频
    protected static void initVideo() {
        if (videoID.equals("")) {
           return;
        }
        // Built once; its listener drives the deferred show and the reward bookkeeping.
        videoAD = new AdUnionRewardVideo(FUtils.nowActivity, videoID, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i("ftest4", "ftest4===video.onVideoAdLoaded===");
                JSBridge.msg2Js("videoAd.onLoad", "");
                // If showVideo asked before loading finished, the ad plays as soon as it loads;
                // clearing the flag first stops a later load from playing it again.
                if(videoNeedShow) {
                    videoNeedShow = false;
                    videoAD.show();
                }
            }
            @Override
            public void onVideoAdShow() {
                Log.i("ftest4", "ftest4===video.onVideoAdShow===");
                // Reset per show so a reward earned on an earlier video cannot carry over to this
                // one.
                isVideoReward = false;
                JSBridge.msg2Js("videoAd.onShow", "");
            }
            @Override
            public void onVideoAdFailed(String error) {
                Log.i("ftest4", "ftest4===video.onVideoAdFailed===" + error);
                // Clearing here stops a later successful load from playing a video that JS was
                // already told failed.
                videoNeedShow = false;
                JSBridge.msg2Js("videoAd.onFail", error);
            }
            @Override
            public void onVideoAdClicked() {
                Log.i("ftest4", "ftest4===video.onVideoAdClicked===");
                JSBridge.msg2Js("videoAd.onClick", "");
            }
            @Override
            public void onVideoAdClosed() {
                Log.i("ftest4", "ftest4===video.onVideoAdClosed===");
                // Example: closed after onVideoAdComplete sends "true"; closed before completion
                // sends "false", because onVideoAdShow reset the flag.
                JSBridge.msg2Js("videoAd.onClose", isVideoReward ? "true" : "false");
            }
            @Override
            public void onVideoAdComplete() {
                Log.i("ftest4", "ftest4===video.onVideoAdComplete===");
                isVideoReward = true;
                videoNeedShow = false;
            }
        });
    }

    /**
     * Returns silently if initVideo never ran. A ready ad plays now; otherwise the request is
     * remembered for onVideoAdLoaded, and no event is sent until then.
     */
    public static void showVideo() {
        if(videoAD == null) {
            return;
        }
        if(videoAD.isReady()) {
            videoNeedShow = false;
            videoAD.show();
        } else {
            videoNeedShow = true;
        }
    }

    protected static void initInsert() {
        if(insertID.equals("")) {
            return;
        }
        // The listener only forwards events to JS; a close is always reported as "true".
        insertAD = new AdUnionInterstitial(FUtils.nowActivity, insertID, new OnAuInterstitialAdListener(){
            @Override
            public void onInterstitialLoaded() {
                Log.i("ftest4", "ftest4===insert.onInterstitialLoaded===");
                JSBridge.msg2Js("insertAd.onLoad", "");
            }
            @Override
            public void onInterstitialLoadFailed(String error) {
                Log.i("ftest4", "ftest4===insert.onInterstitialLoadFailed===");
                JSBridge.msg2Js("insertAd.onFail", error);
            }
            @Override
            public void onInterstitialClicked() {
                Log.i("ftest4", "ftest4===insert.onInterstitialClicked===");
                JSBridge.msg2Js("insertAd.onClick", "");
            }
            @Override
            public void onInterstitialClosed() {
                Log.i("ftest4", "ftest4===insert.onInterstitialClosed===");
                JSBridge.msg2Js("insertAd.onClose", "true");
            }
        });
    }

    /**
     * Unlike video and full-screen ads, there is no readiness check or deferred show; show is
     * called directly.
     */
    public static void showInsert() {
        if(insertAD == null) {
            return;
        }
        insertAD.show();
    }

    protected static void initFullScreen() {
        if(fullScreenID.equals("")) {
            return;
        }
        fullScreenAd = new AdUnionFullScreenVideo(FUtils.nowActivity, fullScreenID, 1, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i("ftest4", "ftest4===fullScreen.onVideoAdLoaded===");
                JSBridge.msg2Js("fullScreenAd.onLoad", "");
                // Same deferred show as the reward video: a request made before loading plays once
                // the ad arrives.
                if(fullScreenShow) {
                    fullScreenShow = false;
                    fullScreenAd.show();
                }
            }
            @Override
            public void onVideoAdShow() {
                Log.i("ftest4", "ftest4===fullScreen.onVideoAdShow===");
                fullScreenReward = false;
                JSBridge.msg2Js("fullScreenAd.onShow", "");
            }
            @Override
            public void onVideoAdFailed(String error) {
                Log.i("ftest4", "ftest4===fullScreen.onVideoAdFailed===");
                // JS gets an empty message here; the error text is not forwarded.
                JSBridge.msg2Js("fullScreenAd.onFail", "");
            }
            @Override
            public void onAdVideoBarClick() {
                Log.i("ftest4", "ftest4===fullScreen.onAdVideoBarClick===");
                JSBridge.msg2Js("fullScreenAd.onClick", "");
            }
            @Override
            public void onVideoAdClosed() {
                Log.i("ftest4", "ftest4===fullScreen.onVideoAdClosed===");
                JSBridge.msg2Js("fullScreenAd.onClose", fullScreenReward ? "true" : "false");
            }
            @Override
            public void onVideoAdComplete(boolean skip) {
                Log.i("ftest4", "ftest4===fullScreen.onVideoAdComplete===");
                // The reward is marked and announced with fullScreenAd.onReward as soon as the
                // video completes, whatever the skip value; onClose then reports "true" as well.
                fullScreenReward = true;
                JSBridge.msg2Js("fullScreenAd.onReward", "");
            }
        });
    }

    /**
     * Returns silently before initFullScreen has run; otherwise plays now or defers to
     * onVideoAdLoaded.
     */
    public static void showFullScreen() {
        if(fullScreenAd == null) {
            return;
        }
        if(fullScreenAd.isReady()) {
            fullScreenAd.show();
        } else { // 尚未加载完成，加载完成后自动展示
            fullScreenShow = true;
        }

    }

    protected static void initBanner() {
        if(bannerID.equals("")) {
            return;
        }
        // The banner is not loaded here; loading starts from showBanner through loadBanner.
        bannerAD = new AdUnionBanner(FUtils.nowActivity, bannerID, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                Log.i("ftest4", "ftest4===banner.onBannerLoaded===");
                // Each load replaces the earlier wrapper: the old layout is detached from its
                // parent before a new one is added, so the content view holds one banner layout.
                if(bannerLayout != null) { // 销毁已有的view
                    ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
                    bannerLayout = null;
                }
                FrameLayout frameLayout = new FrameLayout(FUtils.nowActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The wrapper is sized to its content and pinned to the bottom centre of the
                // screen.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                FUtils.nowActivity.addContentView(frameLayout, layoutParams);
                bannerLayout = frameLayout;
                bannerLayout.addView(view);
                bannerView = view;
                // Stamp read by the 15-second refresh rule in showBanner.
                bannerFlush = System.currentTimeMillis();
                if(!isBannerShow) { // 如果当前不应显示banner广告，则隐藏banner
                    bannerView.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onBannerFailed(String error) {
                Log.i("ftest4", "ftest4===banner.onBannerFailed===");
                JSBridge.msg2Js("banner.onFail", error);
            }
            @Override
            public void onBannerClicked() {
                Log.i("ftest4", "ftest4===banner.onBannerClicked===");
                JSBridge.msg2Js("banner.onClick", "");
            }
            @Override
            public void onBannerClosed() {
                Log.i("ftest4", "ftest4===banner.onBannerClosed===");
                // A close made by the user goes through hideBanner, so isBannerShow becomes false
                // and any later load stays invisible until showBanner.
                hideBanner();
                JSBridge.msg2Js("banner.onClose", "true");
            }
        });
    }

    /**
     * Does nothing until initBanner has created the ad; the result arrives in onBannerLoaded.
     */
    public static void loadBanner() {
        if(bannerAD != null) {
            bannerAD.loadAd();
        }
    }

    /**
     * The flag is set even when bannerAD is null, so the wish to show is kept for later loads.
     */
    public static void showBanner() {
        isBannerShow = true; // 不管当前是否显示Banner，状态总是显示
        if(bannerAD != null) {
            FUtils.nowActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: loaded at t=0 and shown at t=10000, the gap of 10000 is not over
                    // 15000, so the existing banner is just made visible; shown at t=20000, a
                    // reload starts and the current view is shown meanwhile.
                    if(System.currentTimeMillis() - bannerFlush > 15000) { // 当前Banner在15s之内刷新过则直接显示，否则刷新
                        loadBanner();
                    }
                    // Null before the first load completes; the new view then takes its visibility
                    // from isBannerShow in onBannerLoaded.
                    if(bannerView != null) {
                        bannerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The flag is cleared first so a load still in flight stays hidden; INVISIBLE keeps the view
     * attached and its space reserved.
     */
    public static void hideBanner() {
        isBannerShow = false;
        if(bannerAD != null) {
            FUtils.nowActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bannerView != null) {
                        bannerView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    protected static void initNative() {
        if(nativeID.equals("")) {
            return;
        }
        return;
    }

    /**
     * Builds a new native ad on each call, sized to full width and content height; the loaded view
     * is added over the activity content.
     */
    protected static void showNative(int width, int height) {
        NativeAdSize nativeAdSize = new NativeAdSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        nativeAD = new AdUnionNative(FUtils.nowActivity, nativeID, nativeAdSize, new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View view) {
                Log.i("ftest4", "ftest4===native.onNativeAdLoaded===");
                FUtils.nowActivity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                JSBridge.msg2Js("nativeAd.onLoad", "");
            }
            @Override
            public void onNativeAdError(String error) {
                Log.i("ftest4", "ftest4===native.onNativeAdError===");
                JSBridge.msg2Js("nativeAd.onFail", "");
            }
            @Override
            public void onNativeAdExposure() {
                Log.i("ftest4", "ftest4===native.onNativeAdExposure===");
                JSBridge.msg2Js("nativeAd.onShow", "");
            }
            @Override
            public void onNativeAdClicked() {
                Log.i("ftest4", "ftest4===native.onNativeAdClicked===");
                JSBridge.msg2Js("nativeAd.onClick", "");
            }
            @Override
            public void onNativeAdClosed() {
                Log.i("ftest4", "ftest4===native.onNativeAdClosed===");
                JSBridge.msg2Js("nativeAd.onCLose", "true");
            }
        });
    }
}
