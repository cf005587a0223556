package app.subscription

import app.credentials.Credentials

class CredentialsLambda(private val useCase: SaveCredentialsAndUpdateStatusUseCase, private val credentials: Credentials) {

    /**
     * Saves the credentials fixed at construction, never a per-call value.
     */
    suspend operator fun invoke() = useCase.repository.saveCredentials(credentials)
}
