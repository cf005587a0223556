package app.media.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.downloads.HeaderAdapterModule

class GridSpanSizeLookup(
    private val fragment: MediaFilesFragment,
) : GridLayoutManager.SpanSizeLookup() {

    // Header rows take the whole width, every other item takes one column.
    override fun getSpanSize(position: Int): Int {
        // While concatAdapter is still null, every position gets one column.
        val wrappedAdapter = fragment.concatAdapter
            ?.getWrappedAdapterAndPosition(position)
            ?.first
        return if (wrappedAdapter is HeaderAdapterModule) {
            // Must equal the span count given to GridLayoutManager in MediaFilesFragment.
            2
        } else {
            1
        }
    }
}
