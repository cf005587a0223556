package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import checks.ParameterChecks;

import functions.BiCallback;

public final class FragmentResultListenerAdapter implements FragmentResultListener {

    public final BiCallback callback;
    public final int id;

    public FragmentResultListenerAdapter(BiCallback callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    // Every variant forwards the key and the result bundle to the wrapped callback.
    @Override
    public final void onFragmentResult(Bundle bundle, String key) {
        // Ids 0, 1 and every other value take the same path, so the id never changes the behavior.
        switch (this.id) {
            case 0:
                ParameterChecks.checkNotNullParameter(this.callback, "$tmp0");
                ParameterChecks.checkNotNullParameter(key, "p0");
                ParameterChecks.checkNotNullParameter(bundle, "p1");
                // The callback gets the key first and the bundle second, the reverse of this
                // method's parameter order.
                this.callback.invoke(key, bundle);
                break;
            case 1:
                ParameterChecks.checkNotNullParameter(this.callback, "$tmp0");
                ParameterChecks.checkNotNullParameter(key, "p0");
                ParameterChecks.checkNotNullParameter(bundle, "p1");
                this.callback.invoke(key, bundle);
                break;
            default:
                ParameterChecks.checkNotNullParameter(this.callback, "$tmp0");
                ParameterChecks.checkNotNullParameter(key, "p0");
                ParameterChecks.checkNotNullParameter(bundle, "p1");
                this.callback.invoke(key, bundle);
                break;
        }
    }
}
