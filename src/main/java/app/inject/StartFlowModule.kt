/*
 * Koin definitions for the start flow. Each factory gives a new instance per request, and its
 * get() calls are resolved by type from the loaded modules, so a type with no definition fails
 * when it is first requested. Presenter factory objects supply their own definition lambdas.
 */
package app.inject

import app.download.UpdateRepositoryImpl
import app.media.source.MediaSourceProvider
import app.update.ParseUrlFlowFactory
import feature.GetAndSaveFeaturesUseCase
import inject.ChangeDownloadPathPresenterFactory
import inject.ChoiceThemePresenterFactory
import inject.FileOperationsPresenterFactory
import inject.HelperFactory
import inject.IntentFactoryProvider
import inject.MainIntentFactoryProvider
import inject.ScopedPresenterFactory
import inject.SettingsPresenterFactory
import inject.SettingsPresenterFactory2
import inject.SplashPresenterFactory
import inject.SupportPresenterFactory
import inject.TutorialPresenterFactory
import inject.WifiPresenterFactory
import app.update.UpdateNavigator
import net.galvivik.helper.feature.update.presentation.UpdatePresenter
import network.NetworkMonitor
import onboarding.OnboardingIntentProvider
import org.koin.dsl.module
import kotlinx.serialization.json.Json
import updatedata.CleanupUseCase

/**
 * Definitions of the start flow: launch, onboarding, forced update, settings, theme, tutorial.
 * Presenters that read a Bundle get it through parametersOf.
 */
val startFlowModule = module {
    // Requests for MediaSourceProvider receive an UpdateRepositoryImpl. It has its own Json that
    // ignores unknown keys, so replies with extra fields still decode.
    factory<MediaSourceProvider> { UpdateRepositoryImpl(get(), get(), Json { ignoreUnknownKeys = true }, get()) }
    factory { ParseUrlFlowFactory(get()) }
    // Requests for NetworkMonitor receive an UpdateNavigator.
    factory<NetworkMonitor> { UpdateNavigator(get(), get()) }
    factory { CleanupUseCase(get()) }
    // All six constructor arguments come from get(), matched by parameter type, so each type needs
    // exactly one definition.
    factory { UpdatePresenter(get(), get(), get(), get(), get(), get()) }
    factory { GetAndSaveFeaturesUseCase(get(), get()) }
    // IntentFactoryProvider is passed as an object, while the definitions below it are built with
    // constructor calls; all of them fill the same definition slot.
    factory<IntentFactory>(definition = IntentFactoryProvider)
    factory<OnboardingIntentProvider>(definition = MainIntentFactoryProvider)
    // Bundle-reading presenters get their arguments through parametersOf at the call site, so
    // those parameters must be supplied in the order their factory reads them.
    factory(definition = SettingsPresenterFactory())
    factory(definition = SplashPresenterFactory())
    factory(definition = ScopedPresenterFactory())
    factory(definition = FileOperationsPresenterFactory())
    factory(definition = ChoiceThemePresenterFactory())
    factory(definition = TutorialPresenterFactory())
    factory(definition = SettingsPresenterFactory2())
    factory(definition = SupportPresenterFactory())
    factory(definition = HelperFactory())
    factory(definition = ChangeDownloadPathPresenterFactory())
    factory(definition = WifiPresenterFactory())
}
