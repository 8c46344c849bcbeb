/*
 * Shows a leaderboard built entirely from a LeaderWithPrize parcelable passed in the launching
 * intent under the key "leader_with_prize". onCreate sets up a vertical list with dividers and
 * binds it to a RankingAdapter over the ranking response. It then fills three prize rows from the
 * first three weekly prize items and sets a scrolling special message. Nothing is fetched here, so
 * the screen shows only what the extra held when the activity was created. Views are looked up
 * through findCachedViewById.
 */
package com.belsaza.nepsetrainer.modules.main.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class RankingActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Same per-id cache as the other activities: the map is created lazily, and a null lookup
     * result is stored but looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking_activity);

        // getParcelableExtra returns null when the key is absent, and that null is handled only in
        // the ranking step below.
        LeaderWithPrize leaderWithPrize = (LeaderWithPrize) getIntent().getParcelableExtra("leader_with_prize");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView rvRanking = (RecyclerView) findCachedViewById(ResourceIds.rvRanking);
        Intrinsics.checkExpressionValueIsNotNull(rvRanking, "rvRanking");
        rvRanking.setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedViewById(ResourceIds.rvRanking)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerView rvRanking2 = (RecyclerView) findCachedViewById(ResourceIds.rvRanking);
        Intrinsics.checkExpressionValueIsNotNull(rvRanking2, "rvRanking");

        // A missing extra or a null ranking response throws a NullPointerException here, before
        // any adapter is attached. Callers must therefore always put a LeaderWithPrize with a
        // ranking response into the intent.
        RankingResponse rankingResponse = leaderWithPrize != null ? leaderWithPrize.getRankingResponse() : null;
        if (rankingResponse == null) {
            Intrinsics.throwNpe();
        }
        rvRanking2.setAdapter(new RankingAdapter(this, rankingResponse));

        // Indices 0, 1 and 2 are read; one past the end of a shorter list, like a null item, title
        // or value, is appended as the text "null".
        TextView tvFirstPrize = (TextView) findCachedViewById(ResourceIds.tvFirstPrize);
        // Each row has the form title, three tab characters, then value. For example, an item with
        // title "1st" and value "5000" becomes "1st\t\t\t5000".
        Intrinsics.checkExpressionValueIsNotNull(tvFirstPrize, "tvFirstPrize");
        StringBuilder firstPrizeText = new StringBuilder();
        List<WeeklyPrizeItem> firstTitlePrizes;
        WeeklyPrizeItem firstTitleItem;
        // The weekly prize response is read separately for the title and for the value. Both reads
        // pass the same null and size checks at the same index, so the two halves of a row always
        // come from one item.
        WeeklyPrizeResponse firstTitleResponse = leaderWithPrize.getWeeklyPrizeResponse();
        firstPrizeText.append((firstTitleResponse == null || (firstTitlePrizes = firstTitleResponse.getWeeklyPrize()) == null || firstTitlePrizes.size() <= 0 || (firstTitleItem = firstTitlePrizes.get(0)) == null) ? null : firstTitleItem.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse firstValueResponse = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> firstValuePrizes;
        WeeklyPrizeItem firstValueItem;
        tvFirstPrize.setText(firstPrizeText.append((firstValueResponse == null || (firstValuePrizes = firstValueResponse.getWeeklyPrize()) == null || firstValuePrizes.size() <= 0 || (firstValueItem = firstValuePrizes.get(0)) == null) ? null : firstValueItem.getValue()).toString());

        TextView tvSecondPrize = (TextView) findCachedViewById(ResourceIds.tvSecondPrize);
        Intrinsics.checkExpressionValueIsNotNull(tvSecondPrize, "tvSecondPrize");
        StringBuilder secondPrizeText = new StringBuilder();
        List<WeeklyPrizeItem> secondTitlePrizes;
        WeeklyPrizeItem secondTitleItem;
        WeeklyPrizeResponse secondTitleResponse = leaderWithPrize.getWeeklyPrizeResponse();
        // Row two needs at least two items. With a list of two, size() <= 1 is false and get(1) is
        // used; with only one item, both halves fail the check.
        secondPrizeText.append((secondTitleResponse == null || (secondTitlePrizes = secondTitleResponse.getWeeklyPrize()) == null || secondTitlePrizes.size() <= 1 || (secondTitleItem = secondTitlePrizes.get(1)) == null) ? null : secondTitleItem.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse secondValueResponse = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> secondValuePrizes;
        WeeklyPrizeItem secondValueItem;
        tvSecondPrize.setText(secondPrizeText.append((secondValueResponse == null || (secondValuePrizes = secondValueResponse.getWeeklyPrize()) == null || secondValuePrizes.size() <= 1 || (secondValueItem = secondValuePrizes.get(1)) == null) ? null : secondValueItem.getValue()).toString());

        TextView tvThirdPrize = (TextView) findCachedViewById(ResourceIds.tvThirdPrize);
        Intrinsics.checkExpressionValueIsNotNull(tvThirdPrize, "tvThirdPrize");
        StringBuilder thirdPrizeText = new StringBuilder();
        List<WeeklyPrizeItem> thirdTitlePrizes;
        WeeklyPrizeItem thirdTitleItem;
        WeeklyPrizeResponse thirdTitleResponse = leaderWithPrize.getWeeklyPrizeResponse();
        // Row three needs three items: a size of 3 makes size() <= 2 false, so get(2) is read.
        thirdPrizeText.append((thirdTitleResponse == null || (thirdTitlePrizes = thirdTitleResponse.getWeeklyPrize()) == null || thirdTitlePrizes.size() <= 2 || (thirdTitleItem = thirdTitlePrizes.get(2)) == null) ? null : thirdTitleItem.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse thirdValueResponse = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> thirdValuePrizes;
        WeeklyPrizeItem thirdValueItem;
        tvThirdPrize.setText(thirdPrizeText.append((thirdValueResponse == null || (thirdValuePrizes = thirdValueResponse.getWeeklyPrize()) == null || thirdValuePrizes.size() <= 2 || (thirdValueItem = thirdValuePrizes.get(2)) == null) ? null : thirdValueItem.getValue()).toString());

        TextView tvSpecialMsg = (TextView) findCachedViewById(ResourceIds.tvSpecialMsg);
        Intrinsics.checkExpressionValueIsNotNull(tvSpecialMsg, "tvSpecialMsg");
        SpecialMsgResponse specialMsgResponse = leaderWithPrize.getSpecialMsgResponse();
        // A missing special message sets null text, which a TextView shows as empty.
        tvSpecialMsg.setText(specialMsgResponse != null ? specialMsgResponse.getMessage() : null);
        TextView tvSpecialMsg2 = (TextView) findCachedViewById(ResourceIds.tvSpecialMsg);
        Intrinsics.checkExpressionValueIsNotNull(tvSpecialMsg2, "tvSpecialMsg");
        // A TextView marquee runs only while the view is selected, so this starts the message
        // scrolling when the layout sets marquee ellipsizing.
        tvSpecialMsg2.setSelected(true);

    }
}
