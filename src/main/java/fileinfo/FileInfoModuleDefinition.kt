/*
 * Registers a FileInfoPresenter factory on the given module by hand. Each call resolves a Bundle
 * from the caller's parameters and a PresenterDependency from the scope, then builds the presenter
 * from both.
 */
package fileinfo

import android.os.Bundle
import ap.a_2
import dependencies.DefinitionParameters
import dependencies.PresenterDependency
import ep.d_2
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter

object FileInfoModuleDefinition : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        val factory: (d_2, bp.a_2) -> FileInfoPresenter = { scope, parameters ->
            val bundle = DefinitionParameters.resolve(
                scope, "\$this\$factory", parameters, "it", Bundle::class.java, null, null
            ) as Bundle
            val dependency = scope.a(null, PresenterDependency::class, null) as PresenterDependency
            FileInfoPresenter(
                bundle,
                dependency
            )
        }
        val rootQualifier = dp.b_2.c
        aj.a_2.e(wo.a_2(rootQualifier, FileInfoPresenter::class, null, factory, 2), module)
    }
}
