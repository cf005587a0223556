/*
 * Sorts variants by the rank the use case parses from their quality, highest rank first. Both
 * arguments must be Content.Variant or the cast throws.
 */
package app.parsing

import app.content.Content
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

internal class SavefromItemComparator<T>(private val savefromUseCase: ParseFromSavefromUseCase) :
    Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val bQuality = (b as Content.Variant).quality
        val aQuality = (a as Content.Variant).quality
        return compareValues(with(savefromUseCase) { bQuality.parseQualityRank() }, with(savefromUseCase) { aQuality.parseQualityRank() })
    }
}
