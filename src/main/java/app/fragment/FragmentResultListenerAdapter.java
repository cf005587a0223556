/*
 * Adapts a Kotlin two-argument function into a FragmentResultListener so that fragment results
 * reach that function. Each result first passes Kotlin's Intrinsics null checks on the callback,
 * key and bundle, and then the function is invoked with the key and the bundle. The id chosen at
 * construction selects a switch branch, but all three branches do the same work.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class FragmentResultListenerAdapter implements FragmentResultListener {

    public final Function2 callback;
    /**
     * Selects the switch branch in onFragmentResult; any value other than 0 or 1 falls to the
     * default branch.
     */
    public final int id;

    public FragmentResultListenerAdapter(Function2 callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    // Every variant forwards the key and the result bundle to the wrapped callback.
    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        switch (this.id) {
            case 0:
                // A null callback, key or bundle makes this check throw before the callback runs.
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                Intrinsics.checkNotNullParameter(key, "p0");
                Intrinsics.checkNotNullParameter(bundle, "p1");
                // The callback gets the key first and the bundle second.
                this.callback.invoke(key, bundle);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                Intrinsics.checkNotNullParameter(key, "p0");
                Intrinsics.checkNotNullParameter(bundle, "p1");
                this.callback.invoke(key, bundle);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                Intrinsics.checkNotNullParameter(key, "p0");
                Intrinsics.checkNotNullParameter(bundle, "p1");
                this.callback.invoke(key, bundle);
                break;
        }
    }
}
