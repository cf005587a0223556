/*
 * Registers the PDF viewer presenter as a Koin factory, so each lookup gets a new one.
 */
package app.pdf

import org.koin.dsl.module

object PdfModules {
	val module = module {
		factory(definition = PdfViewerPresenterFactory())
	}
}
