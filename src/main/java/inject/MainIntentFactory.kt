/*
 * Supplies onboarding with an explicit intent to MainActivity, using the Context resolved from the
 * scope each call.
 */
package inject

import android.content.Context
import android.content.Intent
import net.galvivik.helper.main.MainActivity
import onboarding.OnboardingIntentProvider
import org.koin.core.scope.Scope

class MainIntentFactory(private val scope: Scope) : OnboardingIntentProvider {
    override fun getIntent(): Intent = Intent(scope.get<Context>(), MainActivity::class.java)
}
