package net.galvivik.helper.files.common

import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import inject.AudioPresenterFactory
import inject.ImagesPresenterFactory
import inject.VideoPresenterFactory
import org.koin.dsl.module

/** The Koin definitions of the Video, Audio and Images lists of the 6-tab Files screen. */
val mediaListsModule = module {
    factory(definition = VideoPresenterFactory())
    factory(definition = AudioPresenterFactory())
    factory(definition = ImagesPresenterFactory())
    factory { DownloadsQuery(get()) }
    factory { SubscribeFileItemsWithDownloadsUseCase(get(), get(), get(), get()) }
}
