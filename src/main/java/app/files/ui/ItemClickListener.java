package app.files.ui;

import android.view.View;

import net.galvivik.helper.feature.files.entities.ClickAction;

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
        // Action 0 forwards MENU to onItemAction, and every other value forwards SINGLE. The
        // clicked view is ignored; holder and item are fixed at construction.
        int i = this.action;
        ItemData itemData = this.item;
        GridItemViewHolder gridItemViewHolder = this.holder;
        switch (i) {
            case 0:
                GridItemViewHolder.Companion.onItemAction(gridItemViewHolder, itemData, ClickAction.MENU);
                return;
            default:
                GridItemViewHolder.Companion.onItemAction(gridItemViewHolder, itemData, ClickAction.SINGLE);
                return;
        }
    }
}
