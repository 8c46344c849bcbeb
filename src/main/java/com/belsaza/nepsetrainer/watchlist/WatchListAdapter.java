/*
 * Shows watched companies in a RecyclerView, one row per CompaniesItem, with symbol, last traded
 * price, points change and percent change. The percent change is coloured by the sign of the
 * points change: red with a down arrow when negative, green with an up arrow when positive, and
 * the change view's own colours otherwise. Tapping a row opens StockDetailActivity for that item.
 * A long press goes to the OnItemLongClickListener, which must be set through setListener before
 * any long press. setItemList swaps the data and rebinds every row, and getItemCount requires a
 * non-null list.
 */
package com.belsaza.nepsetrainer.watchlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.live.CompaniesItem;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.WatchViewHolder> {
   private final Context context;
   private List<CompaniesItem> itemList;
   /**
    * Public, but the adapter reads it only through getListener, which throws an
    * UninitializedPropertyAccessException while it is still null.
    */
   public OnItemLongClickListener listener;

   /**
    * Called with the root view of the pressed row's view hierarchy and the position the row had
    * when it was last bound.
    */
   public interface OnItemLongClickListener {
       void onItemLongClick(View view, int position);
   }

   @Override
   public WatchListAdapter.WatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_watch_list_fragment_recycler_view_items, parent, false);
      return new WatchListAdapter.WatchViewHolder(view);
   }

   @Override
   public void onBindViewHolder(WatchListAdapter.WatchViewHolder viewHolder, final int position) {
      // Shared by the three branches below. It stays null when the list or item is missing, so the
      // arrow branches then show "↓ null" or "↑ null".
      String percentChange = null;
      TextView nameView = viewHolder.getNameView();
      if (nameView != null) {
         List<CompaniesItem> list = this.itemList;
         CompaniesItem item;
         if (list != null) {
            item = list.get(position);
         } else {
            item = null;
         }

         String symbol;
         if (item != null) {
            symbol = item.getSymbol();
         } else {
            symbol = null;
         }

         nameView.setText(symbol);
      }

      TextView priceView = viewHolder.getPriceView();
      if (priceView != null) {
         List<CompaniesItem> list = this.itemList;
         CompaniesItem item;
         if (list != null) {
            item = list.get(position);
         } else {
            item = null;
         }

         String ltp;
         if (item != null) {
            ltp = item.getLtp();
         } else {
            ltp = null;
         }

         priceView.setText(ltp);
      }

      TextView changeView = viewHolder.getChangeView();
      if (changeView != null) {
         List<CompaniesItem> list = this.itemList;
         CompaniesItem item;
         if (list != null) {
            item = list.get(position);
         } else {
            item = null;
         }

         String pointsChange;
         if (item != null) {
            pointsChange = item.getPointsChange();
         } else {
            pointsChange = null;
         }

         // Concatenating "" turns a null change into the text "null" instead of clearing the view.
         changeView.setText(pointsChange + "");
      }

      // The points change may contain thousands separators, so they are stripped before parsing.
      Double pointsValue = null;
      List<CompaniesItem> companies = this.itemList;
      if (companies != null) {
         CompaniesItem item = companies.get(position);
         if (item != null) {
            String pointsChange = item.getPointsChange();
            if (pointsChange != null) {
               String plainNumber = pointsChange.replace(",", "");
               if (plainNumber != null) {
                  // Example: "-1,234.50" becomes "-1234.50" and parses to -1234.5, which takes the
                  // red branch below. Text that is still not a number after stripping makes
                  // parseDouble throw NumberFormatException.
                  pointsValue = Double.parseDouble(plainNumber);
               }
            }
         }
      }

      TextView percentView;
      // Only a strictly negative value lands here. For example, -3.2 colours the view red and puts
      // "↓ " before the item's percent change text.
      if (pointsValue != null && pointsValue < (double)0) {
         percentView = viewHolder.getPercentView();
         if (percentView != null) {
            Context context = this.context;
            Resources resources;
            Integer color;
            if (context != null) {
               resources = context.getResources();
            } else {
               resources = null;
            }

            if (resources != null) {
               color = resources.getColor(R.color.red);
            } else {
               color = null;
            }

            // getColor returns an int, so color is null only when the context or its resources are
            // null. That case throws before setTextColor is reached.
            if (color == null) {
               Intrinsics.throwNpe();
            }

            percentView.setTextColor(color);
         }

         percentView = viewHolder.getPercentView();
         if (percentView != null) {
            StringBuilder builder = (new StringBuilder()).append("↓ ");
            List<CompaniesItem> list = this.itemList;
            if (list != null) {
               CompaniesItem item = list.get(position);
               if (item != null) {
                  percentChange = item.getPercentChange();
               }
            }

            percentView.setText(builder.append(percentChange).toString());
         }
      } else if (pointsValue == null || !(pointsValue > (double)0)) {
         // A zero or missing change: the plain text colour of the points change, never red or
         // green, so a recycled row does not keep its old colour.
         percentView = viewHolder.getPercentView();
         if (percentView != null) {
            percentView.setTextColor(viewHolder.getChangeView().getTextColors());
            List<CompaniesItem> list = this.itemList;
            if (list != null) {
               CompaniesItem item = list.get(position);
               if (item != null) {
                  percentChange = item.getPercentChange();
               }
            }

            percentView.setText(percentChange);
         }
      } else {
         // Reached only for a strictly positive change. For example, 12.0 colours the view with
         // green2 and puts "↑ " before the percent change text.
         percentView = viewHolder.getPercentView();
         if (percentView != null) {
            Context context = this.context;
            Resources resources;
            Integer color;
            if (context != null) {
               resources = context.getResources();
            } else {
               resources = null;
            }

            if (resources != null) {
               color = resources.getColor(R.color.green2);
            } else {
               color = null;
            }

            if (color == null) {
               Intrinsics.throwNpe();
            }

            percentView.setTextColor(color);
         }

         percentView = viewHolder.getPercentView();
         if (percentView != null) {
            StringBuilder builder = (new StringBuilder()).append("↑ ");
            List<CompaniesItem> list = this.itemList;
            if (list != null) {
               CompaniesItem item = list.get(position);
               if (item != null) {
                  percentChange = item.getPercentChange();
               }
            }

            percentView.setText(builder.append(percentChange).toString());
         }
      }

      // Both listeners are replaced on every bind, so they capture this bind's position rather
      // than the adapter position at tap time, and a recycled row never keeps its old item.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StockDetailActivity.Companion companion = StockDetailActivity.Companion;
            Context context = WatchListAdapter.this.getContext();
            // A null context or list throws here instead of opening the detail screen.
            if (context == null) {
               Intrinsics.throwNpe();
            }

            List<CompaniesItem> list = WatchListAdapter.this.getItemList();
            if (list == null) {
               Intrinsics.throwNpe();
            }

            // Passes the CompaniesItem object itself, looked up with the position captured at bind
            // time.
            companion.start(context, list.get(position));
         }
      });
      viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public final boolean onLongClick(View it) {
            OnItemLongClickListener longClickListener = WatchListAdapter.this.getListener();
            View rootView = it.getRootView();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            longClickListener.onItemLongClick(rootView, position);
            return true;
         }
      });
   }

   @Override
   public int getItemCount() {
      List<CompaniesItem> list = this.itemList;
      if (list == null) {
         Intrinsics.throwNpe();
      }

      return list.size();
   }

   public final List<CompaniesItem> getItemList() {
      return this.itemList;
   }

   public final void setItemList(List<CompaniesItem> list) {
      this.itemList = list;
      // notifyDataSetChanged rebinds every row, because the adapter cannot tell which items
      // changed between the old and new list.
      this.notifyDataSetChanged();
   }

   public final OnItemLongClickListener getListener() {
      OnItemLongClickListener listener = this.listener;
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listener");
      }

      return listener;
   }

   public final void setListener(OnItemLongClickListener listener) {
      this.listener = listener;
   }

   public final Context getContext() {
      return this.context;
   }

   public WatchListAdapter(Context context, List<CompaniesItem> itemList) {
      super();
      this.context = context;
      this.itemList = itemList;
   }

   /**
    * Static holder that finds and caches the four TextViews by id. Colours, texts and listeners
    * are all applied by the adapter on each bind.
    */
   public static final class WatchViewHolder extends RecyclerView.ViewHolder {
      private final TextView nameView;
      private final TextView priceView;
      private final TextView changeView;
      private final TextView percentView;

      public final TextView getPriceView() {
         return this.priceView;
      }

      public final TextView getPercentView() {
         return this.percentView;
      }

      public final TextView getChangeView() {
         return this.changeView;
      }

      public final TextView getNameView() {
         return this.nameView;
      }

      public WatchViewHolder(View view) {
         super(view);
         this.nameView = view.findViewById(ResourceIds.tvSymbol);
         this.priceView = view.findViewById(ResourceIds.tvLtp);
         this.changeView = view.findViewById(ResourceIds.tvPointsChange);
         this.percentView = view.findViewById(ResourceIds.tvPercentChange);
      }
   }
}
