package inject

import app.clouds.module as cloudsModule
import app.video.view.calneNorModule
import delete.DeleteModule
import fileinfo.FileInfoModule
import app.di.files.FilesModule
import imageviewer.ImageViewerModule
import onboarding.module as onboardingModule
import org.koin.core.module.Module
import org.koin.dsl.module
import app.pdf.PdfModules
import app.player.ui.PlayerModule
import removeduplicates.ui.PresentersModule
import app.rename.RenameModule
import sharing.SharingModule
import sort.sortModule
import app.di.subscription.AppModules
import app.player2.TooltipsModule

object CoreModules {
  val module: Module = module {
    // Each listed module is merged into this one. Koin resolves types only at runtime, so dropping
    // an entry makes a later scope.get for its types throw when called, not fail at compile time.
    includes(
      PdfModules.module,
      SharingModule.module,
      PlayerModule.module,
      TooltipsModule.module,
      RenameModule.module,
      DeleteModule.module,
      sortModule,
      cloudsModule,
      ImageViewerModule.module,
      PresentersModule.module,
      FileInfoModule.module,
      FilesModule.filesModule,
      AppModules.modules,
      onboardingModule,
      calneNorModule,
    )
  }
}
