/*
 * Adds FirestoreFactory as a Koin factory. Koin runs the factory on every request, but getInstance
 * hands back the same instance each time.
 */
package firestore

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.module.Module

object FirestoreModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers FirestoreFactory as the FirebaseFirestore provider.
        module.factory<FirebaseFirestore>(definition = FirestoreFactory)
    }
}
