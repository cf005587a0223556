package app.files.ui;

import android.view.View;

import net.galvivik.helper.feature.files.entities.ClickAction;

public final class ItemActionListener implements View.OnClickListener {
    public final int action;
    public final LinearItemViewHolder holder;
    public final ImageLinearViewObject item;

    public ItemActionListener(LinearItemViewHolder linearItemViewHolder, ImageLinearViewObject imageLinearViewObject, int i) {
        this.action = i;
        this.holder = linearItemViewHolder;
        this.item = imageLinearViewObject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Same dispatch for the linear holder: action 0 sends MENU and any other action sends
        // SINGLE. The view argument is unused; holder and item come from the constructor.
        int i = this.action;
        ImageLinearViewObject imageLinearViewObject = this.item;
        LinearItemViewHolder linearItemViewHolder = this.holder;
        switch (i) {
            case 0:
                LinearItemViewHolder.Companion.onItemAction(linearItemViewHolder, imageLinearViewObject, ClickAction.MENU);
                return;
            default:
                LinearItemViewHolder.Companion.onItemAction(linearItemViewHolder, imageLinearViewObject, ClickAction.SINGLE);
                return;
        }
    }
}
