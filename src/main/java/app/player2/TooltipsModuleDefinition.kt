package app.player2

import app.toolbar.ClickActionHelper
import di.definition.BeanDefinition
import di.instance.BeanDefinitionHolder
import di.module.DiModule
import di.qualifier.DiRootQualifier
import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import app.storage.DownloadRepository
import app.storage.ImagesRepository
import app.storage.ParamFlowSource

internal object TooltipsModuleDefinition : (DiModule) -> Unit {

    /**
     * Registers four root-qualified definitions, each built by its own factory object.
     */
    override fun invoke(diModule: DiModule) {
        // TooltipsPresenterFactory resolves ImagesRepository, so that definition must stay
        // resolvable.
        BeanDefinition(
            DiRootQualifier.rootQualifier,
            TooltipsPresenter::class,
            null, TooltipsPresenterFactory, 2
        ).also { diModule.register(BeanDefinitionHolder(it)) }

        BeanDefinition(
            DiRootQualifier.rootQualifier,
            DownloadRepository::class,
            null, SettingsFactory, 2
        ).also { diModule.register(BeanDefinitionHolder(it)) }

        BeanDefinition(
            DiRootQualifier.rootQualifier,
            ImagesRepository::class,
            null, TooltipsInteractorFactory, 2
        ).also { diModule.register(BeanDefinitionHolder(it)) }

        // Unlike the others, this one is handed to ClickActionHelper, not diModule.register.
        BeanDefinition(
            DiRootQualifier.rootQualifier,
            ParamFlowSource::class,
            null, TooltipsStoreFactory, 2
        ).also { ClickActionHelper.subscribe(it, diModule) }
    }

}
