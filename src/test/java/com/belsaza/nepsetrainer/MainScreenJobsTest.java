/*
 * Robolectric tests that drive MainActivity as a newly created user through its four tabs, the
 * index header, stock search, the balance, eSewa top-up, the sponsor panel and the leaderboard,
 * and then through the Home tab's holdings with their sell, right-share and buy flows. Each test
 * creates its user first, either directly or through homeWith, acts on views, and waits with await
 * for conditions that depend on answers arriving later. Home tests create holdings by calling the
 * server directly, then reach each dialog through sheetOf and confirm. Those helpers compare the
 * current dialog with the one shown before, so an older dialog is never taken for the new one.
 */
package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.home.HomeFragment;
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListFragment;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** M1-M7 and H1-H3 of JOBS.md: the main screen and the Home tab, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp") // a phone's screen: the tabs need more room than the default one gives
public class MainScreenJobsTest extends JobTestBase {

    @Test
    public void tabsSwitchBetweenTheFourScreens() throws Exception {
        MainActivity a = newUser();
        // Live is the tab shown at start, before any tab is tapped; the later checks switch away
        // from it and back to it.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof LiveFragment);
        assertTrue(tab(R.id.action_home) instanceof HomeFragment);
        assertTrue(tab(R.id.action_watch_list) instanceof WatchListFragment);
        assertTrue(tab(R.id.action_profile) instanceof ProfileFragment);
        assertTrue(tab(R.id.action_live) instanceof LiveFragment);
    }

