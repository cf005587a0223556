/*
 * Empty final class for this package's xml resources; declares no fields.
 */
package net.galvivik.helper.feature.subscription.enable;

public final class R$xml {
}
