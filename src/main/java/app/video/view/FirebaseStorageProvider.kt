/*
 * Supplies the default FirebaseStorage instance to Koin, and because it is registered as a single
 * it is fetched once per container.
 */
package app.video.view

import com.google.firebase.storage.FirebaseStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseStorageProvider : (Scope, ParametersHolder) -> FirebaseStorage {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseStorage =
        FirebaseStorage.getInstance()
}
