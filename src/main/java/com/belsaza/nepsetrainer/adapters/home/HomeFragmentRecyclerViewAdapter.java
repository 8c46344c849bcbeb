/*
 * Shows one row per status entry of a HomeStatusResponse: the stock symbol, the current price from
 * the first stock-detail entry, the quantity, and the profit or loss with a colour and arrow
 * chosen by its sign. The response sits in a mutable field that every bind and getItemCount read
 * again, so replacing it changes what later binds show. setNotifyData replaces it and redraws all
 * rows, while setHomeStatusResponse only replaces it. A row click passes the clicked view and its
 * bind-time position to the listener stored in the public listener field.
 */
package com.belsaza.nepsetrainer.adapters.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;
import com.belsaza.nepsetrainer.entity.home.StatusItem;
import com.belsaza.nepsetrainer.entity.home.Stock;
import com.belsaza.nepsetrainer.entity.live.stock.StockDetailItem;

import java.util.List;

public final class HomeFragmentRecyclerViewAdapter extends RecyclerView.Adapter<HomeFragmentRecyclerViewAdapter.HomeViewHolder> {

    private final Context context;
    /**
     * The only data source: each binding step reads this field again instead of keeping a copy,
     * and null is allowed, giving zero rows.
     */
    private HomeStatusResponse homeStatusResponse;

    public HomeFragmentRecyclerViewAdapter(Context context, HomeStatusResponse homeStatusResponse) {
        this.context = context;
        this.homeStatusResponse = homeStatusResponse;
    }

    public final Context getContext() {
        return context;
    }

    public final HomeStatusResponse getHomeStatusResponse() {
        return homeStatusResponse;
    }

    /**
     * Swaps the data without notifying RecyclerView, so rows on screen keep their old text until
     * something else rebinds them; use setNotifyData to redraw as well.
     */
    public final void setHomeStatusResponse(HomeStatusResponse homeStatusResponse) {
        this.homeStatusResponse = homeStatusResponse;
    }

    /**
     * Looks up the four TextViews once per inflated row through ResourceIds, so binding a recycled
     * row reuses them instead of searching the view tree again.
     */
    public static final class HomeViewHolder extends RecyclerView.ViewHolder {

        private final TextView text1;
        private final TextView text2;
        private final TextView quantityText;
        private final TextView profitLossText;

        public HomeViewHolder(View view) {
            super(view);
            this.text1 = (TextView) view.findViewById(ResourceIds.text1);
            this.text2 = (TextView) view.findViewById(ResourceIds.text2);
            this.quantityText = (TextView) view.findViewById(ResourceIds.quantityText);
            this.profitLossText = (TextView) view.findViewById(ResourceIds.profitLossText);
        }

        public final TextView getText1() {
            return this.text1;
        }

        public final TextView getText2() {
            return text2;
        }

        public final TextView getQuantityText() {
            return quantityText;
        }

        public final TextView getProfitLossText() {
            return profitLossText;
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_fragment_recycler_view_items, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<StatusItem> status;
        HomeStatusResponse homeStatusResponse = this.homeStatusResponse;
        if (homeStatusResponse != null) status = homeStatusResponse.getStatus();
        else status = null;
        // A null response or a null status list gives 0 rows, so onBindViewHolder is never called
        // for that data.
        return status == null ? 0 : status.size();
    }

