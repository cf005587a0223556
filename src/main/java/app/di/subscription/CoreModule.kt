/*
 * Registers the network APIs and the repositories behind the settings interfaces. Both APIs are
 * singles built on the payment service Retrofit setup. The repositories are factories, so each
 * lookup builds a new repository over those shared APIs and the container's DataStore.
 */
package app.di.subscription

import api.GeoApi
import api.PaymentApi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.tasks.GeoRepositoryImpl
import app.tasks.SubscriptionRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.module.Module
import org.koin.dsl.bind
import settings.SettingsDataSource
import settings.SettingsRepository

internal object CoreModule : (Module) -> Unit {
	override fun invoke(m: Module) {
		m.single<PaymentApi>(definition = BillingSingleton)
		m.single<GeoApi>(definition = SettingsSingleton)
		// Bound to SettingsDataSource, so every SettingsDataSource lookup in SubscriptionModule
		// gets a fresh SubscriptionRepositoryImpl.
		m.factory<SubscriptionRepositoryImpl> {
			val billingApi = get<PaymentApi>()
			val appContext = get<DataStore<Preferences>>()
			val firestore = get<FirebaseFirestore>()
			SubscriptionRepositoryImpl(
				remoteDataSource = billingApi,
				dataStore = appContext,
				firestore = firestore
			)
		} bind SettingsDataSource::class

		// Bound to SettingsRepository, which AdsState and the geo use cases resolve.
		m.factory<GeoRepositoryImpl> {
			val appContext = get<DataStore<Preferences>>()
			val geoApi = get<GeoApi>()
			GeoRepositoryImpl(
				dataStore = appContext,
				geoApi = geoApi
			)
		} bind SettingsRepository::class
	}
}
