package subscription.signin

import android.text.InputFilter
import android.text.Spanned

/** Keeps out of the e-mail field what an address cannot hold (white space, commas, quotes...). */
class EmailInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { !it.isWhitespace() && it !in ",;:\"'<>()[]\\" }
        return if (kept.length == end - start) null else kept
    }
}
