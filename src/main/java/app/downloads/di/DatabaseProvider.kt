package app.downloads.di

import android.content.Context
import serialization.a1_2
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatabaseProvider : (Scope, ParametersHolder) -> Database {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Database {
        // Opens the database named "vdpDownloadQueue". Each call builds a new instance, so the
        // module registers it as single.
        val builder = a1_2.r(scope.get<Context>(), "vdpDownloadQueue", Database::class.java)
        // Builder flags are written directly before building
        builder.l = false
        builder.m = true
        // The builder result is cast, so anything other than a Database throws ClassCastException
        // here.
        return builder.b() as Database
    }

    companion object {
        val instance = DatabaseProvider()
    }

}
