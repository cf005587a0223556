package firestore

import c8.f_2
import com.google.firebase.firestore.FirebaseFirestore
import ep.d_2
import j9.i_2

object FirestoreFactory : (d_2, bp.a_2) -> FirebaseFirestore {
    override fun invoke(scope: d_2, parametersHolder: bp.a_2): FirebaseFirestore {
        // Looks up the Firestore component from the default app's registry.
        val component = f_2.c().b(i_2::class.java)
        a8.a_2.j(component, "Firestore component is not present.")
        // Returns the default-database instance, creating and caching it on first use.
        synchronized(component) {
            var firestore = component.a.get("(default)") as FirebaseFirestore?
            if (firestore == null) {
                firestore = FirebaseFirestore.b(component.c, component.b, component.d, component.e, component.f)
                component.a.put("(default)", firestore)
            }
            return firestore
        }
    }
}
