/*
 * Shows a launch splash ad through the AdUnion SDK before opening the game's main activity.
 * onCreate adjusts the window, takes the decor view as the ad container, reads the optional
 * "finish" extra, copies ad IDs into Constants by reflection and starts SDK init. Init success
 * loads the splash ad into the container, while init failure, load failure and dismissal all end
 * in next(). initData must run before initSDK because init reads Constants.APP_ID.
 */
package com.sg.brironor.statistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class StartActivity extends Activity implements OnAuSplashAdListener {

    Activity activity;
    public static final String TAG = "SplashActivity";
    private ViewGroup container;
    AdUnionSplash adUnionSplash;
    LinearLayout.LayoutParams layoutParams;
    FrameLayout splashLayout;
    ViewGroup splashView;

    private static int REQ_PERMISSION_CODE = 1001;
    /**
     * Set from the "finish" intent extra. When true, next() only closes this activity instead of
     * launching the main one.
     */
    private boolean isFinish = false;


    private static final String[] PERMISSIONS = {
             Manifest.permission.READ_PHONE_STATE,
             Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 加载开屏广告
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display cutout modes exist from API 28. SHORT_EDGES lets the window, and so the splash,
        // extend into a notch on the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        initContainer();
        Intent intent = getIntent();
        if (null != intent) {
            isFinish = intent.getBooleanExtra("finish", false);
        }

        initData();
        initSDK();
    }

    private void initData() {
        try {
            // Each field is read from the ad module's BuildConfig when that class is present; for
            // example, APP_ID becomes "4784" and SPLASH_POS_ID "21395". Assignments run in order
            // inside one try, so a missing class or field leaves that field and all later ones at
            // their Constants defaults, and the exception is only printed.
            Constants.APP_ID = (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("APP_ID").get(null);
            Constants.MAIN_ACTIVITY = (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("MAIN_ACTIVITY").get(null);
            Constants.SPLASH_POS_ID= (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("SPLASH_ID").get(null);
            Constants.INTERSTITIAL_POS_ID= (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("INTERSTITIAL_POS_ID").get(null);
            Constants.BANNER_POS_ID= (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("BANNER_POS_ID").get(null);
            Constants.RWDVd_POS_ID= (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("RWDVd_POS_ID").get(null);
            Constants.NATIVE_POS_ID= (String)Class.forName("com.sg.brironor.m4399ad.BuildConfig").getField("NATIVE_POS_ID").get(null);
            showTest("APP_ID:" + Constants.APP_ID + "     SPLASH_POS_ID:" + Constants.SPLASH_POS_ID + "  INTERSTITIAL_POS_ID：" + Constants.INTERSTITIAL_POS_ID + "   RWDVd_POS_ID:" + Constants.RWDVd_POS_ID  + "   MAIN_ACTIVITY:" + Constants.MAIN_ACTIVITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSDK() {
        showTest("init sdk:" + Constants.APP_ID);
        // The result comes back through onAuInitListener, which either loads the ad or moves on.
        AdUnionSDK.init(this, Constants.APP_ID, onAuInitListener);
    }

    private OnAuInitListener onAuInitListener = new OnAuInitListener() {
        @Override
        public void onSucceed() {
            fetchAD();
        }

        @Override
        public void onFailed(String s) {
            showTest("onFailed:" + s);
            next();
        }
    };

    /**
     * Reached from init failure, load failure and dismissal. finish() runs unconditionally, so the
     * splash screen is removed in every case.
     */
    private void next() {
        if (!isFinish) {
            Intent intent = new Intent();
            intent.setClassName(this, Constants.MAIN_ACTIVITY);
            startActivity(intent);
        }
        finish();
    }


    private void initContainer() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The decor view is the window root, so the ad can cover the whole window, including areas
        // behind the system bars allowed by the flags above.
        container = (ViewGroup) decorView;
    }

    private void fetchAD() {
        showTest("fetchAD  开屏:" + Constants.SPLASH_POS_ID);

        adUnionSplash = new AdUnionSplash();
        showTest("container:getWidth" + container.getWidth() + "  getHeight:" + container.getMeasuredHeight());

        // This activity is the listener. Only dismissal and load failure lead on, while exposure
        // and click just log.
        adUnionSplash.loadSplashAd(this, container, Constants.SPLASH_POS_ID, this);
    }

    @Override
    public void onSplashExposure()       //开屏广告曝光
    {
        showTest("onSplashExposure");
    }

    @Override
    public void onSplashDismissed()     //开屏广告关闭
    {
        showTest("onSplashDismissed");
        // Moving on at dismissal rather than at exposure keeps the ad on screen until the SDK
        // reports it closed.
        next();
    }

    @Override
    public void onSplashLoadFailed(String s) {
        showTest("onSplashLoadFailed:" + s);
        next();

    }

    @Override
    public void onSplashClicked() {
        showTest("onSplashClicked");
    }

    public static void showTest(String str) {
        System.err.println("m4399AD:" + str);
    }
}
