/*
 * Koin module that provides a new NoOpStartable for each Startable request.
 */
package app.startup

import org.koin.dsl.module

val startupModule = module {
    factory<Startable> { NoOpStartable() }
}
