/*
 * Click listener that forwards a tap on a grid item to its owning holder's notifyClick, with the
 * code picked by a mode fixed at construction.
 */
package app.files3;

import android.view.View;

public final class MenuItemClickListener implements android.view.View.OnClickListener {
    public final int mode; // switch mode
    /**
     * Holder that receives the click and the item it applies to; both stay fixed once the listener
     * is made.
     */
    public final FileGridViewHolder owner;
    public final FileItemGridViewObject item;

    public MenuItemClickListener(FileGridViewHolder fileGridViewHolder, FileItemGridViewObject fileItem, int i) {
        this.mode = i;
        this.owner = fileGridViewHolder;
        this.item = fileItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // switch modes
        int i = this.mode;
        final FileItemGridViewObject fileItem = this.item;
        final FileGridViewHolder fileGridViewHolder = this.owner;
        // Mode 0 passes code 3; every other mode, for example 1 or -1, falls to the default and
        // passes code 1.
        switch (i) {
            case 0:
                fileGridViewHolder.notifyClick(fileItem, 3);
                return;
            default:
                fileGridViewHolder.notifyClick(fileItem, 1);
                return;
        }
    }
}
