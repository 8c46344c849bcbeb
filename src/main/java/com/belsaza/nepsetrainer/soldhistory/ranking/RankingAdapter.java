/*
 * Displays a leaderboard from a RankingResponse as RecyclerView rows, each showing rank, points
 * and name. onCreateViewHolder inflates the row and also replaces the stored context with the
 * parent's. onBindViewHolder reads the entry at the position and keeps it in the public
 * rankingResultItem field. It then decorates some rows by position. A ParseException during
 * binding is only printed, and any other exception is rethrown.
 */
package com.belsaza.nepsetrainer.soldhistory.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.ranking.RankingResponse;
import com.belsaza.nepsetrainer.entity.ranking.TopLeadersItem;

import java.text.ParseException;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

  private Context context;
  private final RankingResponse rankingResponse;
  /**
   * Holds whichever entry was bound most recently. Each bind overwrites it, so it does not track a
   * particular row.
   */
  public TopLeadersItem rankingResultItem;

  public RankingAdapter(Context context, RankingResponse rankingResponse) {
    super();
    this.context = context;
    this.rankingResponse = rankingResponse;
  }

  @Override
  public RankingAdapter.RankingViewHolder onCreateViewHolder(
      ViewGroup parent,
      int type) {
    // The context passed to the constructor is replaced by the RecyclerView's own context on the
    // first row created.
    context = parent.getContext();
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ranking_single_item, parent, false);
    RankingAdapter.RankingViewHolder rankingViewHolder = new RankingAdapter.RankingViewHolder(view);
    return rankingViewHolder;
  }

  @Override
  public void onBindViewHolder(
      RankingAdapter.RankingViewHolder holder,
      int position
  ) {
    try {
      rankingResultItem = rankingResponse.getTopLeaders().get(position);
      // Positions 0, 1 and 2 each append a different fixed suffix to the points. Position 10, the
      // eleventh row, prefixes the rank with "* ". For example, position 1 with 90 points shows
      // "90" followed by the second suffix.
      if (position == 0) {
        holder.tvPos.setText(String.valueOf(rankingResultItem.getRank()));
        holder.tvScore
            .setText(String.valueOf(rankingResultItem.getPoints()) + "\uD83E\uDD47");
      } else if (position == 1) {
        holder.tvPos.setText(String.valueOf(rankingResultItem.getRank()));
        holder.tvScore
            .setText(String.valueOf(rankingResultItem.getPoints()) + "\uD83E\uDD48");
      } else if (position == 2) {
        holder.tvPos.setText(String.valueOf(rankingResultItem.getRank()));
        holder.tvScore
            .setText(String.valueOf(rankingResultItem.getPoints()) + "\uD83E\uDD49");
      } else if (position == 10) {
        holder.tvPos.setText("* " + String.valueOf(rankingResultItem.getRank()));
        holder.tvScore
            .setText(String.valueOf(rankingResultItem.getPoints()));
      } else {
        holder.tvPos.setText(String.valueOf(rankingResultItem.getRank()));
        holder.tvScore
            .setText(String.valueOf(rankingResultItem.getPoints()));
      }
      holder.tvName.setText(String.valueOf(rankingResultItem.getName()));
    } catch (Exception e) {
      // The getters do not declare ParseException, so it is told apart by type
      if (!(e instanceof ParseException)) {
        // Any other exception propagates unchanged. After a ParseException, the row keeps whatever
        // text was set before the failure.
        throw e;
      }
      e.printStackTrace();
    }

  }

  @Override
  public int getItemCount() {
    // The row count is the number of top leaders in the response.
    return rankingResponse.getTopLeaders().size();
  }

  public final class RankingViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvName;
    private final TextView tvPos;
    private final TextView tvScore;

    public RankingViewHolder(View view) {
      super(view);
      tvName = view.findViewById(ResourceIds.tvName);
      tvPos = view.findViewById(ResourceIds.tvPos);
      tvScore = view.findViewById(ResourceIds.tvScore);

    }

    public final TextView getTvName() {
      return tvName;
    }

    public final TextView getTvPos() {
      return tvPos;
    }

    public final TextView getTvScore() {
      return tvScore;
    }
  }
}
