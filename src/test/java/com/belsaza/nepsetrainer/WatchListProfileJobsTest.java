package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.youtube.player.YouTubePlayerView;

import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize;
import com.belsaza.nepsetrainer.entity.ranking.WeeklyPrizeResponse;
import com.belsaza.nepsetrainer.leader.LeaderViewModel;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.main.profile.BasicsWebView;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.profile.RankingActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.belsaza.nepsetrainer.utils.ChangePasswordDialog;
import com.belsaza.nepsetrainer.utils.RankingDialog;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;
import com.belsaza.nepsetrainer.utils.YoutubeActivity;
import com.belsaza.nepsetrainer.watchlist.WatchListAdapter;

import backend.Server;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Jobs W1 and P1-P10 (JOBS.md): the Watch list and Profile tabs and what they open, as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the tabs need more room than the default one gives
public class WatchListProfileJobsTest extends JobTestBase {

    private ProfileFragment profile() throws Exception {
        ProfileFragment profile = (ProfileFragment) tab(R.id.action_profile);
        await(() -> shown(profile.requireView(), R.id.profileFragmentBalance));
        return profile;
    }

    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static PopupWindow tooltip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    /**
     * W1: first-visit tooltip, empty list, load, a row opens the detail, a long-press answered No keeps the stock and
     * YES removes it, an add in the detail reloads the list, pull to refresh.
     */
    @Test
    public void watchListLoadsOpensRemovesAndReloadsAfterAnAdd() throws Exception {
        newUser();
        View view = tab(R.id.action_watch_list).requireView();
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
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertEquals(1, rows(list).size());
        list.getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> shown(view, R.id.watchListFragmentError) && shows(main, "ALPHA removed from your watch list."));

        controller.pause();
        StockDetailActivity stock = Robolectric.buildActivity(StockDetailActivity.class, detail).setup().get();
        stock.findViewById(ResourceIds.addToWatchlistButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> shows(stock, "ALPHA added to your watch list."));
        controller.resume();
        await(() -> shown(view, R.id.watchListFragmentRecyclerView) && rows(list).size() == 1);

        // ALPHA not moved, bound to the row that showed its move: no red or green.
        WatchListAdapter adapter = (WatchListAdapter) list.getAdapter();
        WatchListAdapter.WatchViewHolder row = (WatchListAdapter.WatchViewHolder) list.findViewHolderForAdapterPosition(0);
        adapter.getItemList().set(0, unmoved("ALPHA"));
        adapter.onBindViewHolder(row, 0);
        assertEquals(row.getChangeView().getCurrentTextColor(), row.getPercentView().getCurrentTextColor());

        // The tab left while the list still loads: the window takes touches again.
        leaveWhileLoading(R.id.action_watch_list);

