/*
 * Holds fifty int constants that share the high half 0x7f07 and take consecutive low halves from
 * 0x02c4 to 0x02f5, assigned in ASCII order of the field names. Every value is a compile-time
 * constant, so referencing classes copy the number into their own bytecode instead of reading this
 * class at run time, and a changed value reaches a caller only when that caller is recompiled.
 */
package net.galvivik.helper;

/**
 * The `$` is an ordinary identifier character in Java, so this is a top-level class; being final
 * with only static fields, it cannot be subclassed and carries no instance state.
 */
public final class R$color {
    /**
     * First entry: its low half, 0x02c4, is the base, and each later field is one higher, so a
     * field's position in the list equals its value minus 0x7f0702c4.
     */
    public static final int mbridge_black = 0x7f0702c4;
    public static final int mbridge_black_66 = 0x7f0702c5;
    public static final int mbridge_black_alpha_50 = 0x7f0702c6;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0702c7;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0702c8;
    /**
     * Digits in a name play no part in its value; 0x7f0702c9 comes only from this field's sixth
     * place in the sorted order (0x2c9 - 0x2c4 = 5).
     */
    public static final int mbridge_color_999999 = 0x7f0702c9;
    public static final int mbridge_color_cc000000 = 0x7f0702ca;
    public static final int mbridge_common_white = 0x7f0702cb;
    public static final int mbridge_cpb_blue = 0x7f0702cc;
    public static final int mbridge_cpb_blue_dark = 0x7f0702cd;
    public static final int mbridge_cpb_green = 0x7f0702ce;
    public static final int mbridge_cpb_green_dark = 0x7f0702cf;
    public static final int mbridge_cpb_grey = 0x7f0702d0;
    public static final int mbridge_cpb_red = 0x7f0702d1;
    public static final int mbridge_cpb_red_dark = 0x7f0702d2;
    public static final int mbridge_cpb_white = 0x7f0702d3;
    public static final int mbridge_dd_grey = 0x7f0702d4;
    public static final int mbridge_ee_grey = 0x7f0702d5;
    public static final int mbridge_more_offer_list_bg = 0x7f0702d6;
    public static final int mbridge_purple_200 = 0x7f0702d7;
    public static final int mbridge_purple_500 = 0x7f0702d8;
    public static final int mbridge_purple_700 = 0x7f0702d9;
    public static final int mbridge_reward_black = 0x7f0702da;
    public static final int mbridge_reward_cta_bg = 0x7f0702db;
    public static final int mbridge_reward_desc_textcolor = 0x7f0702dc;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f0702dd;
    public static final int mbridge_reward_endcard_land_bg = 0x7f0702de;
    public static final int mbridge_reward_endcard_line_bg = 0x7f0702df;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f0702e0;
    public static final int mbridge_reward_kiloo_background = 0x7f0702e1;
    public static final int mbridge_reward_layer_text_bg = 0x7f0702e2;
    public static final int mbridge_reward_minicard_bg = 0x7f0702e3;
    public static final int mbridge_reward_six_black_transparent = 0x7f0702e4;
    /**
     * Fields that differ only by a trailing digit still get separate values one apart, because the
     * suffix makes them distinct names in the sort.
     */
    public static final int mbridge_reward_six_black_transparent1 = 0x7f0702e5;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f0702e6;
    public static final int mbridge_reward_title_textcolor = 0x7f0702e7;
    public static final int mbridge_reward_white = 0x7f0702e8;
    public static final int mbridge_teal_200 = 0x7f0702e9;
    public static final int mbridge_teal_700 = 0x7f0702ea;
    public static final int mbridge_video_common_alertview_bg = 0x7f0702eb;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0702ec;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0702ed;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0702ee;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0702ef;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0702f0;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0702f1;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0702f2;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0702f3;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0702f4;
    /**
     * Last entry: 0x2f5 - 0x2c4 = 0x31 = 49, so it is the fiftieth field, and the next unused
     * value in this sequence is 0x7f0702f6.
     */
    public static final int mbridge_white = 0x7f0702f5;
}
