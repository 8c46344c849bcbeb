package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import androidx.test.platform.app.InstrumentationRegistry;

import backend.Server;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.belsaza.nepsetrainer.entity.live.CompaniesItem;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.room.DataBase;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

/** Starts the server stand-in once (on backend.port, where nepsetrainer.baseUrl points) and helps drive the app. */
@Config(shadows = JobTestBase.SnackbarKeeper.class)
public abstract class JobTestBase {
    protected static Server server;
    private static final OkHttpClient http = new OkHttpClient();
    private static final AtomicInteger counter = new AtomicInteger();

    /** The user newUser makes: e-mail, user name and main screen. */
    protected String email;
    protected String username;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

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
        SnackbarKeeper.kept.clear();
    }

    /**
     * Keeps each snackbar the app shows until the test ends: Material holds one that waits behind another only
     * weakly, and a garbage collection while it waits would drop it before a test could see it.
     */
    @Implements(className = "com.google.android.material.snackbar.SnackbarManager", isInAndroidSdk = false)
    public static class SnackbarKeeper {
        private static final String MANAGER = "com.google.android.material.snackbar.SnackbarManager";
        static final List<Object> kept = new ArrayList<>();

        @RealObject
        private Object manager;

        @Implementation
        protected void show(int duration, @ClassName(MANAGER + "$Callback") Object callback) throws Exception {
            kept.add(callback);
            Shadow.directlyOn(manager, MANAGER, "show", ClassParameter.from(int.class, duration),
                    ClassParameter.from(Class.forName(MANAGER + "$Callback"), callback));
        }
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

    protected static String freshEmail() {
        return "user" + System.nanoTime() % 100000000L + counter.incrementAndGet() + "@mail.example";
    }

    /** A form posted straight to the server stand-in (setup only); it must succeed. */
    protected static void post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    /** A call of the new user's session made elsewhere (another device, or a screen the test does not cover): its status. */
    protected int get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Authorization", main.tokenInterceptor.getToken()).build();
        try (Response response = http.newCall(request).execute()) {
            return response.code();
        }
    }

    /** A new account, signed up and verified at the server stand-in and logged in through the app: the main screen, its balance shown. */
    protected MainActivity newUser() throws Exception {
        email = freshEmail();
        post("users/sign-up", "name", "Pro File", "email", email, "password", "secret123");
        Matcher m = Pattern.compile("verification code (\\d{6}) \\(your user name is (\\S+)\\)").matcher(Server.lastMail(email));
        assertTrue(m.find());
        post("users/verify", "verificationCode", m.group(1));
        username = m.group(2);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUsername)).setText(username);
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret123");
        login.findViewById(R.id.loginButton).performClick();
        controller = Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        main = controller.get();
        await(() -> text(main, R.id.tvBalance).startsWith("Rs "));
        // The login screen may have read the stored user twice, and started the main screen twice, before it ended.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Chooses that tab of the main screen: its fragment. */
    protected Fragment tab(int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The tab chosen and left again while it still loads: the window blocks touches, then takes them again. */
    protected void leaveWhileLoading(int item) {
        selectTabNow(R.id.action_home);
        selectTabNow(item);
        int untouchable = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        assertTrue((main.getWindow().getAttributes().flags & untouchable) != 0);
        selectTabNow(R.id.action_home);
        assertEquals(0, main.getWindow().getAttributes().flags & untouchable);
    }

    /** Chooses that tab at once, before an answer waiting for the main thread comes in (tab() lets it in). */
    private void selectTabNow(int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** A company that has not moved today. */
    protected static CompaniesItem unmoved(String symbol) {
        return new Gson().fromJson("{\"symbol\":\"" + symbol + "\",\"percentChange\":\"0.00\",\"pointsChange\":\"0.00\"}", CompaniesItem.class);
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

    /** Whether a text seen under root contains part; half a second passes first, so a message sliding in shows. */
    protected static boolean shows(View root, String part) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    protected static boolean shows(Activity activity, String part) {
        return shows(activity.getWindow().getDecorView(), part);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Taps the view of that id under root. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps that button (DialogInterface.BUTTON_POSITIVE, ...) of the alert shown last. */
    protected static void answer(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a list shows once a frame has passed, each as its texts. */
    protected static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** A finger tapping the row at that position (some lists read raw touches). */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list pulled down: the spinner shows and the layout's refresh listener runs (its settling animation,
     *  which calls the listener, needs real drawing). */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * In the package list shown last: the first package and YES to its top-up; then the eSewa stand-in, paid under
     * that reference (null: unpaid), and its answer back to the activity that asked. Returns that answer.
     */
    protected static Intent payFirstPackage(Activity activity, String referenceId) throws Exception {
        await(() -> dialog() != null && dialog().findViewById(R.id.package_list_recycler_view) != null
                && rows(dialog().findViewById(R.id.package_list_recycler_view)).size() > 0);
        tapRow(dialog().findViewById(R.id.package_list_recycler_view), 0);
        assertTrue(shows(dialog().getWindow().getDecorView(), "Do you want to top up virtual Rs."));
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent[] pay = new Intent[1];
        await(() -> { // the activity's earlier starts come first
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            pay[0] = next == null ? null : next.intent;
            return pay[0] != null && pay[0].getComponent().getClassName().equals(ESewaPaymentActivity.class.getName());
        });
        ESewaPaymentActivity.setTestPayment(referenceId);
        try {
            Activity wallet = Robolectric.buildActivity(ESewaPaymentActivity.class, pay[0]).create().get();
            shadowOf(activity).receiveResult(pay[0], shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
            return shadowOf(wallet).getResultIntent();
        } finally {
            ESewaPaymentActivity.setTestPayment(null);
        }
    }

    /** How many eSewa verification dialogs the test has seen shown. */
    protected static long verifyDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.esewa_verify_message) != null).count();
    }
}
