/*
 * Registers each subscription screen presenter as a Koin factory, so every injection creates a
 * fresh presenter. Three presenters use factory objects. The rest resolve their dependencies
 * inline from the container, mostly use cases and states declared in SubscriptionModule.
 */
package app.di.subscription

import android.content.Context
import android.os.Bundle
import app.ads.Advertising
import app.drm.Analytics
import app.subscription.IsGeoRuUseCase
import app.subscription.IsGeoTierOneUseCase
import app.subscription.PaywallHtmlUseCase
import app.subscription.SubscriptionStatusByEmailUseCase
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.NordeZoPresenter
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter
import org.koin.core.module.Module
import subscription.entrance.SetStateTimerBannerUseCase

internal object PresentersModule : (Module) -> Unit {
	override fun invoke(m: Module) {
		// Each factory object is constructed once, when this module runs, and is then reused for
		// every presenter it creates.
		m.factory<SignInPresenter>(definition = SignInPresenterFactory())
		m.factory<PaymentPresenter>(definition = PaymentPresenterFactory())
		m.factory<DisableAdsPresenter>(definition = DisableAdsPresenterFactory())
		m.factory<SignInEmailPresenter> {
			// The Context has to be available from the container when this presenter is requested;
			// the prices presenter needs it too.
			val context = get<Context>()
			val useCase = get<SubscriptionStatusByEmailUseCase>()
			val timerUseCase = get<SetStateTimerBannerUseCase>()
			SignInEmailPresenter(context, useCase, timerUseCase)
		}
		m.factory<SubscriptionPricesPresenter> {
			val context = get<Context>()
			// Bundle is resolved like every other dependency, so it has to be available to the
			// container whenever this presenter is requested, or resolution fails.
			val bundle = get<Bundle>()
			val analytics = get<Analytics>()
			val isGeoRu = get<IsGeoRuUseCase>()
			val isGeoTierOne = get<IsGeoTierOneUseCase>()
			val paywallHtml = get<PaywallHtmlUseCase>()
			val advertising = get<Advertising>()
			SubscriptionPricesPresenter(
				context = context,
				bundle = bundle,
				analytics = analytics,
				isGeoRuUseCase = isGeoRu,
				isGeoTierOneUseCase = isGeoTierOne,
				paywallHtmlUseCase = paywallHtml,
				advertising = advertising,
			)
		}
		// Shares the SetStateTimerBannerUseCase type with SignInEmailPresenter. Because that use
		// case is a factory, each presenter gets its own instance.
		m.factory<NordeZoPresenter> {
			NordeZoPresenter(get<SetStateTimerBannerUseCase>(), get<Analytics>())
		}
	}
}
