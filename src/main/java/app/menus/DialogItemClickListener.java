/*
 * Click listener for a download grid cell: it holds the view holder, the clicked item and a kind
 * chosen by its creator. On a tap it passes the item with a code to
 * DownloadGridViewHolder.dispatchClick.
 */
package app.menus;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogItemClickListener implements View.OnClickListener {
    /**
     * Selects the dispatched code: 0 maps to 3, while 1 and every other value map to 1.
     */
    public final int kind;
    public final DownloadGridViewHolder owner;
    public final DownloadGridViewObject item;

    public DialogItemClickListener(DownloadGridViewHolder downloadGridViewHolder, DownloadGridViewObject downloadGridViewObject, int i) {
        this.kind = i;
        this.owner = downloadGridViewHolder;
        this.item = downloadGridViewObject;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        DownloadGridViewObject downloadGridViewObject = this.item;
        DownloadGridViewHolder this$0 = this.owner;
        // Example: kind 0 sends code 3, and kind 2 falls to default and sends code 1, the same as
        // kind 1.
        switch (i) {
            case 0:
                // Throws before dispatching if the holder or the item is null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadGridViewObject, "$item");
                DownloadGridViewHolder.dispatchClick(this$0, downloadGridViewObject, 3);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadGridViewObject, "$item");
                DownloadGridViewHolder.dispatchClick(this$0, downloadGridViewObject, 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadGridViewObject, "$item");
                DownloadGridViewHolder.dispatchClick(this$0, downloadGridViewObject, 1);
                return;
        }
    }
}
