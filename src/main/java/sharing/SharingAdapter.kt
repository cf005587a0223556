package sharing

import recycler.BaseAdapter

/**
 * SharingFileViewObject items are bound by SharingItemViewHolder.
 */
class SharingAdapter(listener: SharingDialogFragment.NoOpItemListener) : BaseAdapter(listener) {
    init {
        delegates.register(SharingFileViewObject::class, ::SharingItemViewHolder)
    }
}
