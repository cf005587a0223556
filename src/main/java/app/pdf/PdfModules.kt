package app.pdf

import b2.y_2
import net.galvivik.helper.feature.pdf.PdfViewerPresenter

object PdfModules {
	/**
	 * Unlike DataStoreModules, no flag check guards this registration.
	 */
	val module = y_2.l {
		// Kind 2: a new presenter is created on every request
		aj.a_2.e(
			wo.a_2(dp.b_2.c, PdfViewerPresenter::class, null, PdfViewerPresenterFactory(), 2),
			this
		)
	}
}
