/*
 * Builds a SubscriptionByUrlUseCase from the SettingsDataSource in the container.
 * SubscriptionModule registers it as a factory, so each request gets a new one.
 */
package app.di.subscription

import app.subscription.SubscriptionByUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsDataSource

internal object DomainFactory : ((Scope, ParametersHolder) -> SubscriptionByUrlUseCase) {

	override fun invoke(scope: Scope, params: ParametersHolder): SubscriptionByUrlUseCase {
		val settings = scope.get<SettingsDataSource>()
		return SubscriptionByUrlUseCase(settings)
	}
}
