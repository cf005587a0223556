/*
 * Supplies the badge state per media type as view model state, built from the database's full
 * download list through BadgesByTypeFlow. The companion's defaultStates, all Idle, are the base
 * every emitted map starts from, so types without downloads still appear.
 */
package app.badges

import kotlinx.coroutines.flow.Flow
import app.toolbar2.MediaType
import net.galvivik.helper.lib.downloads.database.Database
import app.viewmodel.CountResult
import app.viewmodel.FlowViewModelBase

class BadgesStatesUseCase(
    val database: Database,
) : FlowViewModelBase<Unit, Map<MediaType, CountResult>>(0) {

    override fun initialStateFactory(): () -> Flow<Map<MediaType, CountResult>> =
        statesProvider

    val statesProvider = BadgesStatesProvider()

    inner class BadgesStatesProvider : () -> Flow<Map<MediaType, CountResult>> {
        // Each call makes a new BadgesByTypeFlow over a fresh getAll flow.
        override fun invoke(): Flow<Map<MediaType, CountResult>> {
            val allDownloads =
                database.downloadDao().getAll()
            return BadgesByTypeFlow(
                source = allDownloads,
                typeMapper = this@BadgesStatesUseCase,
            )
        }
    }

    companion object {
        val defaultStates = mapOf(
            MediaType.VIDEO to CountResult.Idle,
            MediaType.AUDIO to CountResult.Idle,
            MediaType.IMAGE to CountResult.Idle
        )
    }
}
