package app.viewstate

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Base of the hand-written Moxy ViewStates: keep() replays the latest call of a command to a
 * recreated view (AddToEndSingle), once() delivers it one time (OneExecution).
 */
abstract class CommandViewState<V : MvpView> : MvpViewState<V>() {
    private class Command<V : MvpView>(name: String, strategy: Class<out StateStrategy>, private val block: (V) -> Unit) :
        ViewCommand<V>(name, strategy) {
        override fun apply(view: V) = block(view)
    }

    private fun send(name: String, strategy: Class<out StateStrategy>, block: (V) -> Unit) {
        val command = Command(name, strategy, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    protected fun once(name: String, block: (V) -> Unit) = send(name, OneExecutionStateStrategy::class.java, block)
    protected fun keep(name: String, block: (V) -> Unit) = send(name, AddToEndSingleStrategy::class.java, block)
}
