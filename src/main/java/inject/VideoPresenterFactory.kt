/*
 * Builds a VideoPresenter from ten dependencies resolved in the Koin scope plus a PremiumConfig
 * made here. Its first seven dependencies match those of AudioPresenterFactory and
 * ImagesPresenterFactory, followed by DownloadDialogController, StartConvertUseCase and
 * Advertising.
 */
package inject

import app.ads.Advertising
import android.content.Context
import app.convert.RunningConvertUseCase
import app.convert.StartConvertUseCase
import app.converter.PremiumConfig
import app.ui.dialog.DownloadDialogController
import app.drm.Analytics
import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import net.galvivik.helper.files.children.video.VideoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.FileListHolder

class VideoPresenterFactory : (Scope, ParametersHolder) -> VideoPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): VideoPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<FileListHolder>()
    val t2 = scope.get<SortLayoutFlowHolder>()
    val t3 = scope.get<RunningConvertUseCase>()
    val t4 = scope.get<SubscribeFileItemsWithDownloadsUseCase>()
    val t5 = scope.get<DownloadsQuery>()
    val t6 = scope.get<Analytics>()
    val t7 = scope.get<DownloadDialogController>()
    val t8 = scope.get<StartConvertUseCase>()
    val t9 = scope.get<Advertising>()
    // PremiumConfig is constructed fresh on each invoke and passed last. Its single argument is
    // resolved by the type that Kotlin infers from PremiumConfig's constructor parameter.
    return VideoPresenter(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, PremiumConfig(scope.get()))
  }
}
