package app.viewstate

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Base of the hand-written Moxy view states: each view call becomes a command under its tag and
 * strategy, is kept while no view is attached and replayed as the strategy says. keep() replays the
 * latest call of each tag to a recreated view (AddToEndSingleTag: all commands are one class, so the
 * tag tells them apart), once() delivers it one time (OneExecution).
 */
abstract class CommandViewState<V : MvpView> : MvpViewState<V>() {
    private class Command<V : MvpView>(tag: String, strategy: Class<out StateStrategy>, val block: (V) -> Unit) :
        ViewCommand<V>(tag, strategy) {
        override fun apply(view: V) = block(view)
    }

    protected fun command(tag: String, strategy: Class<out StateStrategy>, block: (V) -> Unit) {
        val command = Command(tag, strategy, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    protected fun once(name: String, block: (V) -> Unit) = command(name, OneExecutionStateStrategy::class.java, block)
    protected fun keep(name: String, block: (V) -> Unit) = command(name, AddToEndSingleTagStrategy::class.java, block)
}
