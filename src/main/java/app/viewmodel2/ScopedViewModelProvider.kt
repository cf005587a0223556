package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ep.d_2
import qo.b_2
import kotlin.reflect.KClass

object ScopedViewModelProvider {
    @JvmStatic
    fun <T : ViewModel> create(
        kClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        scope: d_2,
    ): T {
        val javaClass = kClass.java
        val koinFactory = b_2(kClass, scope, null, null)
        // get returns the instance already held in viewModelStore for this class. The factory is
        // used only when none exists.
        return ViewModelProvider(viewModelStore, koinFactory, extras).get(javaClass)
    }
}
