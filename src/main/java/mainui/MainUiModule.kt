/*
 * Registers with Koin the factories the main screen needs and the presenter built from them. Every
 * factory definition gives a fresh instance on each request, and MainViewModel is registered as a
 * Koin view model.
 */
package mainui

import android.content.Intent
import app.viewmodel.MainViewModel
import inject.DatabasePresenterFactory
import inject.DatabaseStorageFactory
import inject.FileOperationsPresenterFactory
import inject.HistoryPresenterFactory
import inject.ModelPresenterFactory
import inject.ScopedPresenterFactory
import inject.SettingsPresenterFactory
import inject.ThemeSettingsFactory
import net.galvivik.helper.main.MainPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The main screen: its presenter, its event bus and the use cases it starts with. */
object MainUiModule {
    val module = module {
        factory(definition = ThemeSettingsFactory())
        factory(definition = DatabasePresenterFactory())
        factory(definition = DatabaseStorageFactory())
        factory(definition = HistoryPresenterFactory())
        factory(definition = SettingsPresenterFactory())
        factory(definition = ModelPresenterFactory())
        factory(definition = FileOperationsPresenterFactory())
        factory(definition = ScopedPresenterFactory())
        // Callers must pass the launching Intent as a definition parameter. The seventeen get()
        // calls are resolved by MainPresenter's constructor types, so they follow its parameter
        // order.
        factory { (intent: Intent) ->
            MainPresenter(
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), intent,
            )
        }
        viewModel { MainViewModel() }
    }
}
