/*
 * Plays the game's Android flow end to end under Robolectric: it grants the launcher's permission
 * request, lets the splash ad run out, then starts AppActivity and drives its SGUnity channel and
 * UnityAd through the static fields that AppActivity fills. The ad and pay SDK classes answer
 * through runnables posted to the main looper, so each group of calls is followed by idle() before
 * its printed results appear. Order matters throughout: each activity is built from the Intent the
 * one before it started, the SIM is set before any pay, and ads are shown before the click count
 * and destroyAd are checked.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.sg.brironor.pay.R;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.statistics.SplashActivity;
import com.sg.brironor.statistics.StartActivity;
import com.sg.brironor.statistics.UnityAd;
import com.sg.brironor.unity.SGUnity;
import com.umeng.analytics.MobclickAgent;

import cn.m4399.operate.OperateCenter;

import org.cocos2dx.lib.UmengInterfaceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start of the program (see README.md): launches the game under Robolectric as a player would,
 * then makes the game scripts' calls, one for each job, and prints what comes back. Not a test:
 * `mvn -q test` skips it; `mvn -q test -Dtest=Example` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Extra key under which the permission-request intent carries the permission names; the result
     * sent back must carry the same names under it, with a matching results array.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private static void say(String line) {
        System.out.println("example: " + line);
    }

    /**
     * Advances the main looper's clock and runs every task due by then, so callbacks posted with a
     * delay also fire; idle(0) runs only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int ads(View root) {
        return GameHarness.ads(root).size();
    }

    /**
     * One callback is shared by every pay and only prints the point index with the outcome, so
     * results show up as lines once the looper runs.
     */
    private static final UnityPayCallback PAID = new UnityPayCallback() {
        public void paySuccess(int index) { say("  pay " + index + ": success"); }
        public void payFail(int index, String message) { say("  pay " + index + ": failed, " + message); }
        public void payCancel(int index) { say("  pay " + index + ": cancelled"); }
    };

    /**
     * Labels each ad callback with its ad kind, so the printed lines tell the banner,
     * interstitial, video and native ads apart.
     */
    private static UnityAdCallback told(final String ad) {
        return new UnityAdCallback() {
            public void completed() { say("  " + ad + ": completed"); }
            public void failed(String message) { say("  " + ad + ": failed " + message); }
            public void close() { say("  " + ad + ": close"); }
            public void click() { say("  " + ad + ": click"); }
        };
    }

    @Test
    public void play() {
        // The launcher asks for its permissions; the player grants them.
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launcher's first started intent is the permission request. Its names are granted on
        // the application before the result is delivered, so the launcher finds them held.
        Intent request = shadowOf(launcher).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // new int[n] is all zeros, and PERMISSION_GRANTED is 0, so every permission reads as
        // granted.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        say("launcher asked for " + names.length + " permissions, then started " + next.getComponent().getClassName());

        // The splash ad, then the game.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        say("splash ad showing: " + ads(splash.getWindow().getDecorView()));
        // 4000 ms outlasts the splash's 3000 ms SHOWN_MILLIS, so the intent read next is the one
        // started after the splash ends.
        idle(4000);
        next = shadowOf(splash).getNextStartedActivity();
        say("splash dismissed, started " + next.getComponent().getClassName());

        // The game sets up its channel.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, next).setup();
        AppActivity game = controller.get();
        // These static fields are filled while AppActivity is set up, so they can be read only
        // after setup().
        SGUnity unity = AppActivity.sgUnity;
        UnityAd ad = AppActivity.unityAd;
        say("game started: channel " + unity.getName() + ", app " + SGUnity.getAppName(game) + ", ads " + ad.getAdName());
        say("4399 operate centre set up with " + OperateCenter.getInstance().getConfig());

        // Pay, with a China Mobile SIM in the device. The stand-ins answer unpaid.
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
        // The SIM state and operator are set before getSimID and the pays, which read them from
        // the telephony service.
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimOperator("46000");
        say("SIM id " + unity.getSimID());
        say("pay type 1 (operator pay), type 99 (config value), type 2 (4399):");
        unity.pay(1, 3, PAID);
        unity.pay(99, 3, PAID);
        unity.pay(2, 3, PAID);
        // The three pays only queue their answers; this idle runs them, so all three results print
        // after the pay calls.
        idle(0);
        say("pay of a point that the game owns, then after resetPay:");
        // The same pay is made before and after resetPay, so the two printed outcomes show what
        // prePay and resetPay change.
        unity.prePay(5, new int[]{3});
        unity.pay(1, 3, PAID);
        unity.resetPay();
        unity.pay(1, 3, PAID);
        idle(0);

        // Exit: the player cancels once, then exits.
        UnityExitCallback exit = new UnityExitCallback() {
            public void exit() { say("  exit: the player quits"); }
            public void cancel() { say("  exit: the player stays"); }
        };
        say("exit dialog shown: " + unity.exitGameShow());
        unity.exitGame(exit);
        // Each exitGame opens a new dialog. Cancel is clicked on the first and exit on the second,
        // so the two callback lines print in that order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        unity.exitGame(exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();

        // More games and the config.
        unity.moreGame();
        // The latest toast is read back here, because this run answers moreGame with a toast.
        say("more games: " + ShadowToast.getTextOfLatestToast());
        say("config adClose3 = " + unity.getConfig("adClose3") + ", noSuchKey = " + unity.getConfig("noSuchKey"));

        // The ads.
        View decor = game.getWindow().getDecorView();
        Map<String, Object> params = new HashMap<>();
        params.put("gdt", "2");
        // The decor view is passed as the container, so the banner is placed inside it, where
        // ads() can count it.
        params.put("container", decor);
        params.put("activity", game);
        ad.showAd(0, params, told("banner"));
        idle(0);
        say("banner showing: " + ads(decor));
        // Clicking the placeholder fires the banner's click callback. dismissAd then removes the
        // banner, and the count that follows shows the removal.
        GameHarness.placeholder(decor).performClick();
        ad.dismissAd(0);
        idle(0);
        say("banner clicked and dismissed, showing: " + ads(decor));
        ad.showAd(1, params, told("interstitial"));
        idle(0);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // isOppoTooshort is read while the interstitial is still up, just after a show.
        say("interstitial showing: " + ads(interstitial.getWindow().getDecorView()) + ", too soon for another: " + ad.isOppoTooshort());
        interstitial.dismiss();
        idle(0);
        ad.showAd(2, params, told("video"));
        // 4000 ms outlasts the video's 3000 ms PLAY_MILLIS, so it completes while its dialog still
        // shows. Dismissing it afterwards gives the close.
        idle(4000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        ad.showAd(3, params, told("native"));
        idle(0);
        Dialog nativeAd = ShadowDialog.getLatestDialog();
        say("native showing: " + ads(nativeAd.getWindow().getDecorView()));
        ad.dismissAd(3);
        idle(0);
        say("native dismissed, showing: " + ads(nativeAd.getWindow().getDecorView()));

        // Back from the background, the click limit and UnityAd's own rules.
        controller.pause().stop().restart().start().resume();
        next = shadowOf(game).getNextStartedActivity();
        say("back from the background: started " + next.getComponent().getClassName() + " with finish=" + next.getBooleanExtra("finish", false));
        say("ad clicks " + ad.getAdShowTime() + ", click limit reached: " + ad.isClickMore());
        ad.showclose();
        say("a stored click count is from today: " + ad.isOneDay());
        ad.destroyAd();
        say("ads destroyed");

        // Analytics.
        UmengInterfaceImpl.onEvent("level_start");
        // The second event carries its attributes as a JSON string; getEvents then prints both
        // events as recorded.
        UmengInterfaceImpl.onEvent("level_end", "{\"level\":3,\"stars\":2}");
        say("analytics events: " + MobclickAgent.getEvents());
    }
}
