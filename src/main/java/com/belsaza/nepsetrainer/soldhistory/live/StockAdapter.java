/*
 * Shows live company quotes from a LiveResponse as RecyclerView rows and opens a detail screen
 * when a row is tapped. onCreateViewHolder inflates the row layout, and StockViewHolder looks up
 * its four text views once per row. onBindViewHolder fills them from the company at the row's
 * position, fetched again through companyAt for each field. The change column's colour and arrow
 * come from the sign of the points change. Each bound row gets a Listener that keeps its position
 * and reads the same response when clicked.
 */
package com.belsaza.nepsetrainer.soldhistory.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.live.CompaniesItem;
import com.belsaza.nepsetrainer.entity.live.LiveResponse;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;

import java.util.List;

public final class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {

  private final Context context;
  private final LiveResponse response;

  public StockAdapter(Context context, LiveResponse response) {
    this.context = context;
    this.response = response;
  }

  @Override
  public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_live_fragment_recycler_view_items, parent, false);
    StockViewHolder viewHolder = new StockViewHolder(view);
    return viewHolder;
  }

  public final Context getContext() {
    return context;
  }

  public final LiveResponse getResponse() {
    return response;
  }

  // The company at the given position, or null when the response, its list or the entry is missing
  private CompaniesItem companyAt(int position) {
    List<CompaniesItem> companies = response != null ? response.getCompanies() : null;
    return companies != null ? companies.get(position) : null;
  }

  @Override
  public void onBindViewHolder(StockViewHolder viewHolder, final int position) {
    // The view held as nameView shows the symbol, codeView shows getLtp and priceView shows
    // getVolume. Each is skipped when the layout lacks that id.
    TextView nameView = viewHolder.getNameView();
    if (nameView != null) {
      CompaniesItem item = companyAt(position);
      nameView.setText(item != null ? item.getSymbol() : null);
    }
    TextView codeView = viewHolder.getCodeView();
    if (codeView != null) {
      CompaniesItem item = companyAt(position);
      codeView.setText(item != null ? item.getLtp() : null);
    }
    TextView priceView = viewHolder.getPriceView();
    if (priceView != null) {
      CompaniesItem item = companyAt(position);
      priceView.setText(item != null ? item.getVolume() : null);
    }
    CompaniesItem changeItem = companyAt(position);
    String pointsChange = changeItem != null ? changeItem.getPointsChange() : null;
    // Thousands separators are removed before parsing, so "1,234.5" becomes 1234.5. A string that
    // is still not numeric makes parseDouble throw NumberFormatException.
    Double pointsValue = pointsChange != null ? Double.parseDouble(pointsChange.replace(",", "")) : null;
    // The sign comes from the points change, but the text shows the percent change. For example, a
    // points change of "-3.2" with a percent change of "1.1%" shows "↓ 1.1%" in red.
    if (pointsValue != null && pointsValue < 0) {
      TextView changeView = viewHolder.getChangeView();
      if (changeView != null) {
        Context context = this.context;
        changeView.setTextColor((context != null ? context.getResources() : null)
            .getColor(R.color.red));
      }
      TextView changeView2 = viewHolder.getChangeView();
      if (changeView2 != null) {
        StringBuilder arrowBuilder = new StringBuilder();
        arrowBuilder.append("↓ ");
        CompaniesItem item = companyAt(position);
        arrowBuilder.append(item != null ? item.getPercentChange() : null);
        changeView2.setText(arrowBuilder.toString());
      }
    } else if (pointsValue != null && pointsValue > 0) {
      TextView changeView = viewHolder.getChangeView();
      if (changeView != null) {
        Context context = this.context;
        changeView.setTextColor((context != null ? context.getResources() : null)
            .getColor(R.color.green2));
      }
      TextView changeView3 = viewHolder.getChangeView();
      if (changeView3 != null) {
        StringBuilder arrowBuilder = new StringBuilder();
        arrowBuilder.append("↑ ");
        CompaniesItem item = companyAt(position);
        arrowBuilder.append(item != null ? item.getPercentChange() : null);
        changeView3.setText(arrowBuilder.toString());
      }
    } else {
      // A zero or missing change shows the bare percentage in the row's plain text colour, the
      // name's, so a recycled row does not keep a red or green.
      TextView changeView = viewHolder.getChangeView();
      if (changeView != null) {
        changeView.setTextColor(viewHolder.getNameView().getTextColors());
        CompaniesItem item = companyAt(position);
        changeView.setText(item != null ? item.getPercentChange() : null);
      }
    }
    // The listener captures the position at bind time. Setting a new listener replaces the one
    // left on a recycled row.
    viewHolder.itemView
        .setOnClickListener(new Listener(position));
  }

  @Override
  public int getItemCount() {
    // The row count is the size of the response's company list.
    List<CompaniesItem> companies = response != null ? response.getCompanies() : null;
    return companies .size();
  }

  public static final class StockViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    private final TextView codeView;
    private final TextView priceView;
    private final TextView changeView;

    public StockViewHolder(View view) {
      super(view);
      // The ids come from ResourceIds rather than R.id. Looking them up here means binding does
      // not search the view hierarchy again.
      nameView = view.findViewById(ResourceIds.liveItemSymbol);
      codeView = view.findViewById(ResourceIds.liveItemLtp);
      priceView = view.findViewById(ResourceIds.liveItemVolume);
      changeView = view.findViewById(ResourceIds.liveItemChange);
    }

    public final TextView getNameView() {
      return nameView;
    }

    public final TextView getCodeView() {
      return codeView;
    }

    public final TextView getPriceView() {
      return priceView;
    }

    public final TextView getChangeView() {
      return changeView;
    }
  }

  /**
   * The class is an inner (non-static) class, so it reaches the adapter's context and response
   * through getContext and getResponse.
   */
  final class Listener implements View.OnClickListener {

    private final int position;

    Listener(int position) {
      this.position = position;
    }

    @Override
    public final void onClick(View view) {
      StockDetailActivity.Companion companion = StockDetailActivity.Companion;
      Context context = getContext();
      // A missing context or company list throws here, before the detail screen is started.
      if (context == null) {
        throw new NullPointerException();
      }
      LiveResponse liveResponse = getResponse();
      List<CompaniesItem> companies = liveResponse != null ? liveResponse.getCompanies() : null;
      if (companies == null) {
        throw new NullPointerException();
      }
      // Passes the company at the captured position to the detail screen's companion start method.
      companion.start(context, companies.get(position));
    }
  }
}
