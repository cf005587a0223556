package app.downloads.di

import android.content.Context
import com.tonyodev.fetch2.database.DownloadDatabase
import kc.l_2
import lc.j_2
import oc.g0_2
import oc.h0_2
import oc.i0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.callbacks.f_2
import app.callbacks.o_2
import un.v_2

internal class DownloadManagerProvider : (Scope, ParametersHolder) -> kc.d_2 {

    override fun invoke(scope: Scope, itParam: ParametersHolder): kc.d_2 {
        // Uses the application context because this manager is held as a singleton, beyond any
        // single screen.
        val ctx = scope.get<Context>().applicationContext

        val logger: f_2 = sc.b_2.b
        val fileServerDownloader = sc.b_2.a
        val storage = tc.b_2(ctx, a.a_2.o(ctx))

        // Start downloads in ASC order
        val order = l_2.ASC
        val downloader = vc.a_2(scope.get<v_2>())

        // Logging is switched off; the default tag is replaced by the namespace
        if (logger is f_2) {
            logger.a = false
            if (logger.b == "fetch2") {
                logger.b = "LibGlobalFetchLib"
            }
        } else {
            logger.a = false
        }

        // Setup download configuration
        val configuration = kc.e_2(
            ctx, "LibGlobalFetchLib", 1, 1000L, downloader, 1, logger, false, true,
            fileServerDownloader, true, storage, order, 300000L, true, 2, true
        )

        // Reuse the parts already registered for the namespace, or build and register them
        val modules = synchronized(g0_2.a) {
            val registered = g0_2.b
            val existing = registered.get("LibGlobalFetchLib") as g0_2.a_2?
            val built = if (existing != null) {
                g0_2.b_2(
                    configuration,
                    existing.a,
                    existing.b,
                    existing.c,
                    existing.d,
                    existing.e,
                    existing.f,
                    existing.g
                )
            } else {
                val namespaceWrapper = o_2(null, "LibGlobalFetchLib")
                val namespaceSettings = i0_2("LibGlobalFetchLib")
                val migrations = DownloadDatabase.a_2.a()
                val databaseStorage = tc.b_2(ctx, a.a_2.o(ctx))
                val databaseManager = lc.i_2(
                    ctx,
                    "LibGlobalFetchLib",
                    logger,
                    migrations,
                    namespaceSettings,
                    true,
                    databaseStorage
                )
                val databaseWrapper = j_2(databaseManager)
                val downloadProvider = pc.a_2(databaseWrapper, 1)
                val groupProvider = x1.c_2("LibGlobalFetchLib")
                val namespaceProvider = q.c_2("LibGlobalFetchLib", downloadProvider)
                val handler = g0_2.c
                val coordinator = h0_2("LibGlobalFetchLib", namespaceProvider, downloadProvider, handler)
                val created = g0_2.b_2(
                    configuration,
                    namespaceWrapper,
                    databaseWrapper,
                    downloadProvider,
                    namespaceProvider,
                    handler,
                    groupProvider,
                    coordinator
                )
                // Registering the parts lets later calls for this namespace take the reuse branch
                // instead of building them again.
                registered.put(
                    "LibGlobalFetchLib",
                    g0_2.a_2(
                        namespaceWrapper,
                        databaseWrapper,
                        downloadProvider,
                        namespaceProvider,
                        handler,
                        groupProvider,
                        coordinator,
                        created.a
                    )
                )
                created
            }
            // Runs for both reused and new parts while the lock is still held.
            built.d.c()
            built
        }

        // The configuration is read back from the built parts, so the manager matches what those
        // parts were built with.
        val builtConfiguration = modules.c
        return oc.c_2(
            builtConfiguration.b,
            builtConfiguration,
            modules.d,
            modules.f,
            modules.b,
            builtConfiguration.h,
            modules.g,
            modules.e
        )
    }

    /**
     * This is the shared instance passed to the Koin module definition.
     */
    companion object {
        val instance = DownloadManagerProvider()
    }

}
