/*
 * Passes the stored credentials to the use case repository's createSetting and returns its result.
 */
package app.subscription

import net.galvivik.helper.feature.subscription.domain.entities.Credentials

class CredentialsLambda(private val useCase: CredentialsUseCase, private val credentials: Credentials) {

    suspend operator fun invoke() = useCase.repository.createSetting(credentials)
}
