/*
 * Declares a final class with no state; construction runs no code at all.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$id
{
    public R$id()
    {
    }
}
