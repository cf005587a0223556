/*
 * Declares a final, memberless class apart from an empty public no-argument constructor.
 */
package net.galvivik.helper.lib.ads.ironsource;

public final class R$string
{
    public R$string()
    {
    }
}
