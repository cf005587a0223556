package app.settings.view

import app.core.AppContext
import app.flow.Flow2
import app.flow.mapState
import app.storage.Preferences
import app.viewmodel.FlowViewModelBase

class LazyTextHolder(private val p: AppContext<Preferences>) : FlowViewModelBase(0) {
    inner class TextLoader : () -> Flow2<String> {
        override fun invoke(): Flow2<String> {
            // Builds a fresh mapped flow on every call; nothing here caches one.
            return p.mapState(SetJoinMapper)
        }
    }

    override val text: () -> Flow2<String> = TextLoader()
}
