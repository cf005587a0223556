package app.downloads2

import zalnovel.FileFormatter

/**
 * Passed as a factory; each invoke asks FileFormatter for a presenter.
 */
class PresenterProvider(private val fragment: DownloadsMenuFragment): () -> Any? {

    override fun invoke(): Any? = FileFormatter.createPresenter(fragment)
}
