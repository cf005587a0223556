/*
 * Empty final class for this package's font resources; declares no fields.
 */
package net.galvivik.helper.feature.clouds;

public final class R$font {
}
