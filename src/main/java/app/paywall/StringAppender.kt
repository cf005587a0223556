/*
 * Wraps a StringBuilder as a function that appends each string.
 */
package app.paywall

internal inline fun StringAppender(
    builder: StringBuilder
): (String) -> Unit = { builder.append(it) }
