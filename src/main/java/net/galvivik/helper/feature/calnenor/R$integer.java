/*
 * Empty final class for this package's integer resources; declares no fields.
 */
package net.galvivik.helper.feature.calnenor;

public final class R$integer {
}
