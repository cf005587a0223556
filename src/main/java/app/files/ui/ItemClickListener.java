package app.files.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final GridItemViewHolder holder;
    public final ItemData item;

    public ItemClickListener(GridItemViewHolder gridItemViewHolder, ItemData itemData, int i) {
        this.action = i;
        this.holder = gridItemViewHolder;
        this.item = itemData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 forwards code 3 to onItemAction, and every other value forwards code 1. The
        // clicked view is ignored; holder and item are fixed at construction.
        int i = this.action;
        ItemData itemData = this.item;
        GridItemViewHolder gridItemViewHolder = this.holder;
        switch (i) {
            case 0:
                GridItemViewHolder.onItemAction(gridItemViewHolder, itemData, 3);
                return;
            default:
                GridItemViewHolder.onItemAction(gridItemViewHolder, itemData, 1);
                return;
        }
    }
}
