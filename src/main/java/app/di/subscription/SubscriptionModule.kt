package app.di.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.drm.Analytics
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
import app.subscription.state.PaymentSession
import app.subscription.state.SubscriptionState
import app.subscription.state.TrialState
import feature.HasFeatureUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import screen.ScreenAggregateApi
import settings.SettingsDataSource
import settings.SettingsRepository
import subscription.entrance.GetStateTimerBannerUseCase
import subscription.entrance.IsFirstLaunchTimerBannerUseCase
import subscription.entrance.IsNeedShowNordeZoUseCase
import subscription.entrance.SetStateTimerBannerUseCase

internal object SubscriptionModule : (Module) -> Unit {
	override fun invoke(m: Module) {
		// Resolving one aggregate builds five repositories: four SubscriptionRepositoryImpl
		// (account, subscription, trial, payment session) and one GeoRepositoryImpl for ads. The
		// states therefore share no repository instance.
		m.factory<ScreenAggregate> {
			val analytics = get<Analytics>()
			val accountState = get<AccountState>()
			val subscriptionState = get<SubscriptionState>()
			val trialState = get<TrialState>()
			val adsState = get<AdsState>()
			val paymentSession = get<PaymentSession>()
			ScreenAggregate(
				analytics = analytics,
				accountState = accountState,
				subscriptionState = subscriptionState,
				trialState = trialState,
				adsState = adsState,
				paymentSession = paymentSession,
			)
		} bind ScreenAggregateApi::class

		m.factory<TrialState> {
			val settings = get<SettingsDataSource>()
			TrialState(settings)
		}
		m.factory<SubscriptionStatusByEmailUseCase> {
			SubscriptionStatusByEmailUseCase(get<SettingsDataSource>())
		}
		m.factory<AccountState> {
			val settings = get<SettingsDataSource>()
			val hasFeatureUseCase = get<HasFeatureUseCase>()
			AccountState(
				settings = settings,
				hasFeature = hasFeatureUseCase,
			)
		}
		// Reuses DomainFactory rather than an inline lambda; both forms behave the same.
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
		// Ads and geo checks read SettingsRepository, which maps to GeoRepositoryImpl, not the
		// subscription data source.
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
			// AppContext is passed in as the service locator this use case reads from.
			IsNeedShowNordeZoUseCase(
				hasFeatureUseCase = hasFeatureUseCase,
				serviceLocator = appContext,
			)
		}
		// The three timer-banner use cases each take AppContext and are rebuilt on every request.
		m.factory<SetStateTimerBannerUseCase> {
			SetStateTimerBannerUseCase(get<DataStore<Preferences>>())
		}
		m.factory<GetStateTimerBannerUseCase> {
			GetStateTimerBannerUseCase(get<DataStore<Preferences>>())
		}
		m.factory<IsFirstLaunchTimerBannerUseCase> {
			IsFirstLaunchTimerBannerUseCase(get<DataStore<Preferences>>())
		}
		m.factory<PaymentSession> {
			val dataSource = get<SettingsDataSource>()
			PaymentSession(dataSource)
		}
	}
}
