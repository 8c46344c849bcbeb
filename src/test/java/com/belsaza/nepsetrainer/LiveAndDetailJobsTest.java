/*
 * Drives the app as a freshly signed-up user through the Live table and a stock's detail screen,
 * with the test server from JobTestBase answering its calls. Each test starts with newUser, which
 * sets main; openStock then waits for the six-row Live table, taps the chosen symbol's row, builds
 * the detail activity with startNext and waits for its summary chart to load. The helpers near the
 * end read only the rows attached to the RecyclerView, so the tall screen in @Config keeps every
 * row on screen. The first test stops and restarts the shared static server, so it must leave it
 * running on the same port.
 */
package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belsaza.nepsetrainer.entity.live.CompaniesItem;
import com.belsaza.nepsetrainer.entity.live.stock.StockNews;
import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockNewsDetailActivity;
import com.belsaza.nepsetrainer.news.NewsAdapter;
import com.belsaza.nepsetrainer.soldhistory.live.StockAdapter;
import com.belsaza.nepsetrainer.utils.DateAxisFormatter;
import com.belsaza.nepsetrainer.utils.TimeAxisFormatter;
import com.facebook.ads.AdView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Server;

/** L1 (the Live tab) and D1 to D4 (a stock's detail: summary and chart, watch list, buy, news), as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1280dp") // a tall screen, so the whole table and detail fit
public class LiveAndDetailJobsTest extends JobTestBase {

    /**
     * Clicks each header twice, expecting ascending and then descending order, opens the first
     * row, refreshes, then sees the error and retry path while the server is down.
     */
    @Test
    public void liveTableLoadsSortsOpensAStockRefreshesAndRetries() throws Exception {
        newUser();
        RecyclerView table = main.findViewById(R.id.liveFragmentRecyclerView);
        // The test server's Live table has six companies; openStock waits for the same count.
        await(() -> table.getVisibility() == View.VISIBLE && rows(table).size() == 6);
        assertTooltip(main.getString(R.string.live_intro));

        // Each pair is a header to click and the row field whose order it sets: name, last traded
        // price, volume and percent change.
        int[][] headers = {{R.id.liveFragmentNameHeader, R.id.liveItemSymbol}, {R.id.liveFragmentLtpHeader, R.id.liveItemLtp},
                {R.id.liveFragmentVolumeHeader, R.id.liveItemVolume}, {R.id.liveFragmentPercentHeader, R.id.liveItemChange}};
        // One header's second click reverses the order its first click set, and each header starts
        // again from ascending.
        for (int[] header : headers) {
            main.findViewById(header[0]).performClick();
            assertSorted(column(table, header[1]), 1);
            main.findViewById(header[0]).performClick();
            assertSorted(column(table, header[1]), -1);
        }

        // The started intent is read with no looper idle or await in between, so the click itself
        // must start the detail screen.
        table.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(column(table, R.id.liveItemSymbol).get(0), ((CompaniesItem) detail.getParcelableExtra("company")).getSymbol());

        SwipeRefreshLayout swipe = main.findViewById(R.id.liveFragmentSwipeRefreshLayout);
        // pullToRefresh calls the refresh listener directly, so the spinner is on at once and the
        // await then waits for the answer to turn it off.
        pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing() && table.getVisibility() == View.VISIBLE);

        // The server out of reach: the error offers a retry, which loads the table once it is back.
        server.stop();
        // With the server stopped, the refresh fails and the table is replaced by the error text.
        pullToRefresh(swipe);
        TextView error = main.findViewById(R.id.liveFragmentError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().endsWith(" Tap to retry."));
        assertEquals(View.GONE, table.getVisibility());
        // Reassigning the static field keeps later tests on a live server; startServer only starts
        // one when the field is null.
        server = Server.start(Integer.getInteger("backend.port", 18089));
        // Tapping the error text is the retry; the table comes back with its six rows and the
        // error hides.
        error.performClick();
        await(() -> table.getVisibility() == View.VISIBLE && rows(table).size() == 6);
        assertEquals(View.GONE, error.getVisibility());

        // A company that has not moved, bound to a row that showed a move, keeps no red or green.
        StockAdapter adapter = (StockAdapter) table.getAdapter();
        // Rebinding the holder that already shows row 0's move checks that binding resets the
        // colour, rather than only setting it when a change is non-zero.
        StockAdapter.StockViewHolder row = (StockAdapter.StockViewHolder) table.findViewHolderForAdapterPosition(0);
        adapter.getResponse().getCompanies().set(0, unmoved("ALPHA"));
        adapter.onBindViewHolder(row, 0);
        assertEquals(row.getNameView().getCurrentTextColor(), row.getChangeView().getCurrentTextColor());

        // The tab left while the table still loads: the window takes touches again.
        leaveWhileLoading(R.id.action_live);
    }


    /**
     * Checks the ALPHA summary fields against the server's data, the chart's intraday and date
     * ranges, each info tooltip, and the banner.
     */
    @Test
    public void stockDetailShowsFundamentalsChartsTooltipsAndBanner() throws Exception {
        StockDetailActivity detail = openStock(newUser(), "ALPHA");
        View summary = summary(detail);
        assertEquals("Alpha Bank Ltd.(ALPHA)", text(summary, R.id.stockName));
        assertEquals("Commercial Banks", text(summary, R.id.stockSector));
        assertEquals("32.50", text(summary, R.id.eps));
        assertEquals("180.40", text(summary, R.id.bv));
        assertEquals("10%", text(summary, R.id.dividend));
        // The banner container holds an AdView as its first child once the detail screen is set
        // up.
        assertTrue(((ViewGroup) detail.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);

        LineChart chart = summary.findViewById(R.id.stockChart);
        List<Entry> today = entries(chart);
        // Today's range gives 17 points, labelled by time with five labels on the x axis.
        assertEquals(17, today.size());
        assertTrue(chart.getXAxis().getValueFormatter() instanceof TimeAxisFormatter);
        assertEquals(5, chart.getXAxis().getLabelCount());
        assertTrue(format(chart, today.get(0)).matches("1[01]:\\d\\d")); // 11:00 as a float x (about 2 minutes apart)

        // Each range must have more points than the one before it: week more than 1, month more
        // than week, year more than month.
        int previous = 1;
        for (int tag : new int[] {R.id.summaryDateTagWeek, R.id.summaryDateTagMonth, R.id.summaryDateTagYear}) {
            summary.findViewById(tag).performClick();
            // The lambda needs an effectively final copy of previous.
            int shorter = previous;
            await(() -> entries(chart).size() > shorter && chart.getXAxis().getValueFormatter() instanceof DateAxisFormatter);
            List<Entry> days = entries(chart);
            // Date ranges switch to four labels formatted as two digits, a slash and two digits.
            assertEquals(4, chart.getXAxis().getLabelCount());
            assertTrue(format(chart, days.get(0)).matches("\\d\\d/\\d\\d"));
            previous = days.size();
        }
        // Going back to Today must restore the 17 points and the time formatter.
        summary.findViewById(R.id.summaryDateTagToday).performClick();
        await(() -> entries(chart).size() == 17 && chart.getXAxis().getValueFormatter() instanceof TimeAxisFormatter);

        summary.findViewById(R.id.soInfo).performClick();
        assertTooltip(detail.getString(R.string.so));
        summary.findViewById(R.id.epsInfo).performClick();
        assertTooltip(detail.getString(R.string.eps, "ALPHA", "32.50"));
        summary.findViewById(R.id.peInfo).performClick();
        // The P/E text embeds the ratio as the summary shows it, so the expected string reads it
        // from the screen.
        assertTooltip(detail.getString(R.string.pe, text(summary, R.id.peRatio), "ALPHA"));
        summary.findViewById(R.id.bookValueInfo).performClick();
        assertTooltip(detail.getString(R.string.bookValue, "ALPHA", "ALPHA", "180.40"));
        summary.findViewById(R.id.pbvInfo).performClick();
        assertTooltip(detail.getString(R.string.pbv));
    }

    /**
     * Adding BLUE to the watch list after confirming; it then shows as the single row of the Watch
     * List tab.
     */
    @Test
    public void addToWatchListShowsInTheWatchListTab() throws Exception {
        newUser();
        StockDetailActivity detail = openStock(main, "BLUE");
        summary(detail).findViewById(R.id.addToWatchlistButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> texts(detail.getWindow().getDecorView()).contains("BLUE added to your watch list."));
        // The test expects adding to the watch list to turn the notifications flag on, and
        // visiting the Watch List tab to turn it off again.
        assertTrue(MainApplication.Companion.isNotificationsEnabled());
        detail.finish();

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_watch_list);
        // The tab's fragment view appears only after its transaction runs on the looper, so the
        // lookup waits for it.
        await(() -> main.findViewById(R.id.watchListFragmentRecyclerView) != null);
        RecyclerView watched = main.findViewById(R.id.watchListFragmentRecyclerView);
        await(() -> watched.getVisibility() == View.VISIBLE && rows(watched).size() == 1);
        assertEquals("BLUE", text(watched.getChildAt(0), R.id.tvSymbol));
        assertFalse(MainApplication.Companion.isNotificationsEnabled());
    }

    /**
     * Enters 10 shares, checks the fee preview, buys, and reads the lowered balance from a freshly
     * opened buy dialog.
     */
    @Test
    public void buyPreviewsTheFeesBuysAndShowsTheNewBalance() throws Exception {
        StockDetailActivity detail = openStock(newUser(), "ALPHA");
        View summary = summary(detail);
        Dialog buy = openBuyDialog(summary);
        // A new user's balance is Rs. 100,000.
        assertEquals("Rs. 100,000", text(buy.findViewById(R.id.buy_stocks_root), R.id.userBalance));
        ((EditText) buy.findViewById(R.id.buy_stocks_quantity)).setText("10");
        assertEquals(View.VISIBLE, buy.findViewById(R.id.llCalc).getVisibility());
        View preview = buy.findViewById(R.id.llCalc);
        // 10 x Rs. 535: commission 0.4% (FeeCalculator), SEBON 0.015%, DP Rs. 25; each rounded up to the paisa.
        assertEquals("Rs. 21.4", text(preview, R.id.tvBC));
        assertEquals("Rs. 0.81", text(preview, R.id.tvSebon));
        assertEquals("Rs. 25", text(preview, R.id.tvDemat));
        // 10 x 535 = 5,350; 5,350 + 21.4 + 0.81 (0.8025 rounded up) + 25 = 5,397.21.
        assertEquals("Rs. 5,397.21", text(preview, R.id.tvAmountReceivable));

        buy.findViewById(R.id.buy_stocks_button).performClick();
        await(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Bought 10 shares of ALPHA")));
        assertFalse(buy.isShowing());
        // Each poll opens a new buy dialog so the balance is read afresh; 100,000 - 5,397.21 =
        // 94,602.79, shown as Rs. 94,602.8.
        await(() -> text(openBuyDialog(summary).findViewById(R.id.buy_stocks_root), R.id.userBalance).equals("Rs. 94,602.8"));
    }

    /**
     * An empty quantity and a decimal one are refused with field errors; a quantity beyond the
     * balance leads to two top-ups of Rs. 100,000 each.
     */
    @Test
    public void buyRefusesAnEmptyOrDecimalQuantityAndOffersATopUpBeyondTheBalance() throws Exception {
        StockDetailActivity detail = openStock(newUser(), "ALPHA");
        View summary = summary(detail);
        Dialog buy = openBuyDialog(summary);
        EditText quantity = buy.findViewById(R.id.buy_stocks_quantity);
        buy.findViewById(R.id.buy_stocks_button).performClick();
        assertEquals("This field is required.", quantity.getError().toString());

        quantity.setText("1.5");
        // Idling lets the quantity's text change settle before the preview and message are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, buy.findViewById(R.id.llCalc).getVisibility());
        assertTrue(texts(buy.getWindow().getDecorView()).contains("Has to be an integer number."));
        buy.findViewById(R.id.buy_stocks_button).performClick();
        assertEquals("Has to be an integer number.", quantity.getError().toString());

        // Two top-ups, each shown verified in one dialog; the second is refused first, and its retry verifies it.
        long dialogs = verifyDialogs();
        topUp(detail, buy, false);
        await(() -> text(openBuyDialog(summary).findViewById(R.id.buy_stocks_root), R.id.userBalance).equals("Rs. 200,000"));
        // The awaits above opened new buy dialogs, so the latest dialog, not buy, is the one to
        // type into.
        topUp(detail, dialog(), true);
        await(() -> text(openBuyDialog(summary).findViewById(R.id.buy_stocks_root), R.id.userBalance).equals("Rs. 300,000"));
        // The first top-up shows one verification dialog; the second shows one for the refusal and
        // one for the verified retry.
        assertEquals(dialogs + 3, verifyDialogs());
    }

    /**
     * 1000 shares, more than the balance pays: Top Up, the packages, eSewa (paid by this test), the server's verification;
     * late: the server learns of the payment only after refusing it, and the refusal's retry verifies it.
     */
    private static void topUp(StockDetailActivity detail, Dialog buy, boolean late) throws Exception {
        ((EditText) buy.findViewById(R.id.buy_stocks_quantity)).setText("1000");
        // 1000 x Rs. 535 is more than either balance this test reaches, so the buy is refused with
        // a Top Up offer.
        buy.findViewById(R.id.buy_stocks_button).performClick();
        await(() -> withText(buy.getWindow().getDecorView(), "Top Up") != null);
        assertTrue(texts(buy.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Not enough balance")));
        withText(buy.getWindow().getDecorView(), "Top Up").performClick();
        // A new reference for each call keeps one top-up's payment apart from another's.
        String referenceId = "REF" + System.nanoTime();
        if (!late) {
            // Marked paid before eSewa answers, the first verification succeeds.
            Server.markPaid(referenceId, "TP1");
        }
        payFirstPackage(detail, referenceId);
        if (late) {
            // Late: the refused verification shows its retry button; only then is the payment
            // marked paid.
            await(() -> dialog().findViewById(R.id.esewa_verify_retry_button) != null
                    && dialog().findViewById(R.id.esewa_verify_retry_button).getVisibility() == View.VISIBLE);
            Server.markPaid(referenceId, "TP1");
            Dialog failed = dialog();
            failed.findViewById(R.id.esewa_verify_retry_button).performClick();
            // The retry shows a new dialog, so the wait is for one other than the refused one.
            await(() -> dialog() != failed && dialog().isShowing());
        }
        // Either path must end with a verification dialog whose message starts with "Payment
        // verified".
        await(() -> dialog().findViewById(R.id.esewa_verify_message) != null
                && text(dialog(), R.id.esewa_verify_message).startsWith("Payment verified"));
    }

    /**
     * The News page lists ALPHA's two items and opens the first in a WebView; then a null
     * description and a null item bind as empty text.
     */
    @Test
    public void newsTabListsTheCompanysNewsAndOpensAnArticle() throws Exception {
        StockDetailActivity detail = openStock(newUser(), "ALPHA");
        ((ViewPager) detail.findViewById(R.id.stockViewPager)).setCurrentItem(1);
        RecyclerView news = detail.findViewById(R.id.stockNewsFragmentRecyclerView);
        await(() -> news.getVisibility() == View.VISIBLE && rows(news).size() == 2);
        assertEquals("Alpha Bank calls its annual general meeting", text(news.getChildAt(0), R.id.tvTitle));

        news.getChildAt(0).performClick();
        // startNext builds the article activity the click started.
        Activity article = startNext();
        assertTrue(article instanceof StockNewsDetailActivity);
        WebView page = article.findViewById(R.id.stockNewsDetailWebView);
        assertEquals("https://news.example/alpha-agm", shadowOf(page).getLastLoadedUrl());

        // An item without a description, and a missing item, bind with empty fields.
        List<StockNews> items = new ArrayList<>();
        // The sixth argument, the description, is null.
        items.add(new StockNews("ALPHA", 1, 0L, "2026-01-05", "https://news.example/alpha-brief", null, "Alpha Bank in brief"));
        items.add(null);
        // A new adapter is set directly, without a server call.
        news.setAdapter(new NewsAdapter(new StockNewsResponse(items, "", 200), detail));
        await(() -> rows(news).size() == 2);
        assertEquals("Alpha Bank in brief", text(news.getChildAt(0), R.id.tvTitle));
        assertEquals("", text(news.getChildAt(0), R.id.tvDesc));
        // The null item binds with an empty title rather than failing.
        assertEquals("", text(news.getChildAt(1), R.id.tvTitle));
    }

    // ---- helpers ----

    /** Taps that company's row in the Live tab and shows the detail it opens. */
    private static StockDetailActivity openStock(MainActivity main, String symbol) throws Exception {
        // Rows are matched by their symbol text; a symbol not shown gives index -1, getChildAt
        // returns null, and the click throws.
        RecyclerView table = main.findViewById(R.id.liveFragmentRecyclerView);
        await(() -> table.getVisibility() == View.VISIBLE && rows(table).size() == 6);
        table.getChildAt(column(table, R.id.liveItemSymbol).indexOf(symbol)).performClick();
        StockDetailActivity detail = (StockDetailActivity) startNext();
        // The summary fragment may not be attached yet, hence the null check; a loaded chart and a
        // hidden progress bar mark the detail as ready.
        await(() -> summary(detail) != null && entries(summary(detail).findViewById(R.id.stockChart)).size() > 0
                && summary(detail).findViewById(R.id.stockSummaryFragmentProgress).getVisibility() == View.GONE);
        return detail;
    }

    private static View summary(StockDetailActivity detail) {
        // Null until the summary fragment's view is attached.
        return detail.findViewById(R.id.stockSummaryFragmentRoot);
    }

    /** Buy, YES: the quantity dialog. */
    private static Dialog openBuyDialog(View summary) {
        // Buy first asks for confirmation; after YES the latest dialog is the quantity dialog.
        summary.findViewById(R.id.buyStocksButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertTooltip(String expected) {
        // The popup shows only after the looper runs; its content view must be a TextView, or the
        // cast fails.
        ShadowLooper.idleMainLooper();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals(expected, ((TextView) tooltip.getContentView()).getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when none
     * does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> column(RecyclerView table, int id) {
        // Called for its 100 ms idle, so the list has laid out before its attached rows are read.
        rows(table);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            out.add(text(table.getChildAt(i), id));
        }
        return out;
    }

    /** Ascending (1) or descending (-1), as numbers where the column shows numbers ("↑ 1.25" counts as 1.25). */
    private static void assertSorted(List<String> column, int order) {
        for (int i = 1; i < column.size(); i++) {
            String a = column.get(i - 1), b = column.get(i);
            // A value of capital letters only is compared as text; anything else keeps only
            // digits, dots and minus signs and is compared as a number, so "1,234" counts as 1234.
            // The product with order must not be positive: a <= b for 1, a >= b for -1.
            int compared = a.matches("[A-Z]+") ? a.compareTo(b)
                    : Double.compare(Double.parseDouble(a.replaceAll("[^0-9.-]", "")), Double.parseDouble(b.replaceAll("[^0-9.-]", "")));
            assertTrue(column + " not sorted", compared * order <= 0);
        }
    }

    private static List<Entry> entries(LineChart chart) {
        // An empty list before data arrives lets awaits poll safely; only the first data set is
        // read.
        return chart.getData() == null ? new ArrayList<>() : chart.getData().getDataSets().get(0).getValues();
    }

    private static String format(LineChart chart, Entry entry) {
        // Applies the axis's current formatter to the entry's x value, as a label on the chart
        // would show it.
        return chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis());
    }
}
