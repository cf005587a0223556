/*
 * Registers Koin factories, so each injection builds a new instance; every get() needs a matching
 * loaded definition.
 */
package sort

import files.sorting.SortTypeFlowHolder
import files.sorting.SortTypeSelector
import net.galvivik.helper.feature.sort.SortPresenter
import org.koin.dsl.module

val sortModule = module {
    factory { SortTypeFlowHolder(get()) }
    factory { SortTypeSelector(get()) }
    factory { SortPresenter(get(), get(), get()) }
}
