/*
 * Captures seven values at construction. When q_2.b_2.a fires with a proxy and a response string,
 * it passes all seven plus those two arguments to the static l_2.b in one call. It holds no logic
 * of its own, and every field is final and set once.
 */
package app.dispatch;

import android.content.Context;

import com.my.target.l_2;
import com.my.target.q_2;
import com.my.target.y4_2;
import com.my.target.z6_2;

import java.util.ArrayList;
import java.util.List;

public final class LoadCallback implements q_2.b_2  {
    public final l_2.b_2 listener;
    public final List items;
    public final l_2 loader;
    public final y4_2 adapter;
    public final Context context;
    public final q_2 provider;
    public final z6_2 config;

    /**
     * items is typed ArrayList here but stored as List. The same list object is handed on, not
     * copied, so later changes by its owner are seen by l_2.b.
     */
    public LoadCallback(l_2 loader, l_2.b_2 listener, y4_2 adapter, ArrayList items, q_2 provider, Context context, z6_2 config) {
        this.loader = loader;
        this.listener = listener;
        this.adapter = adapter;
        this.items = items;
        this.provider = provider;
        this.context = context;
        this.config = config;
    }

    @Override
    public final void a(com.my.target.p proxy, String response) {
        l_2.b(loader, listener, adapter, items, provider, context, config,  proxy, response);
    }
}
