/*
 * A Koin factory definition that creates a PdfViewerPresenter from the Intent passed in the lookup
 * parameters.
 */
package app.pdf

import android.content.Intent
import net.galvivik.helper.feature.pdf.PdfViewerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A lookup that passes no Intent cannot build a presenter.
 */
class PdfViewerPresenterFactory : (Scope, ParametersHolder) -> PdfViewerPresenter {
	/**
	 * The Intent comes from the lookup parameters (PdfViewerExtrasProvider).
	 */
	override operator fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	) = PdfViewerPresenter(
		parameters.get<Intent>()
	)
}
