/*
 * Empty final class for this package's attr resources; declares no fields.
 */
package net.galvivik.helper.feature.calnenor;

public final class R$attr {
}
