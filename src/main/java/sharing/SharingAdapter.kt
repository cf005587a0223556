/*
 * Adapter that shows SharingFileViewObject rows through SharingItemViewHolder, registered at
 * construction.
 */
package sharing

import adapter.BaseAdapter

class SharingAdapter(listener: SharingDialogFragment.NoOpItemListener) : BaseAdapter(listener) {
    init {
        holderFactories.register(SharingFileViewObject::class, ::SharingItemViewHolder)
    }
}
