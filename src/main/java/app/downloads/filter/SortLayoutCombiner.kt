package app.downloads.filter

import layout.LayoutType
import sort.SortType

/**
 * Combines layout and sort type into a Pair.
 */
class SortLayoutCombiner : suspend (LayoutType, SortType) -> Pair<LayoutType, SortType> {
    /**
     * Passed to combine, which calls it with the latest value of each source flow.
     */
    override suspend fun invoke(layout: LayoutType, sort: SortType): Pair<LayoutType, SortType> {
        return layout to sort
    }
}
