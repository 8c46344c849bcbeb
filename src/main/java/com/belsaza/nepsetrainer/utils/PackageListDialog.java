/*
 * Shows a full-width dialog listing top-up packages, then asks the user to confirm a chosen
 * package before handing it on. showPackageList builds and shows the dialog and wires a cancel
 * icon and an info tooltip. It fills a divided vertical list through PackageListAdapter and
 * attaches a touch listener to that list. A tap on a row opens a yes/no alert built from that
 * row's virtual and real amounts. YES passes the row's id and amounts to the listener registered
 * through setTopUpConfirmListener, which is read only when YES is pressed, so it may be set after
 * the dialog is shown.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.packagelist.PackageListAdapter;
import com.belsaza.nepsetrainer.entity.package_list.PriceListItem;

import java.util.List;

public final class PackageListDialog {

    private LinearLayoutManager layoutManager;
    /**
     * Most recent dialog built by showPackageList; null until that method first runs, and replaced
     * on each later call.
     */
    private Dialog dg;
    private TopUpConfirmListener topUpListener;

    public final Dialog getDialog() {
        Dialog dialog = this.dg;
        return dialog;
    }

    /**
     * A null listener, or none set, makes YES do nothing beyond the alert closing itself.
     */
    public final void setTopUpConfirmListener(TopUpConfirmListener esewaTopUpConfirmListener) {
        this.topUpListener = esewaTopUpConfirmListener;
    }

    public final void showPackageList(Context context, List<PriceListItem> priceList) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_package_list);
        Window window = dialog.getWindow();
        // full width, height wrapping the content
        window.setLayout(-1, -2);
        dialog.show();
        // Stored so getDialog can return it to callers.
        this.dg = dialog;
        ((ImageView) dialog.findViewById(ResourceIds.iv_dialog_cancel)).setOnClickListener(new DialogDismissClickListener(dialog));
        this.layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(ResourceIds.package_list_recycler_view);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) dialog.findViewById(ResourceIds.package_list_recycler_view)).addItemDecoration(new DividerItemDecoration(context, 1));
        RecyclerView recyclerView2 = (RecyclerView) dialog.findViewById(ResourceIds.package_list_recycler_view);
        recyclerView2.setAdapter(new PackageListAdapter(context, priceList));
        ((ImageView) dialog.findViewById(ResourceIds.iv_info)).setOnClickListener(new TopUpInfoClickListener(context, dialog));
        final RecyclerView recyclerView3 = (RecyclerView) dialog.findViewById(ResourceIds.package_list_recycler_view);
        final RecyclerView recyclerView4 = (RecyclerView) dialog.findViewById(ResourceIds.package_list_recycler_view);
        // RecyclerItemTouchListener reports the adapter position of the tapped row, and that
        // position indexes priceList directly, so the list must be the same one given to
        // PackageListAdapter.
        recyclerView3.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView4, new RecyclerItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int i2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Top Up Your Balance");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Do you want to top up virtual Rs.");
                List<PriceListItem> list = priceList;
                PriceListItem virtualItem;
                // A null list or null row yields a null String, which StringBuilder appends as the
                // text "null"; for a row with virtual 500 and real 450 the message reads "Do you
                // want to top up virtual Rs.500 using real Rs.450 ?".
                stringBuilder.append((list == null || (virtualItem = list.get(i2)) == null) ? null : virtualItem.getVirtualRs());
                stringBuilder.append(" using real Rs.");
                List<PriceListItem> list2 = priceList;
                PriceListItem actualItem;
                stringBuilder.append((list2 == null || (actualItem = list2.get(i2)) == null) ? null : actualItem.getActualRs());
                stringBuilder.append(" ?");
                builder.setMessage(stringBuilder.toString());
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        PackageListDialog.TopUpConfirmListener confirmListener = PackageListDialog.this.topUpListener;
                        if (confirmListener != null) {
                            List<PriceListItem> list = priceList;
                            PriceListItem idItem;
                            // Each value must be present: a null id fails on unboxing, and a null
                            // virtual or real amount throws NullPointerException before the
                            // listener is called, so the listener only ever receives a complete
                            // row.
                            Integer id = (list == null || (idItem = list.get(i2)) == null) ? null : idItem.getId();
                            int intValue = id.intValue();
                            // The row is fetched again from priceList at the same position rather
                            // than reused from the id lookup.
                            PriceListItem firstItem = priceList.get(i2);
                            String virtualRs = firstItem != null ? firstItem.getVirtualRs() : null;
                            if (virtualRs == null) {
                                throw new NullPointerException();
                            }
                            PriceListItem secondItem = priceList.get(i2);
                            String actualRs2 = secondItem != null ? secondItem.getActualRs() : null;
                            if (actualRs2 == null) {
                                throw new NullPointerException();
                            }
                            confirmListener.onTopUpConfirm(intValue, virtualRs, actualRs2);
                        }
                    }
                });
                // NO only closes the confirmation alert; the package list dialog stays open.
                builder.setNegativeButton("No", DialogDismissListener.INSTANCE);
                AlertDialog confirmDialog = builder.create();
                confirmDialog.show();
            }

            // Long presses on package rows are ignored.
            @Override
            public void onItemLongPress(View view, int i) {
            }
        }));
    }



    /**
     * Receives the confirmed package's id together with its virtual and real amounts, exactly as
     * the strings stored in the row.
     */
    public interface TopUpConfirmListener {
        void onTopUpConfirm(int id, String virtualRs, String actualRs);
    }

}
