/*
 * Lists sold stock entries from a SoldResponse fixed at construction, one row each: company name,
 * date, symbol in parentheses, bought and sold price, profit and quantity. The row's frame colour
 * and its Profit or Loss label come from comparing the sold price with the bought price.
 * getItemCount returns the size of the sold-stock list, or 0 when the response or list is null.
 * The inner view holder finds the row views once per inflated layout so each bind only sets text
 * and colours.
 */
package com.belsaza.nepsetrainer.soldhistory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.SoldStockItem;

import java.util.List;

public final class SoldHistoryAdapter extends RecyclerView.Adapter<SoldHistoryAdapter.SoldHistoryViewHolder> {

    /**
     * Final with no setter, so showing different sold history needs a new adapter instance.
     */
    private final SoldResponse soldHistory;
    private final Context context;


    public SoldHistoryAdapter(SoldResponse soldHistory, Context context) {

        this.soldHistory = soldHistory;
        this.context = context;
    }

    @Override
    public SoldHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only to look up colours
        // and drawables when binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sold_history_single_item, parent, false);
        return new SoldHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoldHistoryViewHolder holder, int position) {
        // The list is fetched once per bind, and each field below indexes it again with
        // get(position).
        List<SoldStockItem> data = null;
        if (this.soldHistory != null) data = this.soldHistory.getSoldStock();

        TextView companyNameView = holder.getCompanyNameView();
        if (companyNameView != null) {
            SoldStockItem item;
            // A null list or item passes null to setText, leaving the company name blank.
            companyNameView.setText(data != null && (item = data.get(position)) != null ? item.getCompanyName() : null);
        }

        TextView dateView = holder.getDateView();
        if (dateView != null) {
            SoldStockItem item;
            dateView.setText(data != null && (item = data.get(position)) != null ? item.getDate() : null);
        }

        TextView symbolView = holder.getSymbolView();
        if (symbolView != null) {
            // The symbol is wrapped in parentheses, so "ABC" shows "(ABC)" and a missing item
            // shows "(null)".
            StringBuilder builder = new StringBuilder().append("(");
            SoldStockItem item;
            symbolView.setText(builder.append(data != null && (item = data.get(position)) != null ? item.getSymbol() : null)
                    .append(")").toString());
        }

        TextView boughtValueView = holder.getBoughtValueView();
        if (boughtValueView != null) {
            SoldStockItem item;
            // String.valueOf on a boxed value writes its number, or "null" when the item is
            // missing; the three fields below follow the same rule.
            boughtValueView.setText(String.valueOf(data != null && (item = data.get(position)) != null ? item.getBoughtPrice() : null));
        }

        TextView soldValueView = holder.getSoldValueView();
        if (soldValueView != null) {
            SoldStockItem item;
            soldValueView.setText(String.valueOf(data != null && (item = data.get(position)) != null ? item.getSoldPrice() : null));
        }

        TextView profitView = holder.getProfitView();
        if (profitView != null) {
            SoldStockItem item;
            profitView.setText(String.valueOf(data != null && (item = data.get(position)) != null ? item.getProfit() : null));
        }

        TextView quantityView = holder.getQuantityView();
        if (quantityView != null) {
            SoldStockItem item;
            quantityView.setText(String.valueOf(data != null && (item = data.get(position)) != null ? item.getQuantity() : null));
        }

        SoldStockItem soldItem;
        // Sold and bought prices are unboxed here only to decide the colour scheme.
        Double soldPrice = data != null && (soldItem = data.get(position)) != null ? soldItem.getSoldPrice() : null;

        double soldPriceD = soldPrice.doubleValue();
        SoldStockItem boughtItem;
        Double boughtPrice = data != null && (boughtItem = data.get(position)) != null ? boughtItem.getBoughtPrice() : null;

        double boughtPriceD = boughtPrice.doubleValue();
        FrameLayout frameColor = holder.getFrameColorView();

        TextView plView;
        Integer color;
        // The comparison is strict, so equal prices count as profit: bought 500 and sold 480 gives
        // red "Loss", bought 500 and sold 500 gives green "Profit".
        if (soldPriceD < boughtPriceD) {
            Resources backgroundResources = context != null ? context.getResources() : null;
            // getDrawable on a colour resource yields a drawable filled with that colour, used as
            // the frame background.
            Drawable background = backgroundResources != null ? backgroundResources.getDrawable(R.color.red) : null;
            frameColor.setBackground(background);
            plView = holder.getPlView();
            plView.setText("Loss");
            plView = holder.getPlView();
            Resources resources = context != null ? context.getResources() : null;
            color = resources != null ? resources.getColor(R.color.red) : null;

            // The same red is applied to both the label and the profit amount so they match the
            // frame.
            plView.setTextColor(color);
            plView = holder.getProfitView();
            resources = context != null ? context.getResources() : null;
            color = resources != null ? resources.getColor(R.color.red) : null;

            plView.setTextColor(color);
        } else {

            // The profit scheme uses green1 for the frame background, the label and the profit
            // amount.
            Resources backgroundResources = context != null ? context.getResources() : null;
            Drawable background = backgroundResources != null ? backgroundResources.getDrawable(R.color.green1) : null;
            frameColor.setBackground(background);
            plView = holder.getPlView();
            plView.setText("Profit");
            plView = holder.getPlView();
            Resources resources = context != null ? context.getResources() : null;
            color = resources != null ? resources.getColor(R.color.green1) : null;

            plView.setTextColor(color);
            plView = holder.getProfitView();
            resources = context != null ? context.getResources() : null;
            color = resources != null ? resources.getColor(R.color.green1) : null;

            plView.setTextColor(color);
        }

    }

    @Override
    public int getItemCount() {

        // Stays 0 when the response or its sold-stock list is null, so no rows are bound.
        int count = 0;
        if (this.soldHistory != null) {

            List<SoldStockItem> soldHistoryDataList = this.soldHistory.getSoldStock();
            if (soldHistoryDataList != null) {
                count = soldHistoryDataList.size();
            }
        }

        return count;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it finds nine views
     * by R.id once when the row layout is inflated.
     */
    public final class SoldHistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView companyNameView;
        private final TextView symbolView;
        private final TextView dateView;
        private final TextView soldValueView;
        private final TextView boughtValueView;
        private final TextView profitView;
        private final TextView quantityView;
        private final FrameLayout frameColorView;
        private final TextView plView;


        public SoldHistoryViewHolder(View itemView) {
            super(itemView);

            companyNameView = itemView.findViewById(R.id.tvCompanyName);
            symbolView = itemView.findViewById(R.id.tvSymbol);
            dateView = itemView.findViewById(R.id.tvDate);
            soldValueView = itemView.findViewById(R.id.tvSoldValue);
            boughtValueView = itemView.findViewById(R.id.tvBoughtValue);
            profitView = itemView.findViewById(R.id.tvProfit);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            frameColorView = itemView.findViewById(R.id.frameColor);
            plView = itemView.findViewById(R.id.tvPL);
        }

        public final FrameLayout getFrameColorView() {
            return frameColorView;
        }

        public final TextView getBoughtValueView() {
            return boughtValueView;
        }

        public final TextView getCompanyNameView() {
            return companyNameView;
        }

        public final TextView getDateView() {
            return dateView;
        }

        public final TextView getPlView() {
            return plView;
        }

        public final TextView getProfitView() {
            return profitView;
        }

        public final TextView getQuantityView() {
            return quantityView;
        }

        public final TextView getSoldValueView() {
            return soldValueView;
        }

        public final TextView getSymbolView() {
            return symbolView;
        }
    }
}
