package en

import android.util.Patterns

/** Tells whether the text is a web address the lookup can take. */
class UrlValidator {
    fun isValid(url: String): Boolean = Patterns.WEB_URL.matcher(url).find()
}
