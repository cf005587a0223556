/*
 * Turns MediaStore change notifications for a screen's media types into a flow of Unit ticks. One
 * shared ContentObserver is registered on each URI chosen for the screen, including descendant
 * URIs, and one unregister call removes it when the collector closes.
 */
package fileitems

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun observeChanges(
    useCase: SubscribeFileItemsUseCase,
    screen: SubscribeFileItemsUseCase.Screen,
): Flow<Unit> = callbackFlow {

    // Emits a tick at start so collectors get a signal before any change occurs.
    trySend(Unit)
    val handler = Handler(Looper.getMainLooper())
    // Callbacks run on the main looper, and trySend drops a tick rather than blocking when the
    // channel buffer is full.
    val observer = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            trySend(Unit)
        }
    }
    val uris = when (screen) {
        SubscribeFileItemsUseCase.Screen.AudioScreen -> listOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        SubscribeFileItemsUseCase.Screen.FilesScreen -> listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        SubscribeFileItemsUseCase.Screen.VideoScreen -> listOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        // The mixed screen watches all three media collections with the same observer.
        SubscribeFileItemsUseCase.Screen.MixedScreen -> listOf(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        )
    }
    // Register observers for all URIs
    uris.forEach { uri ->
        useCase.contentResolver.registerContentObserver(uri, true, observer)
    }
    awaitClose {
        useCase.contentResolver.unregisterContentObserver(observer)
    }
}
