/*
 * Declares a final class with no fields; its one public constructor does nothing.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$attr
{
    public R$attr()
    {
    }
}
