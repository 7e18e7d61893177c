/*
 * Drives the launch chain under Robolectric: SplashActivity's permission request, StartActivity's
 * splash ad, then AppActivity's channel setup. GameHarness supplies the game activity, its
 * controller, idle and the ad lookup.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CrossInterfaceImpl;
import org.cocos2dx.javascript.GameHarness;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends GameHarness {
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Test
    public void launcherAsksForPermissionsThenStartsTheSplashEvenWhenDenied() {
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        Intent request = shadow.getNextStartedActivity();
        // The permission request is an activity start carrying the names extra, so the extra's
        // length counts the permissions asked for.
        assertEquals(3, request.getStringArrayExtra(NAMES).length);
        // Back is consumed while the request is still open.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, request.getStringArrayExtra(NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1, -1}));
        assertEquals(StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void splashShowsOverTheWindowThenStartsTheGame() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        View decor = splash.getWindow().getDecorView();
        assertEquals(1, ads(decor).size());

        // 4000 ms on the main looper is long enough for the splash ad to go away and the game to
        // start.
        idle(4000);
        assertEquals(0, ads(decor).size());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAskedToFinishOnlyFinishes() {
        // The finish extra is what AppActivity sends on a return from the background, as
        // UnityAdTest shows.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("finish", true)).setup().get();
        idle(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartSetsUpTheChannel() {
        assertSame(game, CrossInterfaceImpl.me);
        assertEquals("m4399", AppActivity.sgUnity.getName());
        assertEquals("m4399", AppActivity.unityAd.getAdName());
        // Pausing and resuming only checks that the lifecycle calls into SGUnity do not throw.
        controller.pause().resume();
    }
}
