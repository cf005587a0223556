package app.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the app's flow use cases. P is the argument type and R the result type; arity tells
 * whether the use case is read without an argument (0) or takes one (1). A subclass overrides
 * either the property or the function form of the factory it serves.
 */
abstract class FlowViewModelBase<P, R>(
    val arity: Int = 0,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    open val initialStateFactory: () -> Flow<R> get() = { emptyFlow() }
    open val argStateFactory: (P) -> Flow<R> get() = { emptyFlow() }

    open fun initialStateFactory(): () -> Flow<R> = initialStateFactory
    open fun argStateFactory(): (P) -> Flow<R> = argStateFactory

    /**
     * Each read calls the factory and builds a new flow whose upstream runs on dispatcher.
     */
    val state: Flow<R> get() = initialStateFactory()().flowOn(dispatcher)

    fun createStateWith(arg: P): Flow<R> = argStateFactory().invoke(arg).flowOn(dispatcher)

    fun createState(): Flow<R> = state
    fun observe(): Flow<R> = state
    fun execute(): Flow<R> = state
    fun execute(arg: P): Flow<R> = createStateWith(arg)
    operator fun invoke(): Flow<R> = state
    operator fun invoke(arg: P): Flow<R> = createStateWith(arg)
}
