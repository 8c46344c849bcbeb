/*
 * Lists price packages in a RecyclerView, one row per PriceListItem. Each row shows the item's
 * virtual and actual price, both prefixed with "Rs. ". The Context and list are fixed at
 * construction. Rows are inflated with that Context, and each bind reads the item at the row's
 * position straight from the list.
 */
package com.belsaza.nepsetrainer.packagelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.package_list.PriceListItem;

import java.util.List;

public final class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageViewHolder> {
   private final Context context;
   private final List<PriceListItem> packageList;

   @Override
   public PackageListAdapter.PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_package_list_dialog_recycler_view_items, parent, false);
      return new PackageListAdapter.PackageViewHolder(view);
   }

   /**
    * Example: an item with virtual "500" and actual "450" shows "Rs. 500" and "Rs. 450". A null
    * list, item or value makes StringBuilder.append write the text "null", so the row reads "Rs.
    * null".
    */
   @Override
   public void onBindViewHolder(PackageListAdapter.PackageViewHolder viewHolder, int position) {
      TextView nameView = viewHolder.getNameView();
      // Stays null unless the list and item supply a value, which the price view then shows as
      // "Rs. null".
      String actualRs = null;
      if (nameView != null) {
         StringBuilder builder = (new StringBuilder()).append("Rs. ");
         List<PriceListItem> list = this.packageList;
         PriceListItem item;
         if (list != null) {
            item = list.get(position);
         } else {
            item = null;
         }

         String virtualRs;
         if (item != null) {
            virtualRs = item.getVirtualRs();
         } else {
            virtualRs = null;
         }

         nameView.setText(builder.append(virtualRs).toString());
      }

      TextView priceView = viewHolder.getPriceView();
      if (priceView != null) {
         StringBuilder builder = (new StringBuilder()).append("Rs. ");
         List<PriceListItem> list = this.packageList;
         if (list != null) {
            PriceListItem item = list.get(position);
            if (item != null) {
               actualRs = item.getActualRs();
            }
         }

         priceView.setText(builder.append(actualRs).toString());
      }

   }

   @Override
   public int getItemCount() {
      List<PriceListItem> list = this.packageList;
      return (list != null ? Integer.valueOf(list.size()) : null).intValue();
   }

   public PackageListAdapter(Context context, List<PriceListItem> packageList) {
      super();
      this.context = context;
      this.packageList = packageList;
   }

   /**
    * Static, so it keeps no adapter reference. It finds the two TextViews by id once per inflated
    * row and caches them for every later bind.
    */
   public static final class PackageViewHolder extends RecyclerView.ViewHolder {
      private final TextView nameView;
      private final TextView priceView;

      public final TextView getPriceView() {
         return this.priceView;
      }

      public final TextView getNameView() {
         return this.nameView;
      }

      public PackageViewHolder(View view) {
         super(view);
         this.nameView = (TextView)view.findViewById(ResourceIds.tvVirtualRs);
         this.priceView = (TextView)view.findViewById(ResourceIds.tvActualRs);
      }
   }
}