    /**
     * Receives the clicked row view and the adapter position that row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final void setNotifyData(HomeStatusResponse homeStatusResponse) {
        this.homeStatusResponse = homeStatusResponse;
        // notifyDataSetChanged rebinds every visible row, since nothing here compares the old and
        // new lists.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final HomeViewHolder viewHolder, final int position) {
        // Symbol and price are bound inside the catch. An empty stock-detail list gives no price. If
        // lookup fails here, the stack trace is printed and binding still continues with quantity
        // and profit.
        try {
            TextView text1 = viewHolder.getText1();
            HomeStatusResponse symbolResponse = this.homeStatusResponse;
            List<StatusItem> symbolStatus;
            StatusItem symbolItem;
            Stock symbolStock;
            String symbol;
            // The position comes from RecyclerView and stays below the size getItemCount reported;
            // a null item or stock gives a null symbol, which setText shows as empty text.
            if (symbolResponse != null && (symbolStatus = symbolResponse.getStatus()) != null
                    && (symbolItem = symbolStatus.get(position)) != null && (symbolStock = symbolItem.getStock()) != null) {
                symbol = symbolStock.getSymbol();
            } else {
                symbol = null;
            }
            text1.setText(symbol);

            TextView text2 = viewHolder.getText2();
            HomeStatusResponse priceResponse = this.homeStatusResponse;
            List<StatusItem> priceStatus;
            StatusItem priceItem;
            Stock priceStock;
            List<StockDetailItem> stockDetail;
            StockDetailItem detailItem;
            String currentPrice;
            // Only the first stock-detail entry supplies the price; an entry with currentPrice
            // "512" shows "512", and an empty or null detail list leaves the price null.
            if (priceResponse != null && (priceStatus = priceResponse.getStatus()) != null
                    && (priceItem = priceStatus.get(position)) != null && (priceStock = priceItem.getStock()) != null
                    && (stockDetail = priceStock.getStockDetail()) != null && !stockDetail.isEmpty() && (detailItem = stockDetail.get(0)) != null) {
                currentPrice = detailItem.getCurrentPrice();
            } else {
                currentPrice = null;
            }
            // String.valueOf on a null String reference writes the text "null", unlike the symbol
            // above, which shows blank.
            text2.setText(String.valueOf(currentPrice));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Quantity is bound outside the try, so it runs even when the symbol or price lookup
        // threw; a missing item prints "null".
        TextView quantityText = viewHolder.getQuantityText();
        if (quantityText != null) {
            HomeStatusResponse quantityResponse = this.homeStatusResponse;
            List<StatusItem> quantityStatus;
            StatusItem quantityItem;
            Integer quantity;
            if (quantityResponse != null && (quantityStatus = quantityResponse.getStatus()) != null
                    && (quantityItem = quantityStatus.get(position)) != null) {
                quantity = quantityItem.getQuantity();
            } else {
                quantity = null;
            }
            quantityText.setText(String.valueOf(quantity));
        }

        HomeStatusResponse profitResponse = this.homeStatusResponse;
        List<StatusItem> profitStatus;
        StatusItem profitItem;
        Double profitOrLoss;
        // The value read here only picks the branch below; each branch reads the same item again
        // to build its text.
        if (profitResponse != null && (profitStatus = profitResponse.getStatus()) != null
                && (profitItem = profitStatus.get(position)) != null) {
            profitOrLoss = profitItem.getProfitLoss();
        } else {
            profitOrLoss = null;
        }

        // Colour and arrow follow the sign of the profit or loss
        if (profitOrLoss != null && profitOrLoss < 0) {
            // Negative values turn the text red before the down-arrow text is written.
            TextView profitLossText = viewHolder.getProfitLossText();
            if (profitLossText != null) {
                Context context = this.context;
                Resources resources;
                Integer color;
                if (context != null && (resources = context.getResources()) != null) {
                    color = resources.getColor(R.color.red);
                } else {
                    color = null;
                }
                profitLossText.setTextColor(color.intValue());
            }
            TextView lossText = viewHolder.getProfitLossText();
            if (lossText != null) {
                // The raw value keeps its minus sign after the arrow, so -12.5 shows "↓ -12.5".
                StringBuilder builder = new StringBuilder()
                        .append("\u2193 ");
                HomeStatusResponse homeStatusResponse = this.homeStatusResponse;
                Double lossValue = null;
                if (homeStatusResponse != null) {
                    List<StatusItem> status = homeStatusResponse.getStatus();
                    if (status != null) {
                        StatusItem statusItem = status.get(position);
                        if (statusItem != null) {
                            lossValue = statusItem.getProfitLoss();
                        }
                    }
                }
                String text = builder.append(String.valueOf(lossValue)).toString();
                lossText.setText(text);
            }
        } else if (profitOrLoss != null && profitOrLoss > 0) {
            // Positive values turn the text green2 before the up-arrow text is written.
            TextView profitLossText = viewHolder.getProfitLossText();
            if (profitLossText != null) {
                Context context = this.context;
                Resources resources;
                Integer color;
                if (context != null && (resources = context.getResources()) != null) {
                    color = resources.getColor(R.color.green2);
                } else {
                    color = null;
                }
                profitLossText.setTextColor(color.intValue());
            }

            TextView profitText = viewHolder.getProfitLossText();
            if (profitText != null) {
                // A profit of 30.0 shows "↑ 30.0".
                StringBuilder builder = new StringBuilder()
                        .append("\u2191 ");
                HomeStatusResponse homeStatusResponse = this.homeStatusResponse;
                Double profitValue = null;
                if (homeStatusResponse != null) {
                    List<StatusItem> status = homeStatusResponse.getStatus();
                    if (status != null) {
                        StatusItem statusItem = status.get(position);
                        if (statusItem != null) {
                            profitValue = statusItem.getProfitLoss();
                        }
                    }
                }
                String text = builder.append(String.valueOf(profitValue)).toString();
                profitText.setText(text);
            }
        } else {
            // Zero and null both land here: the value is written without an arrow, for example 0.0
            // shows "0.0" and null shows "null".
            TextView neutralText = viewHolder.getProfitLossText();
            if (neutralText != null) {
                HomeStatusResponse homeStatusResponse = this.homeStatusResponse;
                Double neutralValue = null;
                if (homeStatusResponse != null) {
                    List<StatusItem> status = homeStatusResponse.getStatus();
                    if (status != null) {
                        StatusItem statusItem = status.get(position);
                        if (statusItem != null) {
                            neutralValue = statusItem.getProfitLoss();
                        }
                    }
                }
                String text = String.valueOf(neutralValue);
                neutralText.setText(text);
            }

        }

        // A fresh click listener is attached on every bind and captures that bind's position; the
        // adapter listener is fetched only when the click happens, so one set after binding still
        // receives it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnItemClickListener itemClickListener = getListener();
                itemClickListener.onItemClick(it, position);
            }
        });
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    /**
     * setListener and setOnItemClickListener assign the same field and are interchangeable.
     */
    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Public and without a default, so it can also be read or replaced directly; click dispatch
     * always goes through getListener.
     */
    public OnItemClickListener listener;
}