        // The session ended elsewhere: a refresh of the list logs out.
        View again = tab(R.id.action_watch_list).requireView();
        await(() -> shown(again, R.id.watchListFragmentRecyclerView));
        get("users/logout");
        pullToRefresh(again.findViewById(R.id.watchListFragmentSwipeRefreshLayout));
        await(main::isFinishing);
        assertTrue(startNext() instanceof LoginActivity);
    }


    // ---- Profile ----

    /** P1: name, user name, balance and the first-visit tooltip; a failed load offers retry; pull to refresh shows a change made elsewhere. */
    @Test
    public void profileShowsTheAccountRetriesAndRefreshes() throws Exception {
        newUser();
        ProfileFragment profile = profile();
        View view = profile.requireView();
        assertTrue(tooltip().isShowing());
        assertEquals(main.getString(R.string.profile_intro), ((TextView) tooltip().getContentView()).getText().toString());
        assertEquals("Pro File", text(view, R.id.profileFragmentName));
        assertEquals(username, text(view, R.id.profileFragmentEmail));
        assertEquals("100,000", text(view, R.id.profileFragmentBalance));

        // A request that fails before it reaches the server (a malformed session header), once the stored user's
        // updates, which hand the valid token on again, have settled.
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled);
        TokenInterceptor session = profile.getTokenInterceptor();
        String token = session.getToken();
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
        newUser();
        tap(profile().requireView(), R.id.btnProfileLogout);
        await(main::isFinishing);
        assertTrue(startNext() instanceof LoginActivity);
        assertEquals(401, get("users/info"));
    }

    /**
     * P3: top up: packages -> eSewa stand-in (paid real Rs. 100 for virtual Rs. 100000) -> server verification; the
     * balance grows; a second top-up is verified once; a third, refused before the server knows of it, is verified by
     * the retry in one dialog.
     */
    @Test
    public void topUpThroughESewaIsVerified() throws Exception {
        newUser();
        View view = profile().requireView();
        for (String balance : new String[] {"200,000", "300,000"}) {
            tap(view, R.id.btnProfileTopUp);
            String ref = "REF" + System.nanoTime();
            Server.markPaid(ref, "TP1");
            long before = verifyDialogs();
            JSONObject paid = new JSONObject(payFirstPackage(main, ref).getStringExtra("com.esewa.android.sdk.paymentConfirmation"));
            assertEquals("100", paid.getString("totalAmount"));
            assertEquals("TopUp100000", paid.getString("productName"));
            await(() -> verifyDialogs() > before && dialog().isShowing());
            assertEquals("Payment verified: Rs. 100000.00 added to your balance.", text(dialog(), R.id.esewa_verify_message));
            await(() -> text(view, R.id.profileFragmentBalance).equals(balance));
            assertEquals(before + 1, verifyDialogs());
        }

        tap(view, R.id.btnProfileTopUp);
        String late = "REF" + System.nanoTime();
        payFirstPackage(main, late);
        await(() -> dialog().findViewById(R.id.esewa_verify_retry_button) != null
                && dialog().findViewById(R.id.esewa_verify_retry_button).getVisibility() == View.VISIBLE);
        assertTrue(text(dialog(), R.id.esewa_verify_message).contains(late));
        Server.markPaid(late, "TP1");
        Dialog failed = dialog();
        long before = verifyDialogs();
        failed.findViewById(R.id.esewa_verify_retry_button).performClick();
        await(() -> dialog() != failed && dialog().isShowing());
        assertEquals("Payment verified: Rs. 100000.00 added to your balance.", text(dialog(), R.id.esewa_verify_message));
        await(() -> text(view, R.id.profileFragmentBalance).equals("400,000"));
        assertEquals(before + 1, verifyDialogs());
    }

    /**
     * P4: an empty code is refused before sending; a coupon code from the server's data adds its amount and the
     * balance reloads; the same code again, in the same visit, is refused in its dialog.
     */
    @Test
    public void couponAddsToTheBalanceOnce() throws Exception {
        newUser();
        View view = profile().requireView();
        tap(view, R.id.btnUseCoupon);
        Dialog coupon = dialog();
        tap(coupon.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        assertEquals("This field is required.", ((EditText) coupon.findViewById(R.id.coupon_code)).getError());
        ((EditText) coupon.findViewById(R.id.coupon_code)).setText("WELCOME");
        tap(coupon.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        await(() -> !coupon.isShowing() && shows(main, "Coupon applied: Rs. 50000.00 added to your balance."));
        await(() -> text(view, R.id.profileFragmentBalance).equals("150,000"));

        tap(view, R.id.btnUseCoupon);
        Dialog again = dialog();
        ((EditText) again.findViewById(R.id.coupon_code)).setText("WELCOME");
        tap(again.getWindow().getDecorView(), R.id.btnSubmitCoupon);
        await(() -> shows(again.getWindow().getDecorView(), "You have already used this coupon."));
        assertTrue(again.isShowing());
        assertEquals("150,000", text(view, R.id.profileFragmentBalance));
    }

    /** Fills ChangePasswordDialog, opened from the profile, and submits it. */
    private void changePassword(View profile, String password, String resetCode) {
        tap(profile, R.id.btnProfileChangePassword);
        Dialog change = dialog();
        assertTrue(change instanceof ChangePasswordDialog && change.isShowing());
        ((EditText) change.findViewById(ResourceIds.newPassword)).setText(password);
        ((EditText) change.findViewById(ResourceIds.confirmPassword)).setText(password);
        ((EditText) change.findViewById(ResourceIds.resetCode)).setText(resetCode);
        tap(change.getWindow().getDecorView(), ResourceIds.tvSubmit);
        assertFalse(change.isShowing());
    }

    /** P5: change password: a wrong reset code is refused and said; the mailed one changes it, and the new password logs in. */
    @Test
    public void changePasswordWithAResetCode() throws Exception {
        newUser();
        View view = profile().requireView();
        post("users/forgotPassword", "email", email);
        Matcher code = Pattern.compile("\\d{6}").matcher(Server.lastMail(email));
        assertTrue(code.find());
        changePassword(view, "changed123", "wrong-code");
        await(() -> shows(main, "Invalid reset code."));
        changePassword(view, "changed123", code.group());
        RequestBody login = RequestBody.create("{\"username\":\"" + username + "\",\"password\":\"changed123\"}", MediaType.get("application/json"));
        await(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "login").post(login).build()).execute()) {
                return response.isSuccessful();
            }
        });
    }

    /** P6: About: each link row opens its page; Support calls when CALL_PHONE is granted, else asks for it. */
    @Test
    public void aboutRowsOpenTheirPagesAndSupportCalls() throws Exception {
        newUser();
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
        newUser();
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

        // A week with two prizes only: the dialog and RankingActivity show them and the leaders.
        WeeklyPrizeResponse two = new WeeklyPrizeResponse(leaders.getWeeklyPrizeResponse().getWeeklyPrize().subList(0, 2), null, 200);
        LeaderWithPrize twoPrizes = new LeaderWithPrize(leaders.getRankingResponse(), two, leaders.getSpecialMsgResponse(), 200, null);
        new RankingDialog(main, twoPrizes).showRanking();
        assertTrue(rows(dialog().findViewById(ResourceIds.rvRanking)).size() > 0);
        assertEquals("Second\t\t\tRs. 500", text(dialog(), ResourceIds.tvSecondPrize));
        intent = new Intent(main, RankingActivity.class).putExtra("leader_with_prize", twoPrizes);
        assertEquals("Second\t\t\tRs. 500", text(Robolectric.buildActivity(RankingActivity.class, intent).setup().get().getWindow().getDecorView(), ResourceIds.tvSecondPrize));
    }

    /** P8: the basics page loads in the web view; its back arrow closes it. */
    @Test
    public void basicsPageAndItsBackArrow() throws Exception {
        newUser();
        tap(profile().requireView(), R.id.btnLenDen);
        Activity basics = startNext();
        assertTrue(basics instanceof BasicsWebView);
        assertEquals("https://learning-server.example/basics", shadowOf((WebView) basics.findViewById(ResourceIds.webView)).getLastLoadedUrl());
        shadowOf(basics).clickMenuItem(android.R.id.home);
        assertTrue(basics.isFinishing());
    }

    /** P9: the videos button opens the player with a video cued. */
    @Test
    public void videosOpenThePlayer() throws Exception {
        newUser();
        tap(profile().requireView(), R.id.btnVideos);
        Activity player = startNext();
        assertTrue(player instanceof YoutubeActivity);
        assertEquals("JFq-Q66NCM0", ((YouTubePlayerView) player.findViewById(ResourceIds.youtubePlayerView)).getPlayer().getCuedVideo());
    }

    /** P10: after a sale (bought shares with fees plus right shares at Rs. 100), the sold history dialog shows its row. */
    @Test
    public void soldHistoryShowsProfitAndLossRows() throws Exception {
        newUser();
        assertEquals(200, get("stocks/buy/BLUE/10"));
        assertEquals(200, get("stocks/applyRightShare/BLUE/2"));
        assertEquals(200, get("stocks/sell/BLUE/12"));
        tap(profile().requireView(), R.id.btn_sold_history);
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(ResourceIds.sold_history_recycler_view) != null);
        List<String> rows = rows(dialog().findViewById(ResourceIds.sold_history_recycler_view));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Bluewater Hydropower Ltd. (BLUE)"));
    }
}
