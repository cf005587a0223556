/*
 * Produces the paywall content string for FlowViewModelBase's initial state, chosen by the
 * HTML_PAYWALL feature toggle. While the toggle reports true, the value stored under getCount is
 * passed through PaywallHtmlFlow; otherwise the fixed string "default_paywall" is emitted.
 * flatMapLatest cancels the previous inner flow whenever the toggle emits again.
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import settings.SettingsDataSource

class PaywallHtmlUseCase(
    private val repository: SettingsDataSource,
    private val featureToggles: HasFeatureUseCase,
) : FlowViewModelBase<Unit, String>(0) {

    private val htmlFlowProvider = PaywallHtmlFlowProvider()

    override fun initialStateFactory(): () -> Flow<String> {
        return htmlFlowProvider
    }

    inner class PaywallHtmlFlowProvider : () -> Flow<String> {

        override fun invoke(): Flow<String> {
            return featureToggles.hasFeature(Feature.HTML_PAYWALL)
                .flatMapLatest { enabled: Boolean ->
                        if (enabled) {
                            // orEmpty turns a null stored value into "", which PaywallHtmlFlow
                            // then replaces, so null and empty both end up as "default_paywall".
                            repository.getCount().map { it.orEmpty() }
                                .let(::PaywallHtmlFlow)
                        } else {
                            // A single-value flow: a disabled toggle produces exactly one
                            // "default_paywall" until the toggle emits again.
                            flowOf("default_paywall")
                        }
                    }
        }
    }

    class PaywallHtmlFlow(
        private val upstream: Flow<String>
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(PaywallHtmlMapCollector(collector))
        }

        class PaywallHtmlMapCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // An empty stored page falls back to the default paywall
                val sequence = value.ifEmpty { "default_paywall" }
                collector.emit(sequence)
            }
        }
    }
}
