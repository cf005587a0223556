/*
 * One long-click handler shared by many kinds of list and grid holders. The mode, fixed at
 * construction, states the actual runtime types of owner and item. Each numbered branch casts both
 * and reports the long-press as action code 2 through that holder type's static dispatch method.
 * Mode 6 and the default branch instead invoke the holder's callback with the item and the result
 * of m_2.l over two key/value pairs. Every branch returns true, so the press counts as consumed
 * even when nothing is notified.
 */
package app.filesadapter;

import android.view.View;

import androidx.activity.m_2;

import adapter.BaseViewHolder;
import app.files.adapter2.GridFileViewHolder;
import app.files.adapter2.GridFileViewObject;
import app.files.adapter2.LinearFileViewHolder;
import fileadapter.LinearFileViewObject;
import filelist.GridViewHolder;
import filelist.LinearViewHolder;
import filelist.VideoGridViewObject;
import filelist.VideoLinearViewObject;
import functions.Function2;
import imageadapter.ImageGridViewHolder;
import imageadapter.ImageGridViewObject;
import imageadapter.ImageLinearViewHolder;
import imageadapter.ImageLinearViewObject;
import items.GridItemViewHolder;
import app.files.ui.ItemData;
import items.LinearItemData;
import items.LinearItemViewHolder;
import listitems.ListItem;
import listitems.ListViewHolder;
import app.media.ui.ClickableViewHolder;
import app.functional.KProperty;
import tuple.KotlinPair;
import app.files.ui2.VideoGridItem;
import videoadapter.VideoGridItemViewHolder;
import app.files.ui2.VideoLinearItem;
import videoadapter.VideoLinearItemViewHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    /**
     * Declared as BaseViewHolder because the concrete holder type differs by mode. A mode that
     * does not match the real type makes the cast in its branch throw ClassCastException.
     */
    public final BaseViewHolder owner;
    /**
     * Held as Object for the same reason. Each branch casts it to the item type that goes with its
     * holder.
     */
    public final Object item;

    public ItemLongClickListener(BaseViewHolder owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // mode selects the holder and item type this listener was created for
        switch (this.mode) {
            case 0: {
                // Mode 0 uses the same holder and item types as ItemClickListener, but sends
                // action 2 where that listener sends 1 or 3.
                FilesGridViewHolder holder = (FilesGridViewHolder) this.owner;
                FileViewObject item = (FileViewObject) this.item;
                FilesGridViewHolder.notifyItemClick(holder, item, 2);
                return true;
            }
            case 1: {
                FilesLinearViewHolder holder = (FilesLinearViewHolder) this.owner;
                AudioLinearViewObject item = (AudioLinearViewObject) this.item;
                KProperty<Object>[] properties = FilesLinearViewHolder.delegatedProperties;
                FilesLinearViewHolder.notifyItemClick(holder, item, 2);
                return true;
            }
            case 2: {
                GridItemViewHolder holder = (GridItemViewHolder) this.owner;
                ItemData item = (ItemData) this.item;
                KProperty<Object>[] properties = GridItemViewHolder.delegatedProperties;
                GridItemViewHolder.onItemAction(holder, item, 2);
                return true;
            }
            case 3: {
                LinearItemViewHolder holder = (LinearItemViewHolder) this.owner;
                LinearItemData item = (LinearItemData) this.item;
                KProperty<Object>[] properties = LinearItemViewHolder.delegatedProperties;
                LinearItemViewHolder.onItemAction(holder, item, 2);
                return true;
            }
            case 4: {
                GridViewHolder holder = (GridViewHolder) this.owner;
                VideoGridViewObject item = (VideoGridViewObject) this.item;
                KProperty<Object>[] properties = GridViewHolder.delegatedProperties;
                GridViewHolder.dispatchItemClick(holder, item, 2);
                return true;
            }
            case 5: {
                LinearViewHolder holder = (LinearViewHolder) this.owner;
                VideoLinearViewObject item = (VideoLinearViewObject) this.item;
                KProperty<Object>[] properties = LinearViewHolder.delegatedProperties;
                LinearViewHolder.dispatchItemClick(holder, item, 2);
                return true;
            }
            case 6: {
                // The cast still checks that owner is a ListViewHolder. This branch only reads
                // callback and getItemPosition, so a BaseViewHolder reference is enough.
                BaseViewHolder holder = (ListViewHolder) this.owner;
                ListItem item = (ListItem) this.item;
                KProperty<Object>[] properties = ListViewHolder.delegatedProperties;
                Function2 callback = holder.callback;
                // When no callback is set, nothing is reported, yet the method still returns true.
                if (callback != null) {
                    // The keys are "action_long_click" and "item_position", the latter holding the
                    // holder's current position.
                    callback.invoke(item, m_2.l(new KotlinPair("action_long_click", Boolean.TRUE), new KotlinPair("item_position", holder.getItemPosition())));
                    return true;
                }
                return true;
            }
            case 7: {
                GridFileViewHolder holder = (GridFileViewHolder) this.owner;
                GridFileViewObject item = (GridFileViewObject) this.item;
                KProperty<Object>[] properties = GridFileViewHolder.delegatedProperties;
                GridFileViewHolder.onItemActionClicked(holder, item, 2);
                return true;
            }
            case 8: {
                LinearFileViewHolder holder = (LinearFileViewHolder) this.owner;
                LinearFileViewObject item = (LinearFileViewObject) this.item;
                KProperty<Object>[] properties = LinearFileViewHolder.delegatedProperties;
                LinearFileViewHolder.onItemActionClicked(holder, item, 2);
                return true;
            }
            case 9: {
                ImageGridViewHolder holder = (ImageGridViewHolder) this.owner;
                ImageGridViewObject item = (ImageGridViewObject) this.item;
                KProperty<Object>[] properties = ImageGridViewHolder.delegatedProperties;
                ImageGridViewHolder.dispatchClick(holder, item, 2);
                return true;
            }
            case 10: {
                ImageLinearViewHolder holder = (ImageLinearViewHolder) this.owner;
                ImageLinearViewObject item = (ImageLinearViewObject) this.item;
                KProperty<Object>[] properties = ImageLinearViewHolder.delegatedProperties;
                ImageLinearViewHolder.dispatchClick(holder, item, 2);
                return true;
            }
            case 11: {
                VideoGridItemViewHolder holder = (VideoGridItemViewHolder) this.owner;
                VideoGridItem item = (VideoGridItem) this.item;
                KProperty<Object>[] properties = VideoGridItemViewHolder.delegatedProperties;
                VideoGridItemViewHolder.dispatchClick(holder, item, 2);
                return true;
            }
            case 12: {
                VideoLinearItemViewHolder holder = (VideoLinearItemViewHolder) this.owner;
                VideoLinearItem item = (VideoLinearItem) this.item;
                KProperty<Object>[] properties = VideoLinearItemViewHolder.delegatedProperties;
                VideoLinearItemViewHolder.dispatchClick(holder, item, 2);
                return true;
            }
            // Covers every mode not matched above, including negative values and values from 13
            // up, and requires the owner to be a ClickableViewHolder.
            default: {
                BaseViewHolder holder = (ClickableViewHolder) this.owner;
                Function2 callback = holder.callback;
                if (callback != null) {
                    // Passes item uncast, so any item type works here. The keys differ from mode 6
                    // ("ACTION_LONG_CLICK" and "bundle_key_position"), so a receiver that reads
                    // one set of keys will not see the other.
                    callback.invoke(this.item, m_2.l(new KotlinPair("ACTION_LONG_CLICK", Boolean.TRUE), new KotlinPair("bundle_key_position", holder.getItemPosition())));
                    return true;
                }
                return true;
            }
        }
    }
}
