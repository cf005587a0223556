package net.galvivik.helper.feature.pdf

import org.koin.core.parameter.ParametersHolder

// Supplies the activity's intent as the presenter's injection parameter
class PdfViewerExtrasProvider(val activity: PdfViewerActivity) :
    () -> ParametersHolder {

    override fun invoke(): ParametersHolder = ParametersHolder(arrayOf<Any?>(activity.intent).toMutableList())
}
