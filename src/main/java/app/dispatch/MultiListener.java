/*
 * Implements ten callback interfaces in one class, each method casting the single captured target
 * to the type that callback expects. Only a() and onMenuItemClick read type; the other methods
 * ignore it and assume the instance was built with a matching target. The methods call r0_2.a or
 * finish a MyTargetActivity, pad a snackbar for navigation bar insets, drop the current image in
 * the image viewer, report a sign-in failure, handle toolbar items for the move-to dialog and the
 * search screen, read a sign-in activity result and forward a list.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import serialization.CoroutineUtils;

import com.example.savefromNew.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.my.target.common.MyTargetActivity;
import com.my.target.q0_2;
import com.my.target.r0_2;
import com.my.target.r9_2;
import com.my.target.v0_2;
import com.my.target.v3_2;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import graphics.InsetSizes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.functional.KProperty;

import moxy.PresenterScopeKt;

import net.galvivik.helper.feature.imageviewer.ImageViewerActivity;
import net.galvivik.helper.feature.imageviewer.ImageViewerPresenter;
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter;
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter;
import net.galvivik.helper.files.search.SearchPresenter;

import app.support.ui.SupportFragment;
import files.moveto.view.FileMoveToDialog;
import search.SearchFragment;
import search.SearchView;
import imageviewer.ImageViewerView;
import app.subscription.signin.SignInBottomSheet;
import app.subscription.signin.SignInView;
import app.subscription.signin.GoogleAccountHandler;
import app.tasks.SuccessCallbackWrapper;
import callbacks.CallbackSource;

import eg.Intrinsics;
import maputils.Maps;
import layout.LayoutType;
import tuples.KotlinPair;

public final class MultiListener implements q0_2.a_2, r9_2.d_2, v0_2.a_2, com.my.tracker.obfuscated.m_2.b_2, InsetsListener,
        androidx.fragment.app.a0_2, androidx.activity.result.b_2, OnFailureListener, Toolbar.h_2, CallbackSource.Listener {
    // selects the behaviour for callbacks shared by several captured targets
    public final int type;
    /**
     * The one captured object; its runtime type must match whichever callback this instance is
     * registered for, or that callback throws ClassCastException.
     */
    public final Object target;

    public MultiListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void a() {
        switch (this.type) {
            // Type 0 treats target as r0_2; any other type treats it as a MyTargetActivity and
            // finishes it.
            case 0:
               r0_2 apiDelegate= (r0_2) target;
               apiDelegate.a();
               return;
            default:
                MyTargetActivity activity = (MyTargetActivity)target;
                activity.finish();
                return;
        }
    }

    @Override
    public final InsetsCompat onApplyInsets(android.view.View v, InsetsCompat insets) {
        // Only the bottom padding is set, to the navigation bar height; left, top and right are
        // set to 0, overwriting any padding the layout had.
        final Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout)target;
        final KProperty<Object>[] properties = SupportFragment.delegates;
        Intrinsics.checkNotNullParameter(snackBarLayout, "$snackBarLayout");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        // 2 = navigation bars inset type
        final InsetSizes navigationBars = insets.getInsets(2);
        Intrinsics.checkNotNullExpressionValue(navigationBars, "insets.getInsets(WindowI\u2026at.Type.navigationBars())");
        snackBarLayout.setPadding(0, 0, 0, navigationBars.bottom);
        return insets;
    }

    @Override
    public final void c(Bundle bundle, String s) {
        final ImageViewerActivity activity = (ImageViewerActivity)target;
        final ImageViewerActivity.Navigator navigator = ImageViewerActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(s, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        // The pager's current page is read before removal and used as the index into the
        // presenter's uri list.
        final int position = activity.getBinding().viewPager.getCurrentItem();
        final ImageViewerPresenter imageViewerPresenter = activity.getPresenter();
        final ArrayList uris = imageViewerPresenter.uris;
        // remove(int) shifts later uris down, so the same index then names the image that
        // followed. With uris [a, b, c] and page 1, b is removed and page 1 shows c.
        uris.remove(position);
        // Once the last uri is gone, the empty state is shown instead of a list.
        if (!uris.isEmpty()) {
            ((ImageViewerView)imageViewerPresenter.getViewState()).showUris(uris);
            imageViewerPresenter.getViewState().showImageAt(position);
        } else {
            imageViewerPresenter.getViewState().showEmpty();
        }
    }

    @Override
    public final void d() {
        // d calls v3_2.k whatever the type.
        v3_2 v3_2 = (v3_2) target;
        v3_2.k();
    }

    @Override
    public final void onFailure(Exception it) {
        final SignInPresenter signInPresenter = ((SignInPresenter)target);
        Intrinsics.checkNotNullParameter(signInPresenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        SignInView signInView = signInPresenter.getViewState();
        // The exception is not inspected; every failure shows the same localized sign_in_error
        // text.
        String string = signInPresenter.context.getString(R.string.sign_in_error);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.sign_in_error)");
        signInView.showMessage(string);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.type) {
            case 8: {
                // Type 8 handles the move-to dialog's toolbar.
                final FileMoveToDialog fileMoveToDialog = (FileMoveToDialog)target;
                final FileMoveToDialog.Factory factory = FileMoveToDialog.Companion;
                Intrinsics.checkNotNullParameter(fileMoveToDialog, "this$0");
                int id = item.getItemId();
                // Close shuts the dialog, new folder asks the view to prompt for a folder under
                // the presenter's currentPath, and any other id does nothing. True is returned in
                // all three cases, so each click counts as handled.
                if (id != R.id.action_close) {
                    if (id == R.id.action_new_folder) {
                        final FileMoveToPresenter presenter = fileMoveToDialog.getPresenter();
                        presenter.getViewState().showCreateFolderDialog(presenter.currentPath);
                    }
                } else {
                    fileMoveToDialog.getPresenter().getViewState().close();
                }
                return true;
            }
            default: {
                // For the search toolbar, true is returned only for the sort and display-type
                // items; any other id returns false.
                boolean b = false;
                final SearchFragment searchFragment = (SearchFragment)target;
                final SearchFragment.Companion companion = SearchFragment.Companion;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                int itemId = item.getItemId();
                if (itemId != R.id.action_display_type) {
                    if (itemId != R.id.action_sort) {
                        return b;
                    }
                    else {
                        // The keyboard is hidden before the sort dialog opens.
                        final SearchPresenter presenter2 = searchFragment.getPresenter();
                        b = true;
                        ((SearchView) presenter2.getViewState()).hideKeyboard();
                        ((SearchView) presenter2.getViewState()).showSortDialog();
                        return b;
                    }
                }
                else {
                    final SearchPresenter presenter3 = searchFragment.getPresenter();
                    final LayoutType layoutType = presenter3.layoutType;
                    // getClass throws NullPointerException if layoutType is null, before the
                    // toggle.
                    layoutType.getClass();
                    LayoutType layoutType2;
                    // Display type toggles: LINEAR becomes GRID and anything else becomes LINEAR.
                    if (layoutType == LayoutType.LINEAR) {
                        layoutType2 = LayoutType.GRID;
                    }
                    else {
                        layoutType2 = LayoutType.LINEAR;
                    }
                    // The new type is stored on the presenter first, then saved through a flow
                    // launched in the presenter scope, then logged as files_layout with its enum
                    // name, for example layout_type GRID.
                    presenter3.layoutType = layoutType2;
                    CoroutineUtils.launchIn(presenter3.layoutSettings.saveLayoutType(layoutType2), PresenterScopeKt.getPresenterScope(presenter3));
                    String name2 = presenter3.layoutType.name();
                    final Map e = Maps.mapOf(new KotlinPair("layout_type", name2));
                    presenter3.analytics.logEvent("files_layout", e);
                    return true;
                }
            }
        }
    }

    @Override
    public final void a(Object arg) {
        final SignInBottomSheet signInBottomSheet = ((SignInBottomSheet)target);
        final androidx.activity.result.a_2 result = (androidx.activity.result.a_2) arg;
        final KProperty<Object>[] delegatedProperties = SignInBottomSheet.delegatedProperties;
        Intrinsics.checkNotNullParameter(signInBottomSheet, "this$0");
        final SignInPresenter presenter = signInBottomSheet.getPresenter();
        // result.b is passed to GoogleSignIn as the intent that carries the sign-in result.
        final Intent intent = result.b;
        presenter.getClass();
        final Task signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
        final GoogleAccountHandler googleAccountHandler = new GoogleAccountHandler(presenter);
        // Success goes to a GoogleAccountHandler wrapped with kind 4. Failure goes to a new
        // MultiListener of type 7, whose onFailure shows the sign-in error message.
        signedInAccountFromIntent.addOnSuccessListener(new SuccessCallbackWrapper(4, googleAccountHandler)).addOnFailureListener(new MultiListener(presenter, 7));
    }

    @Override
    public final void a(List items) {
        final com.my.tracker.obfuscated.q0_2 q0_2 = (com.my.tracker.obfuscated.q0_2)target;
        // The list is passed to q0_2.b as received.
        q0_2.b(items);
    }
}
