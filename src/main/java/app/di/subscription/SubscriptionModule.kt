/*
 * Wires the subscription state objects and use cases. ScreenAggregate is the only single, and it
 * is also bound to DownloadDialogController, so both lookups return the same instance. Every other
 * entry is a factory reading from SettingsDataSource, SettingsRepository, HasFeatureUseCase or the
 * preferences DataStore, so each injection builds a new object over those sources.
 */
package app.di.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.screen.ScreenAggregate
import app.subscription.CredentialsUseCase
import app.subscription.IsGeoRuUseCase
import app.subscription.IsGeoTierOneUseCase
import app.subscription.IsTrialAvailableUseCase
import app.subscription.PaywallHtmlUseCase
import app.subscription.SubscriptionByUrlUseCase
import app.subscription.SubscriptionStatusByEmailUseCase
import app.subscription.state.AccountState
import app.subscription.state.AdsState
import app.subscription.state.SubscriptionState
import feature.HasFeatureUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import app.ui.dialog.DownloadDialogController
import settings.SettingsDataSource
import settings.SettingsRepository
import subscription.entrance.GetStateTimerBannerUseCase
import subscription.entrance.IsFirstLaunchTimerBannerUseCase
import subscription.entrance.IsNeedShowNordeZoUseCase
import subscription.entrance.SetStateTimerBannerUseCase

internal object SubscriptionModule : (Module) -> Unit {
	override fun invoke(m: Module) {
		// One facade for the app: the paid flag as a dialog state, and the paywall opener.
		m.single<ScreenAggregate> {
			// AccountState, SubscriptionState and AdsState are factories, so this single receives
			// one instance of each, made when it is first resolved.
			ScreenAggregate(
				accountState = get<AccountState>(),
				subscriptionState = get<SubscriptionState>(),
				adsState = get<AdsState>(),
			)
		} bind DownloadDialogController::class

		// SettingsDataSource resolves to a new SubscriptionRepositoryImpl on each call, so these
		// use cases and states never share a repository instance.
		m.factory<SubscriptionStatusByEmailUseCase> {
			SubscriptionStatusByEmailUseCase(get<SettingsDataSource>())
		}
		m.factory<AccountState> {
			AccountState(settings = get<SettingsDataSource>())
		}
		// Built through the DomainFactory object rather than an inline lambda; the resulting
		// registration behaves like the other factories here.
		m.factory<SubscriptionByUrlUseCase>(definition = DomainFactory)
		m.factory<CredentialsUseCase> {
			CredentialsUseCase(get<SettingsDataSource>())
		}
		m.factory<SubscriptionState> {
			val settings = get<SettingsDataSource>()
			SubscriptionState(settings, )
		}
		m.factory<IsTrialAvailableUseCase> {
			val dataSource = get<SettingsDataSource>()
			IsTrialAvailableUseCase(dataSource)
		}
		m.factory<PaywallHtmlUseCase> {
			val dataSource = get<SettingsDataSource>()
			val hasFeatureUseCase = get<HasFeatureUseCase>()
			PaywallHtmlUseCase(dataSource, hasFeatureUseCase)
		}
		// AdsState and the two geo use cases read SettingsRepository, which is the geo repository,
		// not the subscription one.
		m.factory<AdsState> {
			val settings = get<SettingsRepository>()
			AdsState(settings)
		}
		m.factory<IsGeoRuUseCase> {
			val settings = get<SettingsRepository>()
			IsGeoRuUseCase(settings)
		}
		m.factory<IsGeoTierOneUseCase> {
			val settings = get<SettingsRepository>()
			IsGeoTierOneUseCase(settings)
		}
		m.factory<IsNeedShowNordeZoUseCase> {
			val hasFeatureUseCase = get<HasFeatureUseCase>()
			val appContext = get<DataStore<Preferences>>()
			// Named arguments pass the HasFeatureUseCase as the subscriptions parameter.
			IsNeedShowNordeZoUseCase(
				subscriptions = hasFeatureUseCase,
				preferences = appContext,
			)
		}
		// SetStateTimerBannerUseCase is also injected into SignInEmailPresenter and
		// NordeZoPresenter.
		m.factory<SetStateTimerBannerUseCase> {
			SetStateTimerBannerUseCase(get<DataStore<Preferences>>())
		}
		m.factory<GetStateTimerBannerUseCase> {
			GetStateTimerBannerUseCase(get<DataStore<Preferences>>())
		}
		m.factory<IsFirstLaunchTimerBannerUseCase> {
			IsFirstLaunchTimerBannerUseCase(get<DataStore<Preferences>>())
		}
	}
}
