/*
 * Routes a view click to one of ten handlers, chosen by kind, using the target and arg captured at
 * construction. Kinds 0 and 1 forward to static methods together with the clicked view. Kinds 2
 * and 6 to 9 hand an item to a view holder's onItemClick callback. Kind 3 saves a sort choice
 * through the sort presenter. Kinds 4 and 5 drive the prices dialog's checkbox state through its
 * presenter. Each branch casts target and arg to fixed types, so a mismatched pairing fails with
 * ClassCastException only when the view is clicked.
 */
package app.dispatch;

import sort.SortBottomSheetDialog;
import sort.SortClickCoroutine;
import sort.SortType;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import serialization.CoroutineUtils;

import com.my.target.common.menu.MenuAction;
import com.my.target.g3_2;
import com.my.target.r3_2;

import app.functional.KProperty;

import moxy.PresenterScopeKt;

import net.galvivik.helper.feature.sort.SortPresenter;

import flows.DataFlow;
import flows.OnEachFlow;

import eg.Intrinsics;

import functions.Function2;

import tuples.KotlinPair;

import app.paywall.PricesDialogFragment;

import videocollection.YtVideoViewHolder;
import videocollection.YtVideoViewObject;

import folders.FolderItem;
import folders.FolderViewHolder;

import adapters.BaseViewHolder;

import tiles.TileItem;
import tiles.TileViewHolder;

import filelist.FileGridItem;
import filelist.FileGridViewHolder;
import filelist.FileRowItem;
import filelist.FileRowViewHolder;

public final class ClickListener implements View.OnClickListener {
    public final Object arg;
    public final Object target;
    public final int kind;

