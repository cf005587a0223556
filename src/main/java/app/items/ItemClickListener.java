/*
 * Click listener that forwards a tap on an item to the static ItemHost.dispatchClick, choosing the
 * code to pass from the action given at construction.
 */
package app.items;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ItemHost owner;
    public final Item item;

    public ItemClickListener(ItemHost itemHost, Item item, int i) {
        this.action = i;
        this.owner = itemHost;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        int i = this.action;
        Item item = this.item;
        ItemHost this$0 = this.owner;
        // Action 0 dispatches code 1; any other action, for example 5 or -1, dispatches code 2.
        switch (i) {
            case 0:
                // Throws if the host or item is null, before anything is dispatched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                ItemHost.dispatchClick(this$0, item, 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                ItemHost.dispatchClick(this$0, item, 2);
                return;
        }
    }
}
