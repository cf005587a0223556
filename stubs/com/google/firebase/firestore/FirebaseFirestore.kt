// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore): documents are kept
// in memory in this process; only the members the app calls.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val data = mutableMapOf<String, MutableMap<String, Map<String, Any?>>>()

    fun collection(path: String) = CollectionReference(this, path)

    companion object {
        private val instance = FirebaseFirestore()
        @JvmStatic fun getInstance() = instance
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filter: (Map<String, Any?>) -> Boolean = { true },
) {
    fun whereEqualTo(field: String, value: Any?) = Query(db, path) { filter(it) && it[field] == value }

    fun get(): Task<QuerySnapshot> = synchronized(db) {
        val docs = db.data[path].orEmpty().filterValues(filter)
        Tasks.forResult(QuerySnapshot(docs.map { (id, d) -> DocumentSnapshot(id, d) }))
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    fun document(id: String) = DocumentReference(db, path, id)

    fun add(data: Map<String, Any?>): Task<DocumentReference> =
        document(UUID.randomUUID().toString()).let { ref -> ref.set(data).continueWith { ref } }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val path: String,
    val id: String,
) {
    fun set(data: Map<String, Any?>): Task<Void?> = synchronized(db) {
        db.data.getOrPut(path) { mutableMapOf() }[id] = data.toMap()
        Tasks.forResult(null)
    }

    fun update(data: Map<String, Any?>): Task<Void?> = synchronized(db) {
        val old = db.data[path]?.get(id)
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path/$id"))
        db.data.getValue(path)[id] = old + data
        Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>) {
    fun get(field: String): Any? = data[field]
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    override fun iterator() = documents.iterator()
}

class FirebaseFirestoreException(message: String) : Exception(message)
