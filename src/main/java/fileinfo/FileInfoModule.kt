/*
 * Declares a Koin factory that builds a new FileInfoPresenter on each request from the caller's
 * first parameter and one injected dependency.
 */
package fileinfo

import net.galvivik.helper.feature.fileinfo.FileInfoPresenter
import org.koin.dsl.module

object FileInfoModule {
    val module = module { factory { params -> FileInfoPresenter(params.get(), get()) } }
}
