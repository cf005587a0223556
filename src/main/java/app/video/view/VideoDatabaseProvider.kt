/*
 * Builds the Room database for video collections, using the Context taken from the Koin scope.
 */
package app.video.view

import androidx.room.Room
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDatabaseProvider : (Scope, ParametersHolder) -> YtVideoDatabase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YtVideoDatabase =
        Room.databaseBuilder(
            klass = YtVideoDatabase::class.java,
            context = scope.get(),
            name = "ytvideo.db"
        ).apply {
            // When no migration covers a schema version change, Room drops and recreates the
            // tables, so stored videos are lost.
            fallbackToDestructiveMigration()
        }.build()
}
