/*
 * Shows a full-width leaderboard dialog built from one LeaderWithPrize snapshot given at
 * construction. showRanking fills a divided vertical list from the ranking response and writes up
 * to three weekly prize rows, each a title and value separated by tabs. It puts the special
 * message in a text view that is selected so it scrolls. The prize fields are read afresh for
 * every title and every value, each read guarding against a missing response, list, index or item.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.soldhistory.ranking.RankingAdapter;
import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize;
import com.belsaza.nepsetrainer.entity.ranking.RankingResponse;
import com.belsaza.nepsetrainer.entity.ranking.SpecialMsgResponse;
import com.belsaza.nepsetrainer.entity.ranking.WeeklyPrizeItem;
import com.belsaza.nepsetrainer.entity.ranking.WeeklyPrizeResponse;

import java.util.List;

public final class RankingDialog {

    /**
     * Holds the ranking, weekly prize and special message responses that showRanking reads; it is
     * never changed after construction.
     */
    private final LeaderWithPrize leaderWithPrize;
    private final Activity activity;

    public RankingDialog(Activity activity, LeaderWithPrize leaderWithPrize) {
        this.activity = activity;
        this.leaderWithPrize = leaderWithPrize;
    }

    /**
     * May be called more than once; each call builds and shows a new dialog from the same
     * snapshot.
     */
    public final void showRanking() {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.ranking_dialog);
        Window window = dialog.getWindow();
        // full width, height wrapping the content
        window.setLayout(-1, -2);
        dialog.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(ResourceIds.rvRanking);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) dialog.findViewById(ResourceIds.rvRanking)).addItemDecoration(new DividerItemDecoration(this.activity, 1));
        RecyclerView recyclerView2 = (RecyclerView) dialog.findViewById(ResourceIds.rvRanking);
        Activity activity = this.activity;
        RankingResponse rankingResponse = this.leaderWithPrize.getRankingResponse();
        // This check runs after dialog.show(), so a missing ranking response throws
        // NullPointerException while the still-empty dialog is already on screen.
        if (rankingResponse == null) {
            throw new NullPointerException();
        }
        // The whole ranking response goes to the adapter; RankingAdapter decides how rows are
        // built from it.
        recyclerView2.setAdapter(new RankingAdapter(activity, rankingResponse));
        WeeklyPrizeResponse weeklyPrizeResponse = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> weeklyPrize;
        WeeklyPrizeItem weeklyPrizeItem;
        // hide the prize rows when no first prize is set
        if (((weeklyPrizeResponse == null || (weeklyPrize = weeklyPrizeResponse.getWeeklyPrize()) == null
                || weeklyPrize.isEmpty() || (weeklyPrizeItem = weeklyPrize.get(0)) == null) ? null : weeklyPrizeItem.getTitle()) == null) {
            TextView textView = (TextView) dialog.findViewById(ResourceIds.tvFirstPrize);
            textView.setVisibility(8);
            TextView textView2 = (TextView) dialog.findViewById(ResourceIds.tvSecondPrize);
            textView2.setVisibility(8);
            TextView textView3 = (TextView) dialog.findViewById(ResourceIds.tvThirdPrize);
            textView3.setVisibility(8);
        }
        // Text is still set on rows that were hidden. Missing parts print as "null": with one
        // prize titled Gold worth 1000, the first row reads "Gold \t\t\t1000" and the second and
        // third read "null\t\t\tnull".
        TextView textView4 = (TextView) dialog.findViewById(ResourceIds.tvFirstPrize);
        StringBuilder stringBuilder = new StringBuilder();
        WeeklyPrizeResponse prizeResponse1 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes1;
        WeeklyPrizeItem prize1;
        stringBuilder.append((prizeResponse1 == null || (prizes1 = prizeResponse1.getWeeklyPrize()) == null || prizes1.isEmpty() || (prize1 = prizes1.get(0)) == null) ? null : prize1.getTitle());
        // The first row alone puts a space before the tabs.
        stringBuilder.append(" \t\t\t");
        WeeklyPrizeResponse prizeResponse2 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes2;
        WeeklyPrizeItem prize2;
        stringBuilder.append((prizeResponse2 == null || (prizes2 = prizeResponse2.getWeeklyPrize()) == null || prizes2.isEmpty() || (prize2 = prizes2.get(0)) == null) ? null : prize2.getValue());
        textView4.setText(stringBuilder.toString());
        TextView textView5 = (TextView) dialog.findViewById(ResourceIds.tvSecondPrize);
        StringBuilder stringBuilder2 = new StringBuilder();
        WeeklyPrizeResponse prizeResponse3 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes3;
        WeeklyPrizeItem prize3;
        // Reads index 1 only when the prize list has at least two items.
        stringBuilder2.append((prizeResponse3 == null || (prizes3 = prizeResponse3.getWeeklyPrize()) == null || prizes3.size() < 2 || (prize3 = prizes3.get(1)) == null) ? null : prize3.getTitle());
        // No leading space here, unlike the first row's separator.
        stringBuilder2.append("\t\t\t");
        WeeklyPrizeResponse prizeResponse4 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes4;
        WeeklyPrizeItem prize4;
        stringBuilder2.append((prizeResponse4 == null || (prizes4 = prizeResponse4.getWeeklyPrize()) == null || prizes4.size() < 2 || (prize4 = prizes4.get(1)) == null) ? null : prize4.getValue());
        textView5.setText(stringBuilder2.toString());
        TextView textView6 = (TextView) dialog.findViewById(ResourceIds.tvThirdPrize);
        StringBuilder stringBuilder3 = new StringBuilder();
        WeeklyPrizeResponse prizeResponse5 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes5;
        WeeklyPrizeItem prize5;
        // Reads index 2 only when the prize list has at least three items.
        stringBuilder3.append((prizeResponse5 == null || (prizes5 = prizeResponse5.getWeeklyPrize()) == null || prizes5.size() < 3 || (prize5 = prizes5.get(2)) == null) ? null : prize5.getTitle());
        stringBuilder3.append("\t\t\t");
        WeeklyPrizeResponse prizeResponse6 = this.leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> prizes6;
        WeeklyPrizeItem prize6;
        stringBuilder3.append((prizeResponse6 == null || (prizes6 = prizeResponse6.getWeeklyPrize()) == null || prizes6.size() < 3 || (prize6 = prizes6.get(2)) == null) ? null : prize6.getValue());
        textView6.setText(stringBuilder3.toString());
        TextView textView7 = (TextView) dialog.findViewById(ResourceIds.tvSpecialMsg);
        SpecialMsgResponse specialMsgResponse = this.leaderWithPrize.getSpecialMsgResponse();
        // A null special message response passes null to setText, which leaves the text view
        // empty.
        textView7.setText(specialMsgResponse != null ? specialMsgResponse.getMessage() : null);
        TextView textView8 = (TextView) dialog.findViewById(ResourceIds.tvSpecialMsg);
        // selected so the marquee text scrolls
        textView8.setSelected(true);
    }
}
