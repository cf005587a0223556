/*
 * Adapter for section headers only. Its click handler ignores every event, so header clicks do
 * nothing.
 */
package app.downloads

import adapter.BaseAdapter
import android.os.Bundle

class HeaderAdapterModule : BaseAdapter({ _: Any, _: Bundle -> }) {

    init {
        holderFactories.register(HeaderViewObject::class, ::HeaderViewHolder)
    }
}
