package app.datastore

import android.content.Context
import ep.d_2
import java.io.File

internal class DataStoreFileProvider(
	private val scope: d_2,
) : () -> File {
	override fun invoke() = run {
		val application = scope.a(null, Context::class, null) as Context
		val prefix = "app_datastore"
		// The path is fixed: filesDir/datastore/app_datastore.preferences_pb, the same on every
		// call.
		application.applicationContext.filesDir.resolve("datastore/$prefix.preferences_pb")
	}
}
