/*
 * Declares a final class carrying no data, with just a no-argument constructor.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$dimen
{
    public R$dimen()
    {
    }
}
