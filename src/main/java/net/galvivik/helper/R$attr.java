/*
 * Six int constants whose values run consecutively from 0x7f0402eb to 0x7f0402f0, one per name in
 * ASCII order.
 */
package net.galvivik.helper;

public final class R$attr {
    public static final int mbridge_click = 0x7f0402eb;
    public static final int mbridge_data = 0x7f0402ec;
    public static final int mbridge_effect = 0x7f0402ed;
    public static final int mbridge_effect_strategy = 0x7f0402ee;
    public static final int mbridge_report = 0x7f0402ef;
    public static final int mbridge_strategy = 0x7f0402f0;
}