    /**
     * What target and arg must be depends entirely on kind; the switch in onClick is the only
     * place that pairing is defined.
     */
    public ClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(android.view.View view) {
        int selector = kind;
        Object argument = arg;
        Object receiver = target;

        // kind picks which click handler runs with the captured receiver and argument
        switch (selector) {
            // Only kinds 0 and 1 pass the clicked view on; every other branch ignores it.
            case 0: {
                com.my.target.g_2.a((com.my.target.g_2) receiver, (MenuAction) argument, view);
                return;
            }
            case 1: {
                r3_2.b((r3_2) receiver, (g3_2)argument, view);
                return;
            }
            case 2: {
                // Here target is the item and arg the holder, the reverse of kinds 6 to 9, where
                // target is the holder and arg the item.
                TileItem item = (TileItem) receiver;
                TileViewHolder holder = (TileViewHolder) argument;
                final KProperty<Object>[] properties = TileViewHolder.properties;
                // These checks throw at once if either captured value is null, before any callback
                // runs.
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // A disabled tile swallows the click: nothing is invoked and no error is raised.
                if (!item.disabled) {
                    // onItemClick is optional; when it is unset the click is dropped without
                    // notice.
                    Function2 function2 = holder.onItemClick;
                    if (function2 != null) {
                        KotlinPair[] pairArr = new KotlinPair[1];
                        // Tiles, like folder and file holders, send holder.b() unchanged.
                        final Integer num = holder.b();
                        // Tiles use the key payload_position, while the folder and file branches
                        // use bundle_key_position, so a receiver reading one key will not find the
                        // other.
                        pairArr[0] = new KotlinPair("payload_position", num);
                        function2.invoke(item, androidx.activity.m_2.l(pairArr));
                    }
                }
                return;
            }
            case 3: {
                // Target is the dialog and arg the SortType bound to the row that was clicked.
                SortBottomSheetDialog sortBottomSheetDialog = (SortBottomSheetDialog) receiver;
                SortType sortType = (SortType) argument;
                final KProperty<Object>[] properties = SortBottomSheetDialog.properties;
                Intrinsics.checkNotNullParameter(sortBottomSheetDialog, "this$0");
                Intrinsics.checkNotNullParameter(sortType, "$sortType");
                final KProperty<Object> kProperty = SortBottomSheetDialog.properties[1];
                // The presenter is read through the dialog's property delegate, with properties[1]
                // as the descriptor, so that delegate must already be set up when the click
                // arrives.
                final SortPresenter value = ((SortPresenter) sortBottomSheetDialog.presenterDelegate.getValue(sortBottomSheetDialog, kProperty));
                // getClass throws NullPointerException if the delegate returned null, before any
                // save starts.
                value.getClass();
                DataFlow flow = value.sortSettings.saveSortType(sortType);
                SortClickCoroutine sortClickCoroutine = new SortClickCoroutine(value, sortType, null);
                // The save flow, combined with a SortClickCoroutine built from the presenter and
                // the chosen type, is launched in the presenter's scope, so the work is bound to
                // the presenter rather than to the dialog view.
                CoroutineUtils.launchIn(new OnEachFlow(sortClickCoroutine, flow), PresenterScopeKt.getPresenterScope(value));
                return;
            }
            case 4: {
                final PricesDialogFragment fragment = (PricesDialogFragment) receiver;
                // The CheckBox is only used through its CompoundButton checked state.
                final CompoundButton compoundButton = (CheckBox) argument;
                final PricesDialogFragment.Factory companion = PricesDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "$this_with");
                // The box's checked state at click time is forwarded unchanged.
                fragment.getPresenter().onCheckedChanged(compoundButton.isChecked());
                return;
            }
            case 5: {
                PricesDialogFragment fragment = (PricesDialogFragment) receiver;
                androidx.appcompat.app.b_2 dialog = (androidx.appcompat.app.b_2) argument;
                final PricesDialogFragment.Factory companion2 = PricesDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // setChecked does not fire click listeners, so the presenter is told true
                // directly, and box and presenter agree before the dialog closes.
                fragment.getBinding().checkBox.setChecked(true);
                fragment.getPresenter().onCheckedChanged(true);
                // The dialog passed as arg is dismissed only after the state change.
                dialog.dismiss();
                return;
            }
            case 6: {
                YtVideoViewHolder holder = (YtVideoViewHolder) receiver;
                YtVideoViewObject ytVideoViewObject = (YtVideoViewObject) argument;
                final KProperty<Object>[] properties = YtVideoViewHolder.bindingProperties;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(ytVideoViewObject, "$item");
                Function2 function2 = holder.onItemClick;
                if (function2 != null) {
                    // Video items get an empty Bundle, with no position entry, unlike the other
                    // holder branches.
                    function2.invoke(ytVideoViewObject, new Bundle(0));
                }
                return;
            }
            case 7: {
                // The holder is typed as BaseViewHolder here, so onItemClick and b are reached
                // through that base type.
                BaseViewHolder holder = (FolderViewHolder) receiver;
                FolderItem folderItem = (FolderItem) argument;
                final KProperty<Object>[] properties = FolderViewHolder.properties;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(folderItem, "$item");
                Function2 function2 = holder.onItemClick;
                if (function2 != null) {
                    KotlinPair[] pairArr = new KotlinPair[1];
                    final Integer num = holder.b();
                    pairArr[0] = new KotlinPair("bundle_key_position", num);
                    function2.invoke(folderItem, androidx.activity.m_2.l(pairArr));
                }
                return;
            }
            case 8: {
                // The row and grid file branches match the folder branch: same key, same callback,
                // only the holder and item types differ.
                FileRowViewHolder holder = (FileRowViewHolder) receiver;
                FileRowItem file = (FileRowItem) argument;

                final KProperty<Object>[] properties = FileRowViewHolder.properties;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(file, "$item");
                Function2 function2 = holder.onItemClick;
                if (function2 != null) {
                    KotlinPair[] pairArr = new KotlinPair[1];
                    final Integer num = holder.b();
                    pairArr[0] = new KotlinPair("bundle_key_position", num);
                    function2.invoke(file,androidx.activity.m_2.l(pairArr));
                }
                return;
            }
            // Any kind above 8 or below 0 reaches the grid file branch.
            default: {
                FileGridViewHolder holder = (FileGridViewHolder) receiver;
                FileGridItem file = (FileGridItem) argument;

                final KProperty<Object>[] properties = FileGridViewHolder.properties;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(file, "$item");
                Function2 function2 = holder.onItemClick;
                if (function2 != null) {
                    KotlinPair[] pairArr = new KotlinPair[1];
                    final Integer num = holder.b();
                    pairArr[0] = new KotlinPair("bundle_key_position", num);
                    function2.invoke(file, androidx.activity.m_2.l(pairArr));
                }
                return;
            }
        }
    }
}
