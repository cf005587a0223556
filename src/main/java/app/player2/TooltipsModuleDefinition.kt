package app.player2

import org.koin.core.module.Module

internal object TooltipsModuleDefinition : (Module) -> Unit {

    /**
     * Registers the tooltip factories, each built by its own factory object. (The "tooltip shown"
     * flag is read by DownloadRepository, which stands for ParamFlowSource here.)
     */
    override fun invoke(module: Module) {
        // TooltipsPresenterFactory resolves ImagesRepository, so that definition must stay
        // resolvable.
        module.factory(definition = TooltipsPresenterFactory)
        module.factory(definition = SettingsFactory)
        module.factory(definition = TooltipsInteractorFactory)
    }

}
