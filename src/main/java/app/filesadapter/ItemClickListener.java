/*
 * Click handler bound to one files-grid holder and item. It forwards the click to
 * FilesGridViewHolder.notifyItemClick, and the action code it sends depends only on the mode
 * chosen at construction.
 */
package app.filesadapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart here. Every other value produces the same action code.
     */
    public final int mode;
    public final FilesGridViewHolder owner;
    public final FileViewObject item;

    public ItemClickListener(FilesGridViewHolder owner, FileViewObject item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FilesGridViewHolder holder = this.owner;
        FileViewObject item = this.item;
        // mode 0 reports action 3, any other mode action 1
        switch (this.mode) {
            case 0:
                FilesGridViewHolder.notifyItemClick(holder, item, 3);
                return;
            default:
                FilesGridViewHolder.notifyItemClick(holder, item, 1);
                return;
        }
    }
}
