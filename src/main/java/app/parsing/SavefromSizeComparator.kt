/*
 * Orders Content.Variant items by the quality rank the use case parses, descending. Any argument
 * that is not a variant throws on the cast.
 */
package app.parsing

import app.content.Content
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

internal class SavefromSizeComparator<T>(private val savefromUseCase: ParseFromSavefromUseCase) :
    Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val bQuality = (b as Content.Variant).quality
        val aQuality = (a as Content.Variant).quality
        return compareValues(with(savefromUseCase) { bQuality.parseQualityRank() }, with(savefromUseCase) { aQuality.parseQualityRank() })
    }
}
