/*
 * Builds the Koin parameters for QualityPresenter by passing the dialog through
 * FileFormatter.format.
 */
package app.quality

import zalnovel.FileFormatter
import org.koin.core.parameter.ParametersDefinition

class PresenterProvider(val quality: QualityDialog) : ParametersDefinition {

    override fun invoke() = FileFormatter.format(quality)
}
