/*
 * Checks UnityAd through the ads it places in the game window or in dialogs. GameHarness supplies
 * the activity, main-looper idling, the ads() and placeholder() lookups, configured() for channel
 * settings, and adCallback's answers list. Every show passes the gdt value, the container view and
 * the activity in params, then idles so the posted work runs. The tests cover banner position and
 * dismissal, the interstitial, video and native dialogs, the splash after a return from the
 * background, the click limit and day-bound counts.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHarness;
import org.cocos2dx.lib.UmengInterfaceImpl;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UnityAdTest extends GameHarness {
    private UnityAd unityAd;
    private View decor;

    @Before
    public void theGamesAds() {
        unityAd = AppActivity.unityAd;
        decor = game.getWindow().getDecorView();
    }

    private Map<String, Object> params(Object gdt) {
        Map<String, Object> params = new HashMap<>();
        params.put("gdt", gdt);
        params.put("container", decor);
        params.put("activity", game);
        return params;
    }

    private void show(int type, Object gdt) {
        unityAd.showAd(type, params(gdt), adCallback);
        // Zero delay runs the tasks showAd has already posted without moving time forward.
        idle(0);
    }

    private static int bannerGravity(View decor) {
        // The banner's gravity is set on the placeholder's parent, whose layout params are a
        // FrameLayout's.
        return ((FrameLayout.LayoutParams) ((View) placeholder(decor).getParent()).getLayoutParams()).gravity;
    }

    private static View closeControl(View placeholder) {
        return ((ViewGroup) placeholder).getChildAt(1);
    }

    @Test
    public void bannerShowsAtTheGdtPositionUntilDismissed() {
        // gdt "3" gives top-left; the next test shows that an unmapped value falls back to
        // bottom-centre.
        show(0, "3");
        assertEquals(Gravity.TOP | Gravity.LEFT, bannerGravity(decor));
        unityAd.dismissAd(0);
        idle(0);
        assertEquals(0, ads(decor).size());
    }

    @Test
    public void bannerFallsBackToMidBottomForAnUnknownPosition() {
        show(0, "9");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerGravity(decor));
    }

    @Test
    public void bannerLoadedAfterItsDismissalIsDropped() {
        unityAd.showAd(0, params("2"), adCallback);
        // Only one task runs before the dismissal, so the banner that finishes loading afterwards
        // must not be added.
        shadowOf(game.getMainLooper()).runOneTask();
        unityAd.dismissAd(0);
        idle(0);
        assertEquals(0, ads(decor).size());
    }

    @Test
    public void interstitialReportsItsCloseAndACloseAfterAClickAsFailed() {
        show(1, null);
        closeControl(placeholder(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performClick();
        show(1, null);
        Dialog second = ShadowDialog.getLatestDialog();
        placeholder(second.getWindow().getDecorView()).performClick();
        second.dismiss();
        idle(0);
        // The first interstitial, closed by its control, reports close; the second is clicked and
        // then dismissed, giving click and then failed with the message "failed".
        assertEquals(Arrays.asList("close", "click", "failed failed"), answers);
    }

    @Test
    public void videoCompletesAndItsCloseThenCountsAsAClick() {
        show(2, null);
        // The first video, left for 4000 ms, reports completed; a second video dismissed at once
        // reports click and then close.
        idle(4000);
        ShadowDialog.getLatestDialog().dismiss();
        show(2, null);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Arrays.asList("completed", "click", "close"), answers);
    }

    @Test
    public void nativeAdShowsAtTheBottomUntilDismissed() {
        show(3, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        View window = dialog.getWindow().getDecorView();
        assertEquals(1, ads(window).size());
        unityAd.dismissAd(3);
        idle(0);
        assertEquals(0, ads(window).size());
    }

    @Test
    public void returnFromTheBackgroundShowsTheSplashButItsCloseDoesNot() {
        // The first cycle through restart starts StartActivity with finish=true; the second, which
        // stands for the return from that splash, starts nothing.
        controller.pause().stop().restart().start().resume();
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("finish", false));
        controller.pause().stop().restart().start().resume();
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void clickLimitCountsAdClicksAgainstSmskey() {
        // With smskey unset, one click is under the limit; smskey "1" makes that same click reach
        // it, and getAdShowTime counts 1.
        configured("smskey", null);
        show(0, "2");
        placeholder(decor).performClick();
        assertFalse(unityAd.isClickMore());
        configured("smskey", "1");
        assertTrue(unityAd.isClickMore());
        assertEquals(1, unityAd.getAdShowTime());
    }

    @Test
    public void bannerPollingShowsABannerUntilTheAdsAreDestroyed() throws InterruptedException {
        unityAd.showADBanner(0, params("2"), adCallback);
        // Waits in real time, up to 40 × 50 ms = 2 s, idling after each sleep so posted work runs.
        for (int tries = 0; tries < 40 && ads(decor).isEmpty(); tries++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(1, ads(decor).size());
        unityAd.destroyAd();
        assertTrue(unityAd.bannerClose);
    }

    @Test
    public void interstitialsTooCloseTogetherAreSeen() {
        assertFalse(unityAd.isOppoTooshort());
        show(1, null);
        assertTrue(unityAd.isOppoTooshort());
    }

    @Test
    public void showcloseCountsByStartgameParityForTheDayOnly() {
        // As asserted: adClose1 "1" with startgame "0" and three showclose calls leaves clicktime
        // 1; startgame "1" and two more calls leave it at 2.
        configured("adClose1", "1", "startgame", "0");
        show(9, null);
        showclose(3);
        assertEquals(1, unityAd.clicktime);
        configured("adClose1", "1", "startgame", "1");
        show(9, null);
        showclose(2);
        assertEquals(2, unityAd.clicktime);

        // A new AppActivity keeps the stored count of 2 while the stored year matches; writing an
        // earlier year makes the next one start from 0.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(2, AppActivity.unityAd.clicktime);
        SharedPreferences counts = game.getSharedPreferences("MndjAdclickTime", 0);
        counts.edit().putInt("year", 2000).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(0, AppActivity.unityAd.clicktime);
    }

    private void showclose(int times) {
        for (int i = 0; i < times; i++) {
            unityAd.showclose();
        }
    }

    @Test
    public void analyticsEventsReachUmeng() {
        UmengInterfaceImpl.onEvent("level_start");
        UmengInterfaceImpl.onEvent("level_end", "{\"level\":3}");
        // Only the last two events are compared, so events recorded before this test do not
        // matter.
        int size = MobclickAgent.getEvents().size();
        assertEquals(Arrays.asList("level_start", "level_end {level=3}"), MobclickAgent.getEvents().subList(size - 2, size));
    }
}
