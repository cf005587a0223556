/*
 * Turns a prices fragment into a lambda that returns UiUtils.presenterParameters for it.
 */
package app.paywall

import utils.UiUtils

internal inline fun ContextProvider(
    fragment: PricesDialogFragment,
) = { UiUtils.presenterParameters(fragment) }
