package firestore

import ap.a_2
import b2.y_2

/**
 * The module is built from FirestoreModuleDefinition, which registers the FirebaseFirestore
 * provider.
 */
val module: a_2 = y_2.l(FirestoreModuleDefinition)
