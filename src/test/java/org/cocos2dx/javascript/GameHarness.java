package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;

import cn.m4399.operate.OperateCenter;
import opay.OperatorPay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as the splash does, and records what the channel answers the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected ActivityController<AppActivity> controller;
    protected AppActivity game;
    /**
     * Entries look like "completed", "failed <message>", "success 2" or "fail 2 unpaid"; JUnit
     * makes a new instance per test, so each test starts with an empty list.
     */
    protected final List<String> answers = new ArrayList<>();

    protected final UnityAdCallback adCallback = new UnityAdCallback() {
        public void completed() { answers.add("completed"); }
        public void failed(String message) { answers.add("failed " + message); }
        public void close() { answers.add("close"); }
        public void click() { answers.add("click"); }
    };

    protected final UnityPayCallback payCallback = new UnityPayCallback() {
        public void paySuccess(int index) { answers.add("success " + index); }
        public void payFail(int index, String message) { answers.add("fail " + index + " " + message); }
        public void payCancel(int index) { answers.add("cancel " + index); }
    };

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so game is running before
        // any test body.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
    }

    @After
    public void unpaid() {
        // Without this, a test that set a paid or cancelled answer would leak it into the next
        // test, since both answers are static.
        OperatorPay.answer(OperatorPay.Answer.UNPAID);
        OperateCenter.answerPaid(false);
    }

    /**
     * An SGUnity of the game whose config has these key, value pairs over the shipped ones (a null
     * value: absent); the game's UnityAd is handed it too.
     */
    protected SGUnity configured(final String... entries) {
        SGUnity unity = new SGUnity(game, null) {
            @Override
            public String getConfig(String key) {
                // Entries must come in pairs; the first matching key wins, so with ("a", "1", "a",
                // "2") getConfig("a") gives "1", and an unlisted key falls through to super.
                for (int i = 0; i < entries.length; i += 2) {
                    if (entries[i].equals(key)) return entries[i + 1];
                }
                return super.getConfig(key);
            }
        };
        AppActivity.unityAd.ApplicationInitAd(unity);
        return unity;
    }

    protected static void idle(long millis) {
        // The main looper is paused, so posted work runs only here; idle(3000) lets a 3000 ms
        // postDelayed fire, while idle(2999) does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The "AD" words of the stand-in placeholders under root; a placeholder is a word's parent.
     */
    protected static ArrayList<View> ads(View root) {
        ArrayList<View> words = new ArrayList<>();
        root.findViewsWithText(words, "AD", View.FIND_VIEWS_WITH_TEXT);
        return words;
    }

    protected static View placeholder(View root) {
        // Takes the first match; if no placeholder is shown, get(0) throws
        // IndexOutOfBoundsException.
        return (View) ads(root).get(0).getParent();
    }
}
