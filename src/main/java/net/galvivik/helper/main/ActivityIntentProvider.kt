/*
 * Wraps the activity's intent in Koin parameters, reading it anew on each invocation.
 */
package net.galvivik.helper.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ActivityIntentProvider(
    private val activity: MainActivity
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(activity.intent)
    }
}
