/*
 * Resolves the store file inside the app's files directory, giving
 * datastore/app_datastore.preferences_pb, and looks up Context from Koin on every call.
 */
package app.datastore

import android.content.Context
import org.koin.core.scope.Scope
import java.io.File

internal class DataStoreFileProvider(
	private val scope: Scope,
) : () -> File {
	override fun invoke() = run {
		val application = scope.get<Context>()
		val prefix = "app_datastore"
		application.applicationContext.filesDir.resolve("datastore/$prefix.preferences_pb")
	}
}
