/*
 * Four int constants in the 0x7f11 block, consecutive from 0x7f11049d to 0x7f1104a0 in name order.
 */
package net.galvivik.helper;

public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f11049d;
    public static final int mbridge_reward_theme = 0x7f11049e;
    public static final int mbridge_transparent_common_activity_style = 0x7f11049f;
    public static final int mbridge_transparent_theme = 0x7f1104a0;
}
