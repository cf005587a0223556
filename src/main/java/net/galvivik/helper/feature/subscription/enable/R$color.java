/*
 * Empty final class for this package's color resources; declares no fields.
 */
package net.galvivik.helper.feature.subscription.enable;

public final class R$color {
}
