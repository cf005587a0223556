/*
 * A Koin definition function that ignores its scope and parameters and returns the
 * FirebaseFirestore from the Firebase SDK.
 */
package firestore

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirestoreFactory : (Scope, ParametersHolder) -> FirebaseFirestore {
    // The default app's default-database instance.
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseFirestore =
        FirebaseFirestore.getInstance()
}
