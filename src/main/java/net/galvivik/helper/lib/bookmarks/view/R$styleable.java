/*
 * Exposes one public constant, ids, an array of two fixed int values.
 */
package net.galvivik.helper.lib.bookmarks.view;

public final class R$styleable {
    public static final int[] ids = {2130968727, 2130968728};
}
