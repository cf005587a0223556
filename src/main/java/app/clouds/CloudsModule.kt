/*
 * Koin module registering both clouds presenters as factories, so each get() builds a new
 * instance.
 */
package app.clouds

import org.koin.dsl.module
import net.galvivik.helper.feature.clouds.CloudsPresenter
import net.galvivik.helper.feature.clouds.InDevelopmentPresenter

val module = module {

    factory {
        CloudsPresenter(get())
    }

    factory {
        InDevelopmentPresenter()
    }
}
