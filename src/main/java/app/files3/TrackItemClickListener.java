/*
 * Click listener that forwards a tap on a list item to its owning linear-view holder's
 * notifyClick, with the code picked by a mode fixed when the listener is made.
 */
package app.files3;

import android.view.View;

public final class TrackItemClickListener implements android.view.View.OnClickListener {
    public final int mode; // switch mode
    /**
     * Holder and item are set once in the constructor and read on every click.
     */
    public final FileLinearViewHolder owner;
    public final FileItemLinearViewObject item;

    public TrackItemClickListener(FileLinearViewHolder fileLinearViewHolder, FileItemLinearViewObject fileItemLinearViewObject, int i) {
        this.mode = i;
        this.owner = fileLinearViewHolder;
        this.item = fileItemLinearViewObject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // switch modes
        int i = this.mode;
        final FileLinearViewHolder fileLinearViewHolder = this.owner;
        final FileItemLinearViewObject fileItem = this.item;
        // Mode 0 passes code 3 to the holder; any other value, such as 2 or -1, reaches the
        // default and passes code 1.
        switch (i) {
            case 0:
                fileLinearViewHolder.notifyClick(fileItem, 3);
                return;
            default:
                fileLinearViewHolder.notifyClick(fileItem, 1);
                return;
        }
    }
}
