// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage): only the instance the app's
// Koin module asks for; no file is stored.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance() = instance
    }
}
