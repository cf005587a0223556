/*
 * Click listener for a download list row that keeps the row's view holder, its item and a kind. On
 * a tap it sends the item with a code to DownloadLinearViewHolder.dispatchClick.
 */
package app.menus;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Chooses the code: kind 0 gives 3, and kind 1 and every other kind give 1.
     */
    public final int kind;
    public final DownloadLinearViewHolder owner;
    public final DownloadLinearViewObject item;

    public MenuItemClickListener(DownloadLinearViewHolder downloadLinearViewHolder, DownloadLinearViewObject downloadLinearViewObject, int i) {
        this.kind = i;
        this.owner = downloadLinearViewHolder;
        this.item = downloadLinearViewObject;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        DownloadLinearViewObject downloadLinearViewObject = this.item;
        DownloadLinearViewHolder this$0 = this.owner;
        // Example: kind 7 misses both cases and reaches default, dispatching code 1 exactly like
        // kind 1.
        switch (i) {
            case 0:
                // Each branch checks the holder and the item for null first, throwing instead of
                // dispatching with a missing value.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadLinearViewObject, "$item");
                DownloadLinearViewHolder.dispatchClick(this$0, downloadLinearViewObject, 3);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadLinearViewObject, "$item");
                DownloadLinearViewHolder.dispatchClick(this$0, downloadLinearViewObject, 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadLinearViewObject, "$item");
                DownloadLinearViewHolder.dispatchClick(this$0, downloadLinearViewObject, 1);
                return;
        }
    }
}
