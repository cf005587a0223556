/*
 * Creates or reuses a view model of the given class in a ViewModelStore, through a Koin factory
 * bound to the given scope. ViewModelProvider.get returns the store's existing instance for that
 * class when present, so the factory runs only on first request.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object ScopedViewModelProvider {
    @JvmStatic
    fun <T : ViewModel> create(
        kClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
    ): T {
        val javaClass = kClass.java
        val koinFactory = KoinViewModelFactory(kClass, scope, null, null)
        return ViewModelProvider(viewModelStore, koinFactory, extras).get(javaClass)
    }
}
