/*
 * Defines a final class without fields or methods beyond its empty constructor.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$drawable
{
    public R$drawable()
    {
    }
}
