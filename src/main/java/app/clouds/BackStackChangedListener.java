/*
 * Hides the fcIndevelopment view of the owning CloudsFragment whenever the child fragment
 * manager's back stack changes and is left empty. The listener keeps only a reference to that
 * fragment, and its two other callbacks do nothing.
 */
package app.clouds;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BackStackChangedListener implements FragmentManager.n_2 {
    public final CloudsFragment fragment;

    public BackStackChangedListener(CloudsFragment cloudsFragment) {
        this.fragment = cloudsFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.n_2
    public final void b() {
    }

    @Override // androidx.fragment.app.FragmentManager.n_2
    public final void onBackStackChanged() {
        jg.e_2<Object>[] properties = CloudsFragment.properties;
        CloudsFragment cloudsFragment = this.fragment;
        eg.h_2.f(cloudsFragment, "this$0");
        // A null list d counts as size zero, so the view is hidden both when the list is missing
        // and when it holds no entries; with one or more entries the visibility is left unchanged.
        ArrayList<androidx.fragment.app.b_2> arrayList = cloudsFragment.getChildFragmentManager().d;
        if ((arrayList != null ? arrayList.size() : 0) == 0) {
            View view = cloudsFragment.getBinding12().fcIndevelopment;
            eg.h_2.e(view, "binding.fcIndevelopment");
            // 8 is View.GONE, so the view is hidden and also stops taking up layout space.
            view.setVisibility(8);
        }
    }

    @Override // androidx.fragment.app.FragmentManager.n_2
    public final void a() {
    }
}
