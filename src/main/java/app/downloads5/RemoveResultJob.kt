package app.downloads5

import kotlinx.coroutines.flow.Flow

/** Continues with the given flow, ignoring the upstream value */
internal class RemoveResultJob(
    private val removeEntityFlow: Flow<Unit>,
) {
    /**
     * Returns the stored flow itself, neither copied nor wrapped.
     */
    operator fun invoke(): Flow<Unit> = removeEntityFlow
}
