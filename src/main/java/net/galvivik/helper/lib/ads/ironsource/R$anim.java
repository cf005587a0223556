/*
 * Declares a final class with no fields, holding only an empty public constructor.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$anim
{
    public R$anim()
    {
    }
}
