/*
 * On click, shows a tooltip with the top-up info string, placed above the dialog's info icon.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

final class TopUpInfoClickListener implements View.OnClickListener {
    /**
     * Both fields are set once by PackageListDialog; the dialog must contain the info icon for the
     * tooltip to have an anchor.
     */
    final Context context;
    final Dialog dialog;

    TopUpInfoClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A fresh tooltip is built on every click.
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this.context);
        // The anchor is looked up in the stored dialog rather than taken from the clicked view.
        ImageView imageView = (ImageView) this.dialog.findViewById(ResourceIds.iv_info);
        SimpleTooltip.Builder tooltip = builder.anchorView(imageView);
        Context context = this.context;
        // 48 = Gravity.TOP
        tooltip.text(context != null ? context.getString(R.string.topupInfo) : null).gravity(48).build().show();
    }
}
