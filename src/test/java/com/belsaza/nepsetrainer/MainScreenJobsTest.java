package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.home.HomeFragment;
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListFragment;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.facebook.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** M1-M7 and H1-H3 of JOBS.md: the main screen and the Home tab, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp") // a phone's screen: the tabs need more room than the default one gives
public class MainScreenJobsTest extends JobTestBase {

    /** A new user signed in through the Facebook stand-in lands on the main screen. */
    private static ActivityController<MainActivity> signIn() throws Exception {
        long n = System.nanoTime();
        LoginManager.setTestAccount("fb" + n, "Main User", "main" + n + "@mail.test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginFacebook).performClick();
        Intent intent = nextIntent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> text(main.get(), R.id.tvBalance).startsWith("Rs "));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text under the view, shown or not (a snackbar may still be sliding in). */
    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static boolean shows(View root, String part) {
        for (String t : allTexts(root)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static Fragment tab(MainActivity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getX() + 2, y = row.getY() + 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void yes(Dialog alert) {
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A trade made straight at the server with the app's own token (setup only). */
    private static int trade(MainActivity a, String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", a.tokenInterceptor.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void tabsSwitchBetweenTheFourScreens() throws Exception {
        MainActivity a = signIn().get();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof LiveFragment);
        assertTrue(tab(a, R.id.action_home) instanceof HomeFragment);
        assertTrue(tab(a, R.id.action_watch_list) instanceof WatchListFragment);
        assertTrue(tab(a, R.id.action_profile) instanceof ProfileFragment);
        assertTrue(tab(a, R.id.action_live) instanceof LiveFragment);
    }

    @Test
    public void indexHeaderAndMarketSummaryPanel() throws Exception {
        MainActivity a = signIn().get();
        await(() -> text(a, R.id.toolbar_subtitle).startsWith("As of "));
        assertEquals("NEPSE", text(a, R.id.tvNepse));
        assertFalse(text(a, R.id.tvNepseIndex).isEmpty());
        assertFalse(text(a, R.id.tvIdxCp).isEmpty());
        a.findViewById(R.id.iv_market_status).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMktStat).getVisibility());
        assertTrue(text(a, R.id.tvMktStat).matches("Market (Open|Close)"));
        assertTrue(text(a, R.id.tvTotalTxn).startsWith("Total Transactions : "));
        a.findViewById(R.id.llMktStat).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.llMktStat).getVisibility());
    }

