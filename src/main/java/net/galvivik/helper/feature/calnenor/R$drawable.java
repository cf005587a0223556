/*
 * Empty final class for this package's drawable resources; declares no fields.
 */
package net.galvivik.helper.feature.calnenor;

public final class R$drawable {
}
