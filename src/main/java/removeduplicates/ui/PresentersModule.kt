/*
 * A Koin module that registers both presenters as factories. Each resolution therefore builds a
 * new presenter through its factory class, and the fragments request one inside moxyPresenter.
 */
package removeduplicates.ui

import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter
import net.galvivik.helper.feature.removeduplicates.RemoveDuplicatesPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val presentersModule: Module = module {
    factory<RemoveDuplicatesPresenter>(
        definition = RemoveDuplicatesPresenterFactory()
    )

    factory<DuplicatesInDevelopmentPresenter>(
        definition = DuplicatesInDevelopmentPresenterFactory()
    )
}
