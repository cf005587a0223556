/*
 * Thirty-two int constants in the 0x7f0d block, numbered one apart from 0x7f0d009d to 0x7f0d00bc
 * following the ASCII order of their names; as compile-time constants they are inlined into every
 * class that reads them.
 */
package net.galvivik.helper;

/**
 * Final `$`-named top-level class holding only these static values.
 */
public final class R$layout {
    /**
     * Shares its name with a field of the id class, yet the two values differ (0x7f0d009d here,
     * 0x7f0a01ff there) because the third byte separates the classes.
     */
    public static final int mbridge_bt_container = 0x7f0d009d;
    public static final int mbridge_cm_alertview = 0x7f0d009e;
    public static final int mbridge_cm_feedbackview = 0x7f0d009f;
    public static final int mbridge_cm_loading_layout = 0x7f0d00a0;
    public static final int mbridge_more_offer_activity = 0x7f0d00a1;
    public static final int mbridge_order_layout_item = 0x7f0d00a2;
    public static final int mbridge_order_layout_list_landscape = 0x7f0d00a3;
    public static final int mbridge_order_layout_list_portrait = 0x7f0d00a4;
    public static final int mbridge_playercommon_player_view = 0x7f0d00a5;
    public static final int mbridge_reward_activity_video_templete = 0x7f0d00a6;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00a7;
    public static final int mbridge_reward_clickable_cta = 0x7f0d00a8;
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00a9;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00aa;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00ab;
    public static final int mbridge_reward_endcard_h5 = 0x7f0d00ac;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00ad;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00ae;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0d00af;
    public static final int mbridge_reward_endcard_native_land = 0x7f0d00b0;
    public static final int mbridge_reward_endcard_vast = 0x7f0d00b1;
    public static final int mbridge_reward_layer_floor = 0x7f0d00b2;
    /**
     * Numeric suffixes sort as characters, not numbers: _302, _802 and _904 fall between the bare
     * name and _bottom because digits (48-57) precede 'b' (98).
     */
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d00b3;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0d00b4;
    public static final int mbridge_reward_layer_floor_904 = 0x7f0d00b5;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00b6;
    public static final int mbridge_reward_more_offer_view = 0x7f0d00b7;
    public static final int mbridge_reward_videoend_cover = 0x7f0d00b8;
    public static final int mbridge_reward_videoview_item = 0x7f0d00b9;
    public static final int mbridge_reward_view_tag_item = 0x7f0d00ba;
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00bb;
    /**
     * Last of the run: 0xbc - 0x9d = 31, so 32 fields, with landscape before portrait in each
     * pair.
     */
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d00bc;
}
