package app.subscription

class UpdateStatusLambda(private val useCase: SaveCredentialsAndUpdateStatusUseCase) {

    /**
     * Always passes true, so this call can only set the status.
     */
    suspend operator fun invoke() = useCase.repository.updateStatus(true)
}
