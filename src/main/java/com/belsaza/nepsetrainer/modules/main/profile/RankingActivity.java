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

/**
 * Shows the leaderboard and the top three weekly prizes from the LeaderWithPrize passed as the
 * "leader_with_prize" extra.
 */
public final class RankingActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Memoizes lookups by id. A null result is stored but looked up again next time.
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

        // The extra and its ranking response are required. The prize and message lines below read
        // leaderWithPrize without checking it for null.
        LeaderWithPrize leaderWithPrize = (LeaderWithPrize) getIntent().getParcelableExtra("leader_with_prize");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView rvRanking = (RecyclerView) findCachedViewById(ResourceIds.rvRanking);
        Intrinsics.checkExpressionValueIsNotNull(rvRanking, "rvRanking");
        // Vertical list. The divider uses orientation 1, DividerItemDecoration.VERTICAL, to match.
        rvRanking.setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedViewById(ResourceIds.rvRanking)).addItemDecoration(new DividerItemDecoration(this, 1));
        RecyclerView rvRanking2 = (RecyclerView) findCachedViewById(ResourceIds.rvRanking);
        Intrinsics.checkExpressionValueIsNotNull(rvRanking2, "rvRanking");

        RankingResponse rankingResponse = leaderWithPrize != null ? leaderWithPrize.getRankingResponse() : null;
        if (rankingResponse == null) {
            Intrinsics.throwNpe();
        }
        rvRanking2.setAdapter(new RankingAdapter(this, rankingResponse));

        // Indices 0, 1 and 2 are read; one past the end of a shorter list, like a null item, title
        // or value, is appended as the text "null".
        TextView tvFirstPrize = (TextView) findCachedViewById(ResourceIds.tvFirstPrize);
        Intrinsics.checkExpressionValueIsNotNull(tvFirstPrize, "tvFirstPrize");
        StringBuilder sb = new StringBuilder();
        List<WeeklyPrizeItem> weeklyPrize;
        WeeklyPrizeItem weeklyPrizeItem;
        WeeklyPrizeResponse weeklyPrizeResponse = leaderWithPrize.getWeeklyPrizeResponse();
        // Title and value are joined by three tabs. For example, title "First" and value "5000"
        // become "First\t\t\t5000".
        sb.append((weeklyPrizeResponse == null || (weeklyPrize = weeklyPrizeResponse.getWeeklyPrize()) == null || weeklyPrize.size() <= 0 || (weeklyPrizeItem = weeklyPrize.get(0)) == null) ? null : weeklyPrizeItem.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse weeklyPrizeResponse2 = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> weeklyPrize2;
        WeeklyPrizeItem weeklyPrizeItem2;
        tvFirstPrize.setText(sb.append((weeklyPrizeResponse2 == null || (weeklyPrize2 = weeklyPrizeResponse2.getWeeklyPrize()) == null || weeklyPrize2.size() <= 0 || (weeklyPrizeItem2 = weeklyPrize2.get(0)) == null) ? null : weeklyPrizeItem2.getValue()).toString());

        TextView tvSecondPrize = (TextView) findCachedViewById(ResourceIds.tvSecondPrize);
        Intrinsics.checkExpressionValueIsNotNull(tvSecondPrize, "tvSecondPrize");
        StringBuilder sb2 = new StringBuilder();
        List<WeeklyPrizeItem> weeklyPrize3;
        WeeklyPrizeItem weeklyPrizeItem3;
        WeeklyPrizeResponse weeklyPrizeResponse3 = leaderWithPrize.getWeeklyPrizeResponse();
        sb2.append((weeklyPrizeResponse3 == null || (weeklyPrize3 = weeklyPrizeResponse3.getWeeklyPrize()) == null || weeklyPrize3.size() <= 1 || (weeklyPrizeItem3 = weeklyPrize3.get(1)) == null) ? null : weeklyPrizeItem3.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse weeklyPrizeResponse4 = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> weeklyPrize4;
        WeeklyPrizeItem weeklyPrizeItem4;
        tvSecondPrize.setText(sb2.append((weeklyPrizeResponse4 == null || (weeklyPrize4 = weeklyPrizeResponse4.getWeeklyPrize()) == null || weeklyPrize4.size() <= 1 || (weeklyPrizeItem4 = weeklyPrize4.get(1)) == null) ? null : weeklyPrizeItem4.getValue()).toString());

        TextView tvThirdPrize = (TextView) findCachedViewById(ResourceIds.tvThirdPrize);
        Intrinsics.checkExpressionValueIsNotNull(tvThirdPrize, "tvThirdPrize");
        StringBuilder sb3 = new StringBuilder();
        List<WeeklyPrizeItem> weeklyPrize5;
        WeeklyPrizeItem weeklyPrizeItem5;
        WeeklyPrizeResponse weeklyPrizeResponse5 = leaderWithPrize.getWeeklyPrizeResponse();
        sb3.append((weeklyPrizeResponse5 == null || (weeklyPrize5 = weeklyPrizeResponse5.getWeeklyPrize()) == null || weeklyPrize5.size() <= 2 || (weeklyPrizeItem5 = weeklyPrize5.get(2)) == null) ? null : weeklyPrizeItem5.getTitle()).append("\t\t\t");
        WeeklyPrizeResponse weeklyPrizeResponse6 = leaderWithPrize.getWeeklyPrizeResponse();
        List<WeeklyPrizeItem> weeklyPrize6;
        WeeklyPrizeItem weeklyPrizeItem6;
        tvThirdPrize.setText(sb3.append((weeklyPrizeResponse6 == null || (weeklyPrize6 = weeklyPrizeResponse6.getWeeklyPrize()) == null || weeklyPrize6.size() <= 2 || (weeklyPrizeItem6 = weeklyPrize6.get(2)) == null) ? null : weeklyPrizeItem6.getValue()).toString());

        TextView tvSpecialMsg = (TextView) findCachedViewById(ResourceIds.tvSpecialMsg);
        Intrinsics.checkExpressionValueIsNotNull(tvSpecialMsg, "tvSpecialMsg");
        SpecialMsgResponse specialMsgResponse = leaderWithPrize.getSpecialMsgResponse();
        // With no special message response the text is set to null, which a TextView shows as
        // empty.
        tvSpecialMsg.setText(specialMsgResponse != null ? specialMsgResponse.getMessage() : null);
        TextView tvSpecialMsg2 = (TextView) findCachedViewById(ResourceIds.tvSpecialMsg);
        Intrinsics.checkExpressionValueIsNotNull(tvSpecialMsg2, "tvSpecialMsg");
        // Selection lets a marquee-ellipsized TextView scroll. Without it the message stays still.
        tvSpecialMsg2.setSelected(true);

    }
}
