package app.storage

import kotlinx.coroutines.flow.Flow
import app.datastore.mapAsFlow
import viewmodel.ParamFlowViewModelBase

internal class ParamFlowSource(
    private val store: r0.i_2<u0.d_2>
) : ParamFlowViewModelBase<Boolean, String>(1) {

    // Builds the flag flow for the given params from the stored preferences
    private val paramFlowLambda: (String) -> Flow<Boolean> = { params ->
        ParamFlow(store.mapAsFlow(PreferencesMapper), params)
    }

    override fun argStateFactory() = paramFlowLambda
}
