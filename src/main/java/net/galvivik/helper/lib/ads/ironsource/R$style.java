/*
 * Defines a final class with no fields; its public constructor performs no work.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$style
{
    public R$style()
    {
    }
}
