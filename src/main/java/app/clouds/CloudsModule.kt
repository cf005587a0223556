package app.clouds

import b2.module
import net.galvivik.helper.feature.clouds.CloudsPresenter
import net.galvivik.helper.feature.clouds.InDevelopmentPresenter

val module = module {

    // Each lookup builds a new presenter; Moxy keeps it across recreation.
    factory {
        CloudsPresenter(get())
    }

    factory {
        InDevelopmentPresenter()
    }
}
