package app.pdf

import android.content.Intent
import net.galvivik.helper.feature.pdf.PdfViewerPresenter

class PdfViewerPresenterFactory : (ep.d_2, bp.a_2) -> PdfViewerPresenter {
	/**
	 * The cast throws if the resolved value is null or not an Intent.
	 */
	override operator fun invoke(
		scope: ep.d_2,
		parameters: bp.a_2
	) = PdfViewerPresenter(
		gh.c_2.d(scope, "\$this\$factory", parameters, "it", Intent::class.java, null, null) as Intent
	)
}
