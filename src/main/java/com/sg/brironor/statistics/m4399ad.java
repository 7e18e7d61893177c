/*
 * Adapts the ad-union SDK to the UnityADAdapter interface for four kinds of ad: banner,
 * interstitial, reward video and native. initAd keeps the Activity and, through init, creates a
 * main-thread Handler and copies placement IDs from a generated BuildConfig class into Constants
 * by reflection. showAd and dismissAd post their work to that Handler, so SDK and view calls run
 * on the UI thread whatever thread calls them. Each kind builds a fresh SDK object per request and
 * turns its listener events into UnityAdCallback calls. Clicks are counted with a timestamp, and
 * the time of the last interstitial request is kept for callers to read through the getters.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.model.NativeAdSize;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;

import java.util.Map;

public class m4399ad extends UnityADAdapter {
    static int height;
    static int width;

    private Activity activity;

    /**
     * Bound to the main looper in init; showAd and dismissAd throw a NullPointerException if
     * initAd has not run.
     */
    private Handler handler;

    /**
     * Time of the most recent click of any kind, set by countClick.
     */
    long clickTimeMillis;

    /**
     * Time of the latest interstitial request, 0 until the first one; read through
     * getAdcurrentTimeMillis.
     */
    long  lastTime=0;

    AdUnionInterstitial adUnionInterstitial;
    AdUnionRewardVideo videoAd ;
    String appId = "111";
    FrameLayout mBannerContainer;
    /**
     * Clicks across all ad kinds since this object was created; only countClick changes it, and
     * only upward.
     */
    int adClickTime;

    private AdUnionNative nativeAd;
    private LinearLayout containerLayout;
    FrameLayout nativeAdContainer;
    boolean isCallBack;
    AlertDialog alertDialog;

    /**
     * Static so that the static getLayoutParams can read it; showAd sets it before each banner
     * request.
     */
    static BANNER_STYLE bannerPosition = BANNER_STYLE.mid_bottom;
    private void init(Context context) {
        handler=new Handler(Looper.getMainLooper());
        // Fields are read in turn; if the class or one field is missing, the exception is caught
        // and printed, and the Constants fields after it keep their earlier values.
        try {
            String packagename = "com.sg.brironor.m4399ad.BuildConfig";
            Constants.APP_ID = (String) Class.forName(packagename).getField("APP_ID").get(null);
            Constants.MAIN_ACTIVITY = (String) Class.forName(packagename).getField("MAIN_ACTIVITY").get(null);
            Constants.SPLASH_POS_ID = (String) Class.forName(packagename).getField("SPLASH_ID").get(null);
            Constants.INTERSTITIAL_POS_ID = (String) Class.forName(packagename).getField("INTERSTITIAL_POS_ID").get(null);
            Constants.BANNER_POS_ID = (String) Class.forName(packagename).getField("BANNER_POS_ID").get(null);
            Constants.RWDVd_POS_ID = (String) Class.forName(packagename).getField("RWDVd_POS_ID").get(null);
            Constants.NATIVE_POS_ID = (String) Class.forName(packagename).getField("NATIVE_POS_ID").get(null);
            Constants.orientation = (String) Class.forName(packagename).getField("orientation").get(null);

            showTest("APP_ID:" + Constants.APP_ID + "     SPLASH_POS_ID:" + Constants.SPLASH_POS_ID +
                    "  INTERSTITIAL_POS_ID：" + Constants.INTERSTITIAL_POS_ID + "   RWDVd_POS_ID:" + Constants.RWDVd_POS_ID +
                    "   MAIN_ACTIVITY:" + Constants.MAIN_ACTIVITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApplicationBack() {
        super.onApplicationBack();
        qudaoNext();
    }

    /**
     * Launches the activity named by the class string with the extra finish set to true; any
     * failure, such as a null activity before initAd or no matching activity, is only printed.
     */
    public void qudaoNext() {
        try {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.sg.brironor.statistics.StartActivity");
            intent.putExtra("finish", true);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    int interstitialShows;
    private void showInterstitialAd(final UnityAdCallback callback) {
        showTest("INTERSTITIAL_POS_ID:"+Constants.INTERSTITIAL_POS_ID);
        isOne=true;
        // interstitialShows lets show() run only once per request, even if the loaded callback
        // fires again.
        interstitialShows  = 0;
        // A new interstitial object replaces the previous one on each request, and the show itself
        // happens from the loaded callback.
        adUnionInterstitial = new AdUnionInterstitial(activity,Constants.INTERSTITIAL_POS_ID, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                showTest("onInterstitialLoaded:"+interstitialShows);
                if (adUnionInterstitial != null && interstitialShows==0) {
                    interstitialShows++;
                    showTest("adUnionInterstitial.show();");
                    adUnionInterstitial.show();
                }
            }

            @Override
            public void onInterstitialLoadFailed(String message) {
                showTest("onInterstitialLoadFailed:"+message);
                callback.failed(message);
            }

            @Override
            public void onInterstitialClosed() {
                showTest("onInterstitialClosed");
                // A closed ad that was clicked is reported as failed rather than close; showAd
                // resets isClick before each request.
                if(isClick)callback.failed("failed");
                else
                    callback.close();
            }

            @Override
            public void onInterstitialClicked() {
                showTest("onInterstitialClicked");
                countClick();
                callback.click();
                isClick=true;
            }
        });
    }

     boolean isClick;

    /**
     * Every ad click counts one towards isClickMore and stamps the time.
     */
    private void countClick() {
        adClickTime++;
        clickTimeMillis = System.currentTimeMillis();
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 54 dp gives 54*3+0.5 = 162.5, cast to 162.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    FrameLayout.LayoutParams layoutParams;
    /**
     * Returns a new wrap-content params object on each call, with gravity taken from
     * bannerPosition; bottom-center is only the starting value before the switch.
     */
    public static FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置广告条居于底部居中
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        switch (bannerPosition) {
            case mid_top:
                layoutParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case left_top:
                layoutParams.gravity=Gravity.TOP | Gravity.LEFT;
                break;
            case right_top:
                layoutParams.gravity=Gravity.TOP | Gravity.RIGHT;
                break;
            case mid_bottom:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case left_bottom:
                layoutParams.gravity=Gravity.BOTTOM | Gravity.LEFT;
                break;
            case right_bottom:
                layoutParams.gravity=Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        return layoutParams;
    }

     int bannerWidth;
    boolean clearEDBanner = false;
    /**
     * Clears the current banner before loading a new one; the cleanup is posted, so it runs after
     * this method finishes on the main thread.
     */
    private void showBanner( ViewGroup container,final UnityAdCallback callback) {
        dismissAd(0);
        // Reset after dismissAd set it, so this request's banner is accepted; a later dismissAd(0)
        // sets it again, and a banner that loads after that is dropped.
        clearEDBanner=false;
        showTest("BANNER_POS_ID:"+Constants.BANNER_POS_ID);

        // Display width in pixels, halved when orientation is landscape; Constants.orientation
        // must have been set by init, or equals throws a NullPointerException.
        bannerWidth =activity.getWindowManager().getDefaultDisplay().getWidth();
        if(Constants.orientation.equals("landscape")){
            bannerWidth/=2;
        }
        // The container is created once, attached to the decor view and reused for later banners;
        // each request moves it to its own position.
        if(mBannerContainer==null) {
            mBannerContainer  = new FrameLayout(activity);
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            layoutParams = getLayoutParams();
            decorView.addView(mBannerContainer, layoutParams);
        }
        // A reused container takes the gravity for this request's position; the shared
        // layoutParams object is the one attached to the decor view.
        layoutParams.gravity = getLayoutParams().gravity;
        mBannerContainer.setLayoutParams(layoutParams);
        AdUnionBanner adUnionBanner = new AdUnionBanner(activity, Constants.BANNER_POS_ID, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                // Drops a banner that loads after dismissAd(0); otherwise the view is detached
                // from any old parent, because addView throws IllegalStateException for a view
                // that already has one.
                if(clearEDBanner)return;
                showTest("onBannerLoaded");
                // 将广告banner添加到视图中
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                showTest("mBannerContainer.addView(view);");
                mBannerContainer.addView(view);
                // Height becomes 54 dp once the view is added; onBannerClosed sets it back to 0.
                layoutParams.height=dp2px(activity,54);

            }

            @Override
            public void onBannerFailed(String message) {
                showTest("onBannerFailed:"+message);
            }

            @Override
            public void onBannerClosed() {
                showTest("onBannerClosed");
                layoutParams.height=0;
                // close is the event that UnityAd's banner timer uses to restart its wait before
                // the next show.
                callback.close();
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onBannerClicked() {
                showTest("onBannerClicked");
                // Banner clicks are counted but not passed to the callback.
                countClick();
            }
        });
        adUnionBanner.loadAd();
    }


    /**
     * Uses the activity from the request params rather than the stored one; isVideoclick is reset
     * so each request starts unclicked.
     */
    protected void showVideoAd(Activity activity, final UnityAdCallback callback) {
        isVideoclick=false;
        videoAd = new AdUnionRewardVideo(activity, Constants.RWDVd_POS_ID, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdShow() {
                showTest("onVideoAdShow");

            }

            @Override
            public void onVideoAdLoaded() {
                showTest("onVideoAdLoaded");
                // The field is checked because onVideoAdClosed sets it to null.
                if(videoAd!=null) {
                    showTest("videoAd.show();");
                    videoAd.show();
                }
            }

            @Override
            public void onVideoAdFailed(String message) {
                showTest("onVideoAdFailed:"+message);
                callback.failed(message);
            }

            @Override
            public void onVideoAdComplete() {
                showTest("onVideoAdComplete");
                // Completion reports completed at once and also marks the ad, so its close is
                // reported as click.
                callback.completed();
                isVideoclick=true;
            }

            @Override
            public void onVideoAdClosed() {
                showTest("onVideoAdClosed:"+isVideoclick);
                // A video that was completed or clicked reports click on close; otherwise it
                // reports close.
                if(isVideoclick)callback.click();
                else
                callback.close();

                videoAd=null;
            }

            @Override
            public void onVideoAdClicked() {
                showTest("onVideoAdClicked");
                countClick();
                isVideoclick=true;
            }
        });
    }
    boolean isVideoclick;

    /**
     * Tears down any previous dialog and native ad before the new request, so the old one is not
     * left on screen.
     */
    private void showNativeAd(final UnityAdCallback callback) {
        if(alertDialog!=null)alertDialog.dismiss();
        if(nativeAd!=null)nativeAd.onAdDestroy();
        alertDialog= new AlertDialog.Builder(activity).create();
        // Requests a 200 by 200 native ad whose view is shown in a bottom-aligned AlertDialog once
        // loaded.
        nativeAd= new AdUnionNative(activity, Constants.NATIVE_POS_ID, new NativeAdSize(200, 200), new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View view) {
                showTest("onNativeAdLoaded:"+view.getWidth()+"    view:"+view.getHeight());
                if (view != null) {

                    alertDialog.setView(view);
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    WindowManager.LayoutParams lp= window.getAttributes();
                    window.setAttributes(lp);
                    window.setGravity( Gravity.BOTTOM);
                }

            }

            @Override
            public void onNativeAdExposure() {
                showTest("onNativeAdExposure");
            }

            @Override
            public void onNativeAdError(String message) {
                // Native errors are only logged.
                showTest("onNativeAdError:"+message);
            }

            @Override
            public void onNativeAdClosed() {
                showTest("onNativeAdClosed");
                if(alertDialog!=null){
                    alertDialog.cancel();
                    alertDialog.dismiss();

                }
            }

            @Override
            public void onNativeAdClicked() {
                showTest("onNativeAdClicked");
                countClick();

            }
        });
    }

    public static void showTest(String string) {
        System.err.println("m4399AD:" + string);
    }


    @Override
    public void initAd(Object appActivity) {
        // The object passed in must be an Activity, or the cast throws ClassCastException; init
        // then sets up the handler and Constants.
        activity=(Activity)appActivity;
        init(activity);
    }

    @Override
    public long getAdClickTimeMillis() {
        return clickTimeMillis;
    }

    @Override
    public long getAdcurrentTimeMillis() {
        return lastTime;
    }
    boolean isOne;
    @Override
    public void showAd(final int type, final Map<String, Object> params, final UnityAdCallback callback) {
        // Posting keeps SDK and view work on the main thread; the request runs later, so any
        // result reaches the caller only through the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0: // banner
                        try {
                            // The gdt param is an ordinal into BANNER_STYLE, so "3" selects
                            // left_top; a missing key, a non-number or an out-of-range index falls
                            // back to mid_bottom.
                            bannerPosition=BANNER_STYLE.values()[Integer.parseInt(params.get("gdt").toString())];
                        }catch (Exception e){
                            bannerPosition=BANNER_STYLE.mid_bottom;
                        }
                        showBanner((ViewGroup) params.get("container") , callback);
                        break;
                    case 1: // interstitial
                        // Stamped before loading, so UnityAd's minimum-gap check counts from the
                        // request, not from when the ad appears.
                        lastTime=System.currentTimeMillis();
                        isClick=false;
                        showInterstitialAd(callback);
                        break;
                    case 2: // video
                        showVideoAd((Activity) params.get("activity"), callback);
                        break;
                    case 3: // native
                        showNativeAd(callback);
                        break;
                }
            }
        });
    }

    @Override
    public int getAdShowTime() {
        // Returns the click count from countClick, which isClickMore compares with its threshold.
        return adClickTime;
    }



    @Override
    public boolean isClickMore(){
        //获取点击量配置文件
        int smsKey = ((Unity)unity).getConfig("smskey") == null ? 0:Integer.parseInt(((Unity)unity).getConfig("smskey"));
        showTest("showGdt time:"+smsKey+"     getAdShowTime():"+ getAdShowTime());
        // A missing smskey, or one not above 0, disables the check; otherwise this is true once
        // clicks reach it, for example smskey 3 with 3 clicks. A non-numeric value makes parseInt
        // throw.
        if(smsKey <= 0)
            return false;
        if(getAdShowTime() >= smsKey){
            return true;
        }
        return false;
    }



    @Override
    public void dismissAd(final int type) {
        // Set before posting, so a banner that finishes loading before the posted removal runs is
        // also dropped.
        if(type==0)clearEDBanner=true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only banner and native have cleanup here; any other type does nothing.
                    switch (type) {
                        case 0: // banner
                            if (mBannerContainer != null)
                                mBannerContainer.removeAllViews();
                            break;
                        case 1: // interstitial
                            break;
                        case 3: // native
                            if (nativeAd != null)
                                nativeAd.onAdDestroy();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void destroyAd() {
        destroy();
    }
    private void destroy() {

    }
    public void showNative(){

    }

    public void IntervalInit(){
    }

    /**
     * Ordinal order matters: showAd turns the banner param gdt into an index into values(), so
     * reordering changes which position each number selects.
     */
    enum BANNER_STYLE {
        left_bottom,
        right_bottom,
        mid_bottom,
        left_top,
        right_top,
        mid_top
    }
}
