/*
 * Koin definition that builds the Room database for the download queue from the scope's Context;
 * fallbackToDestructiveMigration makes Room drop and recreate tables on a schema change without a
 * migration, losing stored rows.
 */
package app.downloads.di

import android.content.Context
import androidx.room.Room
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatabaseProvider : (Scope, ParametersHolder) -> Database {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Database {
        return Room.databaseBuilder(scope.get<Context>(), Database::class.java, "vdpDownloadQueue")
            .fallbackToDestructiveMigration()
            .build()
    }

    companion object {
        val instance = DatabaseProvider()
    }

}
