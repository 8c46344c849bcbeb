package com.belsaza.nepsetrainer;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.belsaza.nepsetrainer.modules.luncher.LauncherActivity;

/**
 * The start (README): the server stand-in on 127.0.0.1, then the app under Robolectric from LauncherActivity; prints
 * the screen it reaches. Not a test: run it with `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends JobTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("[start] server stand-in at " + server.baseUrl());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity screen = startNext();
        await(() -> true);
        System.out.println("[start] screen: " + screen.getClass().getSimpleName());
        System.out.println("[start] texts: " + texts(screen.getWindow().getDecorView()));
    }
}
