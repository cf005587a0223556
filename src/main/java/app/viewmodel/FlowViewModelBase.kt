package app.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class FlowViewModelBase(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    abstract fun initialStateFactory(): () -> Flow<Any>
    abstract fun argStateFactory(): (Any) -> Flow<Any>

    /**
     * Each read calls the factory and builds a new flow whose upstream runs on dispatcher.
     */
    val state: Flow<Any> get() = initialStateFactory()().flowOn(dispatcher)

    fun createStateWith(arg: Any): Flow<Any> = argStateFactory().invoke(arg).flowOn(dispatcher)
}
