/*
 * Koin module that provides a new NoOpLayoutBinder for each LayoutBinder request.
 */
package app.ui.layout

import org.koin.dsl.module

val binderModule = module {
    factory<LayoutBinder> { NoOpLayoutBinder() }
}
