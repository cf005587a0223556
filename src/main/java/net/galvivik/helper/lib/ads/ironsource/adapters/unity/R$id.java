/*
 * An empty final class that declares no fields or methods of its own.
 */
package net.galvivik.helper.lib.ads.ironsource.adapters.unity;

public final class R$id {
}
