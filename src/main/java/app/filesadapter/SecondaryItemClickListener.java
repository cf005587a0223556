/*
 * Click handler for a secondary target on one audio row in a files linear list. It forwards the
 * click to FilesLinearViewHolder.notifyItemClick with its bound holder and item, and picks the
 * action code from the mode given at construction.
 */
package app.filesadapter;

import android.view.View;

public final class SecondaryItemClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The same holder and item are used in every branch. Only the action code varies.
     */
    public final FilesLinearViewHolder owner;
    public final AudioLinearViewObject item;

    public SecondaryItemClickListener(FilesLinearViewHolder owner, AudioLinearViewObject item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FilesLinearViewHolder holder = this.owner;
        AudioLinearViewObject item = this.item;
        // mode 0 reports action 3, any other mode action 1
        switch (this.mode) {
            case 0:
                FilesLinearViewHolder.notifyItemClick(holder, item, 3);
                return;
            default:
                FilesLinearViewHolder.notifyItemClick(holder, item, 1);
                return;
        }
    }
}
