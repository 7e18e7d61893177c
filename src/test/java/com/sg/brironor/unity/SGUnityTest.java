/*
 * Checks the SGUnity that AppActivity builds: its pay rules, SIM detection, exit dialog, more
 * games and config. Before each test the device gets a ready SIM with operator 46000. The pay()
 * helper clears the answers, pays, idles and requires exactly one answer, which it returns as text
 * such as "success 3" or "fail 3 unpaid". OperatorPay.answer and OperateCenter.answerPaid set how
 * each payment service answers next.
 */
package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.sg.brironor.pay.R;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import opay.OperatorPay;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHarness;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class SGUnityTest extends GameHarness {
    private SGUnity unity;

    @Before
    public void chinaMobile() {
        unity = AppActivity.sgUnity;
        sim(TelephonyManager.SIM_STATE_READY, "46000");
    }

    private void sim(int state, String operator) {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(state);
        telephony.setSimOperator(operator);
    }

    private String pay(SGUnity unity, int type, int index) {
        answers.clear();
        unity.pay(type, index, payCallback);
        idle(0);
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void operateCentreIsSetUpWithTheGameKeyAndOrientation() {
        OperateCenterConfig config = OperateCenter.getInstance().getConfig();
        assertEquals("132808", config.getGameKey());
        game.setRequestedOrientation(0);
        // Each new SGUnity configures the operate centre with the activity's requested
        // orientation, 0 and then 1.
        new SGUnity(game, null);
        assertEquals(0, OperateCenter.getInstance().getConfig().getOrientation());
        game.setRequestedOrientation(1);
        new SGUnity(game, null);
        assertEquals(1, OperateCenter.getInstance().getConfig().getOrientation());
        assertEquals("telraFen", SGUnity.getAppName(game));
    }

    @Test
    public void operatorPayAnswersEachOutcome() {
        // The default answer is unpaid; after PAID, type 99 succeeds through OperatorPay, and
        // after CANCELLED, type 1 reports cancel.
        assertEquals("fail 3 unpaid", pay(unity, 1, 3));
        OperatorPay.answer(OperatorPay.Answer.PAID);
        assertEquals("success 3", pay(unity, 99, 3));
        OperatorPay.answer(OperatorPay.Answer.CANCELLED);
        assertEquals("cancel 3", pay(unity, 1, 3));
    }

    @Test
    public void type2AndNoKnownSimPayThrough4399InYuan() {
        OperatorPay.answer(OperatorPay.Answer.PAID);
        // Type 2 ignores OperatorPay's PAID answer and fails through 4399 with the price in yuan;
        // point 3 costs 20 yuan and point 0 costs 1.
        assertEquals("fail 3 unpaid 20 yuan for Pay point 3", pay(unity, 2, 3));
        // An operator outside the known list gives SIM id -1 and sends type 1 through 4399 as
        // well.
        sim(TelephonyManager.SIM_STATE_READY, "310260");
        assertEquals("fail 0 unpaid 1 yuan for Pay point 0", pay(unity, 1, 0));
        OperateCenter.answerPaid(true);
        assertEquals("success 0", pay(unity, 1, 0));
    }

    @Test
    public void pay2SendsAFailedOrCancelledPayOnTo4399UnlessItCostsOneFen() {
        // With pay2 set, a cancelled operator pay for point 3 goes on to 4399, which answers paid;
        // point 0 keeps its cancel.
        SGUnity pay2 = configured("pay2", "1");
        OperateCenter.answerPaid(true);
        assertEquals("success 3", pay(pay2, 1, 3));
        OperatorPay.answer(OperatorPay.Answer.CANCELLED);
        assertEquals("success 3", pay(pay2, 1, 3));
        assertEquals("cancel 0", pay(pay2, 1, 0));
    }

    @Test
    public void prePaidPointsAnswerPaidUntilReset() {
        // The array marks the owned points, so point 4 answers paid without billing until resetPay
        // clears it.
        unity.prePay(5, new int[]{3, 4});
        assertEquals("success 4", pay(unity, 1, 4));
        unity.resetPay();
        assertEquals("fail 4 unpaid", pay(unity, 1, 4));
    }

    @Test
    public void simIdNamesTheOperator() {
        // 46009 gives 1 and 46011 gives 2; an absent SIM gives -1 whatever its operator.
        assertEquals(0, unity.getSimID());
        sim(TelephonyManager.SIM_STATE_READY, "46009");
        assertEquals(1, unity.getSimID());
        sim(TelephonyManager.SIM_STATE_READY, "46011");
        assertEquals(2, unity.getSimID());
        sim(TelephonyManager.SIM_STATE_ABSENT, "46000");
        assertEquals(-1, unity.getSimID());
    }

    @Test
    public void backAsksToExitAndTheExitButtonQuits() {
        assertTrue(unity.exitGameShow());
        // Back goes through AppActivity.onKeyDown; cancel closes the dialog without finishing the
        // game, and exit finishes it.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGamesGoesToTheOperatorPay() {
        unity.moreGame();
        assertEquals("More games", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configAnswersFromTheShippedFileAndNullWhenAbsent() {
        // A present key returns its string, and a missing key returns null rather than an empty
        // string.
        assertEquals("5000", unity.getConfig("adClose3"));
        assertNull(unity.getConfig("noSuchKey"));
    }
}
