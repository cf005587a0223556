package app.parsing

import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

object YoutubeKeyReader : (u0.d_2) -> String {
    /**
     * Throws IllegalStateException when the key is absent, so callers never get null.
     */
    override fun invoke(preferences: u0.d_2): String =
        preferences.b(GetInfoFromYoutubeUseCase.signatureKey) ?: error("Not found key")
}
