/*
 * Empty final class for this package's attr resources; declares no fields.
 */
package net.galvivik.helper.feature.clouds;

public final class R$attr {
}
