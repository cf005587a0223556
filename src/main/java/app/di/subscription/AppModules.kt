/*
 * Builds the one Koin module the app loads, which pulls in the core, subscription and presenter
 * declarations through the Loader function object.
 */
package app.di.subscription

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
  val modules = module(moduleDeclaration = Loader)

  object Loader : (Module) -> Unit {

    override fun invoke(m: Module) {
      m.includes(
        module(moduleDeclaration = CoreModule),
        module(moduleDeclaration = SubscriptionModule),
        module(moduleDeclaration = PresentersModule)
      )
    }
  }
}
