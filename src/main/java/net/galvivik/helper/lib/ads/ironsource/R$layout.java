/*
 * Defines a final class whose only member, a public constructor, has no body.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$layout
{
    public R$layout()
    {
    }
}
