package com.belsaza.nepsetrainer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import androidx.test.platform.app.InstrumentationRegistry;

import backend.Server;

import com.belsaza.nepsetrainer.room.DataBase;

/** Starts the server stand-in once (on backend.port, where nepsetrainer.baseUrl points) and helps drive the app. */
public abstract class JobTestBase {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = Server.start(Integer.getInteger("backend.port", 18089));
        }
    }

    private static final List<Activity> created = new ArrayList<>();

    /** Keeps each activity the test creates, to end it afterwards. */
    @Before
    public void trackActivities() throws Exception {
        created.clear();
        forgetSnackbars();
        DataBase.setInstance(null);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { created.remove(a); }
        });
    }

    /**
     * The app keeps its database and its EventBus in static fields, and Material its snackbar queue: each test ends
     * its screens (so their EventBus subscriptions end), and the next starts with its own database and snackbar queue
     * (a snackbar left showing would hold back the next test's, its timeout gone with the looper's reset).
     */
    @After
    public void endScreens() throws Exception {
        endActivities();
        DataBase.setInstance(null);
        forgetSnackbars();
    }

    private static void endActivities() {
        for (Activity activity : new ArrayList<>(created)) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException ignored) {
                // already ended by the app
            }
        }
    }

    private static void forgetSnackbars() throws Exception {
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Runs the main looper until the condition holds: the app's calls go out on Rx's io threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The next activity the app starts. One started to clear the task ends the screens before it, as Android does:
     * a login screen left running would start the main screen again each time the user's row changes.
     */
    protected static Intent nextIntent() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            endActivities();
        }
        return intent;
    }

    /** The next activity the app starts, built and shown. */
    protected static Activity startNext() throws Exception {
        Intent intent = nextIntent();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the screen. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
