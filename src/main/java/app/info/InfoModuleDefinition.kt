package app.info

import org.koin.core.module.Module

/**
 * Server, API and cookie store are shared singles; use cases are created per injection.
 */
val InfoModuleDefinition: (Module) -> Unit = {
    it.single(definition = LocalServerFactory)
    it.single(definition = VideoInfoApiProvider)
    it.single(definition = CookieManagerProvider)
    it.factory(definition = YoutubeInfoUseCaseFactory)
    it.factory(definition = InstagramInfoUseCaseFactory)
    it.factory(definition = ParseFromSavefromUseCaseFactory)
}
