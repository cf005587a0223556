package firestore

import ap.a_2
import com.google.firebase.firestore.FirebaseFirestore

object FirestoreModuleDefinition : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        val rootQualifier = dp.b_2.c
        // Registers FirestoreFactory as the FirebaseFirestore provider under the root qualifier.
        val definition = wo.a_2(rootQualifier, FirebaseFirestore::class, null, FirestoreFactory, 2)
        module.b(yo.a_2(definition))
    }
}
