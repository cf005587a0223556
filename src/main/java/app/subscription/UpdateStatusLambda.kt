/*
 * Sets the use case repository's enabled flag to true when invoked.
 */
package app.subscription

class UpdateStatusLambda(private val useCase: CredentialsUseCase) {

    suspend operator fun invoke() = useCase.repository.setEnabled(true)
}
