/*
 * Shows a full-width dialog with a vertical list of sold records, handing the whole SoldResponse
 * and the context to SoldHistoryAdapter. A click listener placed on the list view itself dismisses
 * the dialog.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.soldhistory.SoldHistoryAdapter;
import com.belsaza.nepsetrainer.entity.SoldResponse;

public final class SoldHistoryDialog {
    /**
     * Replaced on each showSoldHistory call, so each new list gets its own manager, since a layout
     * manager can serve only one RecyclerView.
     */
    private LinearLayoutManager layoutManager;

    public final void showSoldHistory(Context context, SoldResponse soldResponse) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_sold_history);
        Window window = dialog.getWindow();
        // full width, height wrapping the content
        window.setLayout(-1, -2);
        dialog.show();
        ((RecyclerView) dialog.findViewById(ResourceIds.sold_history_recycler_view)).setOnClickListener(new SoldHistoryDismissListener(dialog));
        this.layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(ResourceIds.sold_history_recycler_view);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) dialog.findViewById(ResourceIds.sold_history_recycler_view);
        // The adapter gets the response unchanged; how records become rows is decided inside
        // SoldHistoryAdapter.
        recyclerView2.setAdapter(new SoldHistoryAdapter(soldResponse, context));
    }
}
