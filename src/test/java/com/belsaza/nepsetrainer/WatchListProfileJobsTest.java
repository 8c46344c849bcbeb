package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.youtube.player.YouTubePlayerView;

import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize;
import com.belsaza.nepsetrainer.leader.LeaderViewModel;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.profile.BasicsWebView;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.profile.RankingActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.belsaza.nepsetrainer.utils.ChangePasswordDialog;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;
import com.belsaza.nepsetrainer.utils.YoutubeActivity;

import backend.Server;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Jobs W1 and P1-P10 (JOBS.md): the Watch list and Profile tabs and what they open, as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the tabs need more room than the default one gives
public class WatchListProfileJobsTest extends JobTestBase {
    private static final AtomicInteger counter = new AtomicInteger();
    private static final OkHttpClient http = new OkHttpClient();
    private static final String BASE = System.getProperty("nepsetrainer.baseUrl", "http://127.0.0.1:18089/");

    private String email;
    private String username;
    private String token;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    // ---- a new user, signed up at the server stand-in and logged in through the app ----

    private static String call(Request.Builder request) throws Exception {
        try (Response response = http.newCall(request.build()).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
            return response.header("Authorization");
        }
    }

    private static String post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(BASE + path).post(form.build()));
    }

    /** A call the user's own session makes elsewhere (another device, or a screen this test does not cover). */
    private void get(String path) throws Exception {
        call(new Request.Builder().url(BASE + path).header("Authorization", token));
    }

    private void newUserLogsIn() throws Exception {
        email = "wlp" + System.nanoTime() % 100000000L + counter.incrementAndGet() + "@mail.example";
        post("users/sign-up", "name", "Pro File", "email", email, "password", "secret123");
        Matcher m = Pattern.compile("verification code (\\d{6}) \\(your user name is (\\S+)\\)").matcher(Server.lastMail(email));
        assertTrue(m.find());
        post("users/verify", "verificationCode", m.group(1));
        username = m.group(2);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUsername)).setText(username);
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret123");
        login.findViewById(R.id.loginButton).performClick();
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        token = login.getTokenInterceptor().getToken();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    private View tab(int item) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment().requireView();
    }

    private Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private ProfileFragment profile() throws Exception {
        tab(R.id.action_profile);
        ProfileFragment profile = (ProfileFragment) fragment();
        await(() -> shown(profile.requireView(), R.id.profileFragmentBalance));
        return profile;
    }

    // ---- what the user sees and does ----

    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A finger tap on a row of a list that reads raw touches. */
    private static void touch(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts on screen once a frame has passed (a snackbar slides in on the next frame). */
    private static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    private static String snackbar(View window) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> shown = texts(window);
        return shown.isEmpty() ? "" : String.join("|", shown);
    }

    private static PopupWindow tooltip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The rows laid out on screen (a frame passes first). */
    private static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** A row of a page built in code: the clickable view holding the given text. */
    private static View row(View root, String title) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(title)) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- W1 ----

    /** W1: first-visit tooltip, empty list, load, a row opens the detail, long-press YES removes, an add in the detail reloads it, pull to refresh. */
    @Test
    public void watchListLoadsOpensRemovesAndReloadsAfterAnAdd() throws Exception {
        newUserLogsIn();
        View view = tab(R.id.action_watch_list);
        assertTrue(tooltip().isShowing());
        assertEquals(main.getString(R.string.wl_intro), ((TextView) tooltip().getContentView()).getText().toString());
        await(() -> shown(view, R.id.watchListFragmentError));
        assertEquals("Your watch list is empty.", text(view, R.id.watchListFragmentError));

        get("stocks/addToWatchList/ALPHA");
        pullToRefresh(view.findViewById(R.id.watchListFragmentSwipeRefreshLayout));
        RecyclerView list = view.findViewById(R.id.watchListFragmentRecyclerView);
        await(() -> shown(view, R.id.watchListFragmentRecyclerView) && rows(list).size() == 1);
        assertFalse(((SwipeRefreshLayout) view.findViewById(R.id.watchListFragmentSwipeRefreshLayout)).isRefreshing());
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("ALPHA 535.00"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());

        list.getChildAt(0).performLongClick();
        AlertDialog confirm = (AlertDialog) dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(view, R.id.watchListFragmentError) && snackbar(main).contains("ALPHA removed from your watch list."));

        controller.pause();
        StockDetailActivity stock = Robolectric.buildActivity(StockDetailActivity.class, detail).setup().get();
        stock.findViewById(ResourceIds.addToWatchlistButton).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> snackbar(stock).contains("ALPHA added to your watch list."));
        controller.resume();
        await(() -> shown(view, R.id.watchListFragmentRecyclerView) && rows(list).size() == 1);
    }

    // ---- Profile ----

    /** P1: name, user name, balance and the first-visit tooltip; a failed load offers retry; pull to refresh shows a change made elsewhere. */
    @Test
    public void profileShowsTheAccountRetriesAndRefreshes() throws Exception {
        newUserLogsIn();
        ProfileFragment profile = profile();
        View view = profile.requireView();
        assertTrue(tooltip().isShowing());
        assertEquals(main.getString(R.string.profile_intro), ((TextView) tooltip().getContentView()).getText().toString());
        assertEquals("Pro File", text(view, R.id.profileFragmentName));
        assertEquals(username, text(view, R.id.profileFragmentEmail));
        assertEquals("100,000", text(view, R.id.profileFragmentBalance));

        // A request that fails before it reaches the server (a malformed session header).
        TokenInterceptor session = profile.getTokenInterceptor();
        session.setToken("broken\ntoken");
        pullToRefresh(view.findViewById(R.id.profileFragmentSwipeRefreshLayout));
        await(() -> shown(view, R.id.profileFragmentError) && !shown(view, R.id.profileFragmentContainer));
        assertEquals("Error: Internal server error. Tap to retry.", text(view, R.id.profileFragmentError));
        session.setToken(token);
        tap(view, R.id.profileFragmentError);
        await(() -> shown(view, R.id.profileFragmentBalance) && !shown(view, R.id.profileFragmentError));

        get("promo/use/TRAINER");
        pullToRefresh(view.findViewById(R.id.profileFragmentSwipeRefreshLayout));
        await(() -> text(view, R.id.profileFragmentBalance).equals("125,000"));
        assertFalse(((SwipeRefreshLayout) view.findViewById(R.id.profileFragmentSwipeRefreshLayout)).isRefreshing());
    }

    /** P2: log out ends the session at the server and opens the login screen alone. */
    @Test
    public void logOutReturnsToLogin() throws Exception {
        newUserLogsIn();
        ProfileFragment profile = profile();
        tap(profile.requireView(), R.id.btnProfileLogout);
        await(main::isFinishing);
        assertEquals(null, profile.getTokenInterceptor().getToken());
        assertTrue(startNext() instanceof LoginActivity);
        try (Response info = http.newCall(new Request.Builder().url(BASE + "users/info").header("Authorization", token).build()).execute()) {
            assertEquals(401, info.code());
        }
    }

    /** P3: top up: packages -> eSewa stand-in (paid) -> server verification; the balance grows. */
    @Test
    public void topUpThroughESewaIsVerified() throws Exception {
        newUserLogsIn();
        ProfileFragment profile = profile();
        View view = profile.requireView();
        tap(view, R.id.btnProfileTopUp);
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(ResourceIds.package_list_recycler_view) != null);
        RecyclerView packages = dialog().findViewById(ResourceIds.package_list_recycler_view);
        assertEquals(3, rows(packages).size());
        touch(packages, 0);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String ref = "REF" + System.nanoTime();
        Server.markPaid(ref, "TP1");
        ESewaPaymentActivity.setTestPayment(ref);
        try {
            org.robolectric.shadows.ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
            ESewaPaymentActivity wallet = Robolectric.buildActivity(ESewaPaymentActivity.class, pay.intent).create().get();
            shadowOf(main).receiveResult(pay.intent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        } finally {
            ESewaPaymentActivity.setTestPayment(null);
        }
        await(() -> dialog().findViewById(R.id.esewa_verify_message) != null && dialog().isShowing());
        assertEquals("Payment verified: Rs. 100000.00 added to your balance.", text(dialog().getWindow().getDecorView(), R.id.esewa_verify_message));
        await(() -> text(view, R.id.profileFragmentBalance).equals("200,000"));
    }

    /** P4: a coupon code from the server's data adds its amount; the balance reloads. */
    @Test
    public void couponAddsToTheBalance() throws Exception {
        newUserLogsIn();
        View view = profile().requireView();
        tap(view, R.id.btnUseCoupon);
        Dialog coupon = dialog();
        ((EditText) coupon.findViewById(R.id.coupon_code)).setText("WELCOME");
        tap(coupon.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        await(() -> !coupon.isShowing() && snackbar(main).contains("Coupon applied: Rs. 50000.00 added to your balance."));
        await(() -> text(view, R.id.profileFragmentBalance).equals("150,000"));
    }

    /** P5: change password opens ChangePasswordDialog; the form goes through the view model; the result is shown and the new password logs in. */
    @Test
    public void changePasswordWithAResetCode() throws Exception {
        newUserLogsIn();
        View view = profile().requireView();
        post("users/forgotPassword", "email", email);
        Matcher code = Pattern.compile("\\d{6}").matcher(Server.lastMail(email));
        assertTrue(code.find());
        tap(view, R.id.btnProfileChangePassword);
        Dialog change = dialog();
        assertTrue(change instanceof ChangePasswordDialog && change.isShowing());
        ((EditText) change.findViewById(ResourceIds.newPassword)).setText("changed123");
        ((EditText) change.findViewById(ResourceIds.confirmPassword)).setText("changed123");
        ((EditText) change.findViewById(ResourceIds.resetCode)).setText(code.group());
        tap(change.getWindow().getDecorView(), ResourceIds.tvSubmit);
        assertFalse(change.isShowing());
        RequestBody login = RequestBody.create("{\"username\":\"" + username + "\",\"password\":\"changed123\"}", MediaType.get("application/json"));
        await(() -> {
            try (Response response = http.newCall(new Request.Builder().url(BASE + "login").post(login).build()).execute()) {
                return response.isSuccessful();
            }
        });
    }

    /** P6: About: each link row opens its page; Support calls when CALL_PHONE is granted, else asks for it. */
    @Test
    public void aboutRowsOpenTheirPagesAndSupportCalls() throws Exception {
        newUserLogsIn();
        tap(profile().requireView(), R.id.btnAboutUs);
        Activity about = startNext();
        View page = about.getWindow().getDecorView();
        String[][] links = {{"Open Source Libraries", "https://app-server.example/openNepse"}, {"Privacy Policy", "http://app-server.example/privacyNepse"},
                {"Load money to eSewa", "https://www.youtube.com/watch?v=vsAuq_OG3qk"}, {"Forgot eSewa Password", "https://blog.esewa.com.np/forgot-password"},
                {"Special thanks to \nExample Brokers Pvt. Ltd.", "http://brokers.example/"}};
        for (String[] link : links) {
            row(page, link[0]).performClick();
            Intent opened = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        row(page, "Support").performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(about).getNextStartedActivity().getAction());
        assertTrue(java.util.Arrays.asList(shadowOf(about).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(page, "Support").performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.support_phone), call.getDataString());
    }

    /** P7: the ranking dialog lists the leaders, prizes and message; RankingActivity shows the same from a "leader_with_prize" extra. */
    @Test
    public void rankingDialogAndRankingActivity() throws Exception {
        newUserLogsIn();
        ProfileFragment profile = profile();
        tap(profile.requireView(), R.id.btn_ranking);
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(ResourceIds.rvRanking) != null);
        View ranking = dialog().getWindow().getDecorView();
        assertTrue(rows(dialog().findViewById(ResourceIds.rvRanking)).size() > 0);
        assertEquals("First \t\t\tRs. 1000", text(ranking, ResourceIds.tvFirstPrize));
        assertEquals("Third\t\t\tRs. 250 voucher", text(ranking, ResourceIds.tvThirdPrize));
        assertEquals("Practise with virtual money and climb the leaderboard.", text(ranking, ResourceIds.tvSpecialMsg));

        LeaderWithPrize leaders = new ViewModelProvider(profile).get(LeaderViewModel.class).getLeaderResult().getValue();
        Intent intent = new Intent(main, RankingActivity.class).putExtra("leader_with_prize", leaders);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals(rows(dialog().findViewById(ResourceIds.rvRanking)), rows(activity.findViewById(ResourceIds.rvRanking)));
        assertEquals("Second\t\t\tRs. 500", text(screen, ResourceIds.tvSecondPrize));
        assertEquals("Practise with virtual money and climb the leaderboard.", text(screen, ResourceIds.tvSpecialMsg));
    }

    /** P8: the basics page loads in the web view; its back arrow closes it. */
    @Test
    public void basicsPageAndItsBackArrow() throws Exception {
        newUserLogsIn();
        tap(profile().requireView(), R.id.btnLenDen);
        Activity basics = startNext();
        assertTrue(basics instanceof BasicsWebView);
        assertEquals("http://learning-server.example/basics", shadowOf((WebView) basics.findViewById(ResourceIds.webView)).getLastLoadedUrl());
        shadowOf(basics).clickMenuItem(android.R.id.home);
        assertTrue(basics.isFinishing());
    }

    /** P9: the videos button opens the player with a video cued. */
    @Test
    public void videosOpenThePlayer() throws Exception {
        newUserLogsIn();
        tap(profile().requireView(), R.id.btnVideos);
        Activity player = startNext();
        assertTrue(player instanceof YoutubeActivity);
        assertEquals("JFq-Q66NCM0", ((YouTubePlayerView) player.findViewById(ResourceIds.youtubePlayerView)).getPlayer().getCuedVideo());
    }

    /** P10: after a sale (bought shares with fees plus right shares at Rs. 100), the sold history dialog shows its row. */
    @Test
    public void soldHistoryShowsProfitAndLossRows() throws Exception {
        newUserLogsIn();
        get("stocks/buy/BLUE/10");
        get("stocks/applyRightShare/BLUE/2");
        get("stocks/sell/BLUE/12");
        tap(profile().requireView(), R.id.btn_sold_history);
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(ResourceIds.sold_history_recycler_view) != null);
        List<String> rows = rows(dialog().findViewById(ResourceIds.sold_history_recycler_view));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Bluewater Hydropower Ltd. (BLUE)"));
    }

    // ---- the checks these jobs rest on ----

    /** An empty coupon code is refused before sending; a coupon already used is refused by the server; a removal answered No keeps the stock. */
    @Test
    public void emptyAndUsedCouponsAreRefusedAndNoKeepsTheWatchedStock() throws Exception {
        newUserLogsIn();
        get("promo/use/WELCOME");
        get("stocks/addToWatchList/CEDAR");
        View view = profile().requireView();
        tap(view, R.id.btnUseCoupon);
        Dialog coupon = dialog();
        tap(coupon.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        assertEquals("This field is required.", ((EditText) coupon.findViewById(R.id.coupon_code)).getError());
        ((EditText) coupon.findViewById(R.id.coupon_code)).setText("WELCOME");
        tap(coupon.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        await(() -> snackbar(coupon.getWindow().getDecorView()).contains("You have already used this coupon."));
        assertEquals("150,000", text(view, R.id.profileFragmentBalance));

        View list = tab(R.id.action_watch_list);
        RecyclerView watched = list.findViewById(R.id.watchListFragmentRecyclerView);
        await(() -> rows(watched).size() == 1);
        watched.getChildAt(0).performLongClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog().isShowing());
        assertEquals(1, rows(watched).size());
    }
}