    @Test
    public void searchSuggestsFromThreeLettersAndOpensTheStock() throws Exception {
        MainActivity a = signIn().get();
        AutoCompleteTextView query = a.searchView.findViewById(R.id.search_src_text);
        // calls made at once on this thread: an answer to a sent search would be posted before the idle ends
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            a.searchView.setQuery("CE", false);
            await(() -> true);
        } finally {
            RxJavaPlugins.reset();
        }
        assertNull(a.getStockListValue());
        a.searchView.setQuery("CED", false);
        await(() -> a.getStockListValue() != null);
        assertEquals(1, a.simpleCursorAdapter.getCount());
        query.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CEDAR", ((com.belsaza.nepsetrainer.entity.live.CompaniesItem) detail.getParcelableExtra("company")).getSymbol());
    }

    @Test
    public void balanceShowsAndTenTapsHideItForGood() throws Exception {
        MainActivity a = signIn().get();
        assertEquals("Rs 100,000", text(a, R.id.tvBalance));
        a.findViewById(R.id.tvBalance).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof ProfileFragment);
        for (int i = 2; i <= 9; i++) {
            a.findViewById(R.id.tvBalance).performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("one more time"));
        a.findViewById(R.id.tvBalance).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tvBalance).getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        assertEquals(View.GONE, again.findViewById(R.id.tvBalance).getVisibility());
    }

    /** Picks the first package, confirms it, and returns the eSewa stand-in's answer. */
    private static Intent[] payFirstPackage(MainActivity a, String referenceId) throws Exception {
        Dialog before = latest();
        a.findViewById(R.id.iv_show_packages).performClick();
        await(() -> latest() != before && ((RecyclerView) latest().findViewById(R.id.package_list_recycler_view)).getChildCount() > 0);
        Dialog packages = latest();
        tapRow(packages.findViewById(R.id.package_list_recycler_view), 0);
        await(() -> latest() != packages);
        assertTrue(shows(latest().getWindow().getDecorView(), "Do you want to top up virtual Rs."));
        yes(latest());
        Intent[] pay = new Intent[1];
        await(() -> { // the app's earlier starts come first
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            pay[0] = next == null ? null : next.intent;
            return pay[0] != null && pay[0].getComponent().getClassName().equals(ESewaPaymentActivity.class.getName());
        });
        ESewaPaymentActivity.setTestPayment(referenceId);
        ESewaPaymentActivity esewa = Robolectric.buildActivity(ESewaPaymentActivity.class, pay[0]).create().get();
        return new Intent[] {pay[0], shadowOf(esewa).getResultIntent(),
                new Intent().putExtra("code", shadowOf(esewa).getResultCode())};
    }

    @Test
    public void topUpThroughEsewaIsVerifiedWithRetry() throws Exception {
        MainActivity a = signIn().get();
        // unpaid: the stand-in cancels, nothing is verified
        Intent[] unpaid = payFirstPackage(a, null);
        assertEquals(Activity.RESULT_CANCELED, unpaid[2].getIntExtra("code", 0));
        shadowOf(a).receiveResult(unpaid[0], Activity.RESULT_CANCELED, unpaid[1]);
        await(() -> shows(a.getWindow().getDecorView(), "Your transaction has been cancelled."));
        // paid in the wallet but not yet known to the server: refused, then the retry verifies it
        String ref = "REF" + System.nanoTime();
        Intent[] paid = payFirstPackage(a, ref);
        assertEquals(Activity.RESULT_OK, paid[2].getIntExtra("code", 0));
        shadowOf(a).receiveResult(paid[0], Activity.RESULT_OK, paid[1]);
        await(() -> latest() != null && latest().findViewById(R.id.esewa_verify_retry_button) != null
                && latest().findViewById(R.id.esewa_verify_retry_button).getVisibility() == View.VISIBLE);
        assertTrue(text(latest(), R.id.esewa_verify_message).contains(ref));
        ESewaPaymentActivity.setTestPayment(null);
        Server.markPaid(ref, new org.json.JSONObject(paid[1].getStringExtra("com.esewa.android.sdk.paymentConfirmation"))
                .getString("productId"));
        Dialog failed = latest();
        failed.findViewById(R.id.esewa_verify_retry_button).performClick();
        await(() -> latest() != failed && latest().isShowing());
        assertEquals("Esewa Payment", text(latest(), R.id.esewa_verify_header));
        await(() -> !text(a, R.id.tvBalance).equals("Rs 100,000"));
        latest().findViewById(R.id.esewa_verify_ok).performClick();
        assertFalse(latest().isShowing());
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void sponsorPanelOpensItsDetail() throws Exception {
        MainActivity a = signIn().get();
        await(() -> a.findViewById(R.id.sponsorLL).getVisibility() == View.VISIBLE);
        assertFalse(text(a, R.id.tvSponsorTitle).isEmpty());
        assertTrue(text(a, R.id.tvSponsorName).contains("\n"));
        a.findViewById(R.id.sponsorLL).performClick();
        assertTrue(latest().isShowing());
        assertEquals(text(a, R.id.tvSponsorTitle), text(latest(), R.id.sponsor_detail_title));
        assertFalse(text(latest(), R.id.sponsor_detail_message).isEmpty());
    }

    @Test
    public void leaderboardOpensFromTheAnimation() throws Exception {
        MainActivity a = signIn().get();
        a.findViewById(R.id.iv_verify_payment).performClick();
        await(() -> latest() != null && latest().findViewById(R.id.rvRanking) != null
                && ((RecyclerView) latest().findViewById(R.id.rvRanking)).getChildCount() > 0);
        assertFalse(text(latest(), R.id.tvFirstPrize).isEmpty());
    }

    @Test
    public void homeListsHoldingsWithProfitOrLossAndNetWorth() throws Exception {
        MainActivity a = signIn().get();
        assertEquals(200, trade(a, "stocks/buy/BLUE/10"));
        View home = tab(a, R.id.action_home).requireView();
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("BLUE", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals("10", ((TextView) list.getChildAt(0).findViewById(R.id.quantityText)).getText().toString());
        assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.profitLossText)).getText().toString().isEmpty());
        await(() -> ((TextView) home.findViewById(R.id.homeNetWorth)).getText().toString().startsWith("Net Worth : Rs "));
        assertTrue(((TextView) home.findViewById(R.id.homeBalance)).getText().toString().startsWith("Balance : Rs "));
    }

    /** Taps the holding in the Home list and returns its sheet. */
    private static Dialog sheetOf(RecyclerView list, int position) throws Exception {
        Dialog before = latest();
        list.getChildAt(position).performClick();
        await(() -> latest() != before && latest().findViewById(R.id.sheetSell) != null);
        return latest();
    }

    /** Taps the button and says YES to the alert it opens. */
    private static void confirm(Dialog dialog, int button) throws Exception {
        dialog.findViewById(button).performClick();
        await(() -> latest() instanceof AlertDialog);
        yes(latest());
        await(() -> !dialog.isShowing());
    }

    @Test
    public void holdingSheetSellsNoMoreThanHeld() throws Exception {
        MainActivity a = signIn().get();
        assertEquals(200, trade(a, "stocks/buy/ALPHA/10"));
        RecyclerView list = tab(a, R.id.action_home).requireView().findViewById(R.id.homeRecyclerView);
        await(() -> list.getChildCount() == 1);
        Dialog sheet = sheetOf(list, 0);
        assertEquals("Quantity : 10", text(sheet, R.id.sheetQuantity));
        assertEquals(View.GONE, sheet.findViewById(R.id.sheetRightShare).getVisibility());
        confirm(sheet, R.id.sheetSell);
        await(() -> latest().findViewById(R.id.sellQuantity) != null);
        Dialog sell = latest();
        assertEquals("10", text(sell, R.id.sellQuantity));
        ((EditText) sell.findViewById(R.id.sellQuantity)).setText("11");
        sell.findViewById(R.id.sellConfirm).performClick();
        await(() -> shows(sell.getWindow().getDecorView(), "You hold only 10 shares of ALPHA"));
        assertTrue(sell.isShowing());
        ((EditText) sell.findViewById(R.id.sellQuantity)).setText("10");
        sell.findViewById(R.id.sellConfirm).performClick();
        await(() -> latest().findViewById(R.id.receiptMessage) != null);
        assertFalse(sell.isShowing());
        assertTrue(text(latest(), R.id.receiptMessage).startsWith("Sold 10 shares of ALPHA"));
        latest().findViewById(R.id.receiptOk).performClick();
        assertFalse(latest().isShowing());
        await(() -> list.getChildCount() == 0);
    }

    @Test
    public void holdingSheetAppliesForRightSharesAndOffersTopUpWhenShort() throws Exception {
        MainActivity a = signIn().get();
        assertEquals(200, trade(a, "stocks/buy/DELTA/100"));
        View home = tab(a, R.id.action_home).requireView();
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        await(() -> list.getChildCount() == 1);
        Dialog sheet = sheetOf(list, 0);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sheetRightShare).getVisibility());
        confirm(sheet, R.id.sheetRightShare);
        await(() -> "130".equals(((TextView) list.getChildAt(0).findViewById(R.id.quantityText)).getText().toString()));
        assertTrue(shows(a.getWindow().getDecorView(), "Applied for 30 right shares of DELTA"));
        // spend nearly all the balance on more shares: their right shares then cost more than is left
        for (int q : new int[] {100, 10, 1}) {
            while (trade(a, "stocks/buy/DELTA/" + q) == 200) {
                continue;
            }
        }
        confirm(sheetOf(list, 0), R.id.sheetRightShare);
        await(() -> shows(a.getWindow().getDecorView(), "Not enough balance"));
        Dialog before = latest();
        for (View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "Top Up".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        await(() -> latest() != before && latest().findViewById(R.id.package_list_recycler_view) != null);
    }

    @Test
    public void holdingOpensItsDetailAndReloadsAfterABuyThere() throws Exception {
        ActivityController<MainActivity> main = signIn();
        MainActivity a = main.get();
        assertEquals(200, trade(a, "stocks/buy/CEDAR/1"));
        RecyclerView list = tab(a, R.id.action_home).requireView().findViewById(R.id.homeRecyclerView);
        await(() -> list.getChildCount() == 1);
        sheetOf(list, 0).findViewById(R.id.sheetCompany).performClick();
        Intent intent = nextIntent();
        assertEquals(StockDetailActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.buyStocksButton) != null);
        Dialog before = latest();
        detail.findViewById(R.id.buyStocksButton).performClick();
        yes(latest());
        await(() -> latest() != before && latest().findViewById(R.id.buy_stocks_quantity) != null);
        Dialog buy = latest();
        ((EditText) buy.findViewById(R.id.buy_stocks_quantity)).setText("4");
        buy.findViewById(R.id.buy_stocks_button).performClick();
        await(() -> !buy.isShowing());
        main.restart().start().resume();
        await(() -> "5".equals(((TextView) list.getChildAt(0).findViewById(R.id.quantityText)).getText().toString()));
    }
}
