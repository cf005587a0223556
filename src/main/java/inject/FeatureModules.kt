/*
 * Groups sixteen Koin modules into one module through includes, so loading FeatureModules.module
 * loads each listed module with it. The members are referenced in several forms, such as top-level
 * values and properties of holder objects.
 */
package inject

import app.ads.AdvertisingModule
import analytics.AnalyticsModule
import app.ui.layout.binderModule
import app.convert.ConvertModuleHolder
import app.downloads.di.downloadsModule
import drm.DrmModule
import feature.FeatureModule
import app.info.infoModule
import local.LocalModules
import mainui.MainUiModule
import networking.NetworkModules
import app.inject.NotificationModules
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.ProfileModule
import app.remoteconfig.RemoteConfigModule
import app.startup.startupModule
import app.storage2.StoragePermissionModule

object FeatureModules {
  val module: Module = module {
    includes(
      binderModule,
      AdvertisingModule.advertisingModule,
      FeatureModule.module,
      RemoteConfigModule.remoteConfigModule,
      DrmModule.module,
      NotificationModules.module,
      StoragePermissionModule.storageModule,
      MainUiModule.module,
      downloadsModule,
      infoModule,
      ConvertModuleHolder.convertModule,
      NetworkModules.module,
      LocalModules.module,
      ProfileModule.module,
      startupModule,
      AnalyticsModule.module,
    )
  }
}