    @Test
    public void indexHeaderAndMarketSummaryPanel() throws Exception {
        MainActivity a = newUser();
        // The header is filled only once index data arrives, and the "As of " subtitle marks that
        // point, so the index fields are read after it.
        await(() -> text(a, R.id.toolbar_subtitle).startsWith("As of "));
        assertEquals("NEPSE", text(a, R.id.tvNepse));
        assertFalse(text(a, R.id.tvNepseIndex).isEmpty());
        assertFalse(text(a, R.id.tvIdxCp).isEmpty());
        // The status icon opens the summary panel, and a tap on the panel itself closes it again
        // at the end.
        a.findViewById(R.id.iv_market_status).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMktStat).getVisibility());
        assertTrue(text(a, R.id.tvMktStat).matches("Market (Open|Close)"));
        assertTrue(text(a, R.id.tvTotalTxn).startsWith("Total Transactions : "));
        a.findViewById(R.id.llMktStat).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.llMktStat).getVisibility());
    }

    /** M3: two letters send nothing; three suggest the matches, one opens its stock; a text that matches nothing says so. */
    @Test
    public void searchSuggestsFromThreeLettersAndOpensTheStock() throws Exception {
        MainActivity a = newUser();
        // The text field inside the SearchView is looked up by its id so that its item click
        // listener can be called further down.
        AutoCompleteTextView query = a.searchView.findViewById(R.id.search_src_text);
        // calls made at once on this thread: an answer to a sent search would be posted before the idle ends
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            a.searchView.setQuery("CE", false);
            // Waiting on a condition that already holds only gives queued work a turn, so an
            // answer to a search, had one been sent, would have set the list before the null
            // check.
            await(() -> true);
        } finally {
            // Restoring the default schedulers in finally keeps the trampoline from leaking into
            // later steps and tests, even if await throws.
            RxJavaPlugins.reset();
        }
        assertNull(a.getStockListValue());
        a.searchView.setQuery("CED", false);
        await(() -> a.getStockListValue() != null);
        // "CED" must narrow the suggestions to exactly one, which the next lines show to be CEDAR.
        assertEquals(1, a.simpleCursorAdapter.getCount());
        // The listener is called directly for position 0 with no parent or view, standing for a
        // tap on the first suggestion.
        query.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CEDAR", ((com.belsaza.nepsetrainer.entity.live.CompaniesItem) detail.getParcelableExtra("company")).getSymbol());

        a.searchView.setQuery("XYZ", false);
        await(() -> shows(a, "No company matches \"XYZ\"."));
    }

    @Test
    public void balanceShowsAndTenTapsHideItForGood() throws Exception {
        MainActivity a = newUser();
        // A new user starts with Rs 100,000, the same amount the balance comparisons further down
        // rely on.
        assertEquals("Rs 100,000", text(a, R.id.tvBalance));
        a.findViewById(R.id.tvBalance).performClick();
        // The first tap on the balance switches to the Profile tab, and counting the hiding taps
        // starts with it.
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof ProfileFragment);
        // Taps two to nine: with the first tap, nine taps in all, after which the toast warns that
        // one more tap remains; the tenth tap below hides the balance.
        for (int i = 2; i <= 9; i++) {
            a.findViewById(R.id.tvBalance).performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("one more time"));
        a.findViewById(R.id.tvBalance).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tvBalance).getVisibility());
        // A freshly built MainActivity still hides the balance, so the hidden state outlives the
        // activity that set it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        assertEquals(View.GONE, again.findViewById(R.id.tvBalance).getVisibility());
    }

    /** M5: unpaid, the top-up is cancelled; paid but not yet known to the server, refused, then the retry verifies it; one dialog each. */
    @Test
    public void topUpThroughEsewaIsVerifiedWithRetry() throws Exception {
        MainActivity a = newUser();
        a.findViewById(R.id.iv_show_packages).performClick();
        // A null reference stands for a payment that was not made, which ends in the cancel
        // message.
        payFirstPackage(a, null);
        await(() -> shows(a, "Your transaction has been cancelled."));

        // A reference unique to this run keeps it from matching any payment the server already
        // knows.
        String ref = "REF" + System.nanoTime();
        long before = verifyDialogs();
        a.findViewById(R.id.iv_show_packages).performClick();
        Intent paid = payFirstPackage(a, ref);
        // The server does not yet know this reference, so verification fails and the dialog offers
        // its retry button.
        await(() -> dialog().findViewById(R.id.esewa_verify_retry_button) != null
                && dialog().findViewById(R.id.esewa_verify_retry_button).getVisibility() == View.VISIBLE);
        assertTrue(text(dialog(), R.id.esewa_verify_message).contains(ref));
        // The payment is marked at the server under the productId carried in the confirmation
        // JSON, so the retry can find it.
        Server.markPaid(ref, new org.json.JSONObject(paid.getStringExtra("com.esewa.android.sdk.paymentConfirmation"))
                .getString("productId"));
        // The failed dialog is kept so that the dialog opened by the retry can be told apart from
        // it.
        Dialog failed = dialog();
        failed.findViewById(R.id.esewa_verify_retry_button).performClick();
        await(() -> dialog() != failed && dialog().isShowing());
        assertEquals("Esewa Payment", text(dialog(), R.id.esewa_verify_header));
        await(() -> !text(a, R.id.tvBalance).equals("Rs 100,000"));
        // Two dialogs for this top-up: the refused one and the verified one.
        assertEquals(before + 2, verifyDialogs());
        dialog().findViewById(R.id.esewa_verify_ok).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void sponsorPanelOpensItsDetail() throws Exception {
        MainActivity a = newUser();
        await(() -> a.findViewById(R.id.sponsorLL).getVisibility() == View.VISIBLE);
        assertFalse(text(a, R.id.tvSponsorTitle).isEmpty());
        // The sponsor name is shown on more than one line.
        assertTrue(text(a, R.id.tvSponsorName).contains("\n"));
        a.findViewById(R.id.sponsorLL).performClick();
        assertTrue(dialog().isShowing());
        assertEquals(text(a, R.id.tvSponsorTitle), text(dialog(), R.id.sponsor_detail_title));
        assertFalse(text(dialog(), R.id.sponsor_detail_message).isEmpty());
    }

    @Test
    public void leaderboardOpensFromTheAnimation() throws Exception {
        MainActivity a = newUser();
        // The iv_verify_payment view opens a dialog whose ranking list fills only once the leaders
        // load, hence the wait on its child count.
        a.findViewById(R.id.iv_verify_payment).performClick();
        await(() -> dialog() != null && dialog().findViewById(R.id.rvRanking) != null
                && ((RecyclerView) dialog().findViewById(R.id.rvRanking)).getChildCount() > 0);
        assertFalse(text(dialog(), R.id.tvFirstPrize).isEmpty());
    }

    /** A new user who bought that (at the server, setup only), on the Home tab: its list, the holding shown. */
    private RecyclerView homeWith(String purchase) throws Exception {
        newUser();
        // The purchase is given as "SYMBOL/quantity" and made at the server, not through the UI,
        // so only the Home list's display is under test.
        assertEquals(200, get("stocks/buy/" + purchase));
        RecyclerView list = tab(R.id.action_home).requireView().findViewById(R.id.homeRecyclerView);
        // One row means the single holding bought above has loaded.
        await(() -> list.getChildCount() == 1);
        return list;
    }

    @Test
    public void homeListsHoldingsWithProfitOrLossAndNetWorth() throws Exception {
        RecyclerView list = homeWith("BLUE/10");
        assertEquals("BLUE", text(list.getChildAt(0), R.id.text1));
        assertEquals("10", text(list.getChildAt(0), R.id.quantityText));
        assertFalse(text(list.getChildAt(0), R.id.profitLossText).isEmpty());
        // The net worth is awaited rather than read at once; the balance line is checked after it
        // shows.
        await(() -> text(main, R.id.homeNetWorth).startsWith("Net Worth : Rs "));
        assertTrue(text(main, R.id.homeBalance).startsWith("Balance : Rs "));
    }

    /** Taps the holding in the Home list and returns its sheet. */
    private static Dialog sheetOf(RecyclerView list, int position) throws Exception {
        Dialog before = dialog();
        list.getChildAt(position).performClick();
        // Requiring sheetSell identifies the holding sheet among other dialogs.
        await(() -> dialog() != before && dialog().findViewById(R.id.sheetSell) != null);
        return dialog();
    }

    /** Taps the button and says YES to the alert it opens. */
    private static void confirm(Dialog sheet, int button) throws Exception {
        sheet.findViewById(button).performClick();
        // The button first opens an AlertDialog; only after YES does the sheet close.
        await(() -> dialog() instanceof AlertDialog);
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> !sheet.isShowing());
    }

    @Test
    public void holdingSheetSellsNoMoreThanHeld() throws Exception {
        RecyclerView list = homeWith("ALPHA/10");
        Dialog sheet = sheetOf(list, 0);
        assertEquals("Quantity : 10", text(sheet, R.id.sheetQuantity));
        // For ALPHA/10 the right-share button is hidden, unlike DELTA/100 in the next test.
        assertEquals(View.GONE, sheet.findViewById(R.id.sheetRightShare).getVisibility());
        confirm(sheet, R.id.sheetSell);
        await(() -> dialog().findViewById(R.id.sellQuantity) != null);
        Dialog sell = dialog();
        // The sell field starts at the quantity held.
        assertEquals("10", text(sell, R.id.sellQuantity));
        ((EditText) sell.findViewById(R.id.sellQuantity)).setText("11");
        sell.findViewById(R.id.sellConfirm).performClick();
        // Asking for 11 of 10 shares is refused inside the dialog, which stays open for a
        // corrected quantity.
        await(() -> shows(sell.getWindow().getDecorView(), "You hold only 10 shares of ALPHA"));
        assertTrue(sell.isShowing());
        ((EditText) sell.findViewById(R.id.sellQuantity)).setText("10");
        sell.findViewById(R.id.sellConfirm).performClick();
        await(() -> dialog().findViewById(R.id.receiptMessage) != null);
        assertFalse(sell.isShowing());
        assertTrue(text(dialog(), R.id.receiptMessage).startsWith("Sold 10 shares of ALPHA"));
        dialog().findViewById(R.id.receiptOk).performClick();
        assertFalse(dialog().isShowing());
        // Selling every share removes the holding's row.
        await(() -> list.getChildCount() == 0);
    }

    @Test
    public void holdingSheetAppliesForRightSharesAndOffersTopUpWhenShort() throws Exception {
        RecyclerView list = homeWith("DELTA/100");
        Dialog sheet = sheetOf(list, 0);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sheetRightShare).getVisibility());
        confirm(sheet, R.id.sheetRightShare);
        // 100 held plus the 30 right shares makes 130.
        await(() -> "130".equals(text(list.getChildAt(0), R.id.quantityText)));
        assertTrue(shows(main, "Applied for 30 right shares of DELTA"));
        // spend nearly all the balance on more shares: their right shares then cost more than is left
        for (int q : new int[] {100, 10, 1}) {
            // The request itself is the work: buy 100 at a time until refused, then 10, then 1,
            // leaving less than any one share costs.
            while (get("stocks/buy/DELTA/" + q) == 200) {
                continue;
            }
        }
        // The sheet is reopened because confirm closed the one used before.
        confirm(sheetOf(list, 0), R.id.sheetRightShare);
        await(() -> shows(main, "Not enough balance"));
        Dialog before = dialog();
        // The Top Up action is found by its text among the window's touchable views, since it has
        // no id used here.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "Top Up".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // Top Up opens the package list dialog.
        await(() -> dialog() != before && dialog().findViewById(R.id.package_list_recycler_view) != null);
    }

    /** H3: a buy on the detail the holding opens reloads the holdings and the net worth. */
    @Test
    public void holdingOpensItsDetailAndReloadsAfterABuyThere() throws Exception {
        RecyclerView list = homeWith("CEDAR/1");
        await(() -> text(main, R.id.homeNetWorth).startsWith("Net Worth : Rs "));
        // The net worth is recorded so that its change after the buy can be seen.
        String netWorth = text(main, R.id.homeNetWorth);
        sheetOf(list, 0).findViewById(R.id.sheetCompany).performClick();
        Intent intent = nextIntent();
        assertEquals(StockDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the main screen before building the detail mirrors leaving it, and
        // restarting it later is what reloads the holdings.
        controller.pause().stop();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.buyStocksButton) != null);
        Dialog before = dialog();
        detail.findViewById(R.id.buyStocksButton).performClick();
        // The buy button first shows an alert; YES leads to the quantity dialog.
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> dialog() != before && dialog().findViewById(R.id.buy_stocks_quantity) != null);
        Dialog buy = dialog();
        ((EditText) buy.findViewById(R.id.buy_stocks_quantity)).setText("4");
        buy.findViewById(R.id.buy_stocks_button).performClick();
        await(() -> !buy.isShowing());
        controller.restart().start().resume();
        // 1 share held plus 4 bought makes 5, and the net worth must differ from the value
        // recorded before.
        await(() -> "5".equals(text(list.getChildAt(0), R.id.quantityText)) && !text(main, R.id.homeNetWorth).equals(netWorth));
    }
}
