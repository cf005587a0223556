/*
 * Defines a final, stateless class whose only member is an empty public constructor.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$color
{
    public R$color()
    {
    }
}
