/*
 * Declares 106 int constants sharing the high half 0x7f08, with low halves that climb by one from
 * 0x01ba to 0x0223 as the field names go up in ASCII order. Because each is a static final int set
 * to a literal, callers compiled against this class embed the numbers directly, so changing one
 * here has no effect on a caller until that caller is recompiled. The values are distinct from
 * those in the sibling classes, whose third byte differs (0x07, 0x0a, 0x0d and so on).
 */
package net.galvivik.helper;

/**
 * A final top-level class whose name merely contains `$`; it has no methods and only the
 * compiler-supplied default constructor, so all use goes through its static fields.
 */
public final class R$drawable {
    /**
     * Base value 0x7f0801ba; every later field's offset from it equals its index in the list,
     * starting at zero here.
     */
    public static final int mbridge_banner_close = 0x7f0801ba;
    public static final int mbridge_bottom_media_control = 0x7f0801bb;
    public static final int mbridge_cm_alertview_bg = 0x7f0801bc;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0801bd;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0801be;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0801bf;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0801c0;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0801c1;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0801c2;
    /**
     * Names sharing a prefix stay adjacent, so backward, backward_disabled, backward_nor and
     * backward_selected take the four consecutive values 0x7f0801c3 to 0x7f0801c6.
     */
    public static final int mbridge_cm_backward = 0x7f0801c3;
    public static final int mbridge_cm_backward_disabled = 0x7f0801c4;
    public static final int mbridge_cm_backward_nor = 0x7f0801c5;
    public static final int mbridge_cm_backward_selected = 0x7f0801c6;
    public static final int mbridge_cm_btn_shake = 0x7f0801c7;
    public static final int mbridge_cm_circle_50black = 0x7f0801c8;
    public static final int mbridge_cm_end_animation = 0x7f0801c9;
    public static final int mbridge_cm_exits = 0x7f0801ca;
    public static final int mbridge_cm_exits_nor = 0x7f0801cb;
    public static final int mbridge_cm_exits_selected = 0x7f0801cc;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0801cd;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0801ce;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0801cf;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0801d0;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0801d1;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0801d2;
    public static final int mbridge_cm_forward = 0x7f0801d3;
    public static final int mbridge_cm_forward_disabled = 0x7f0801d4;
    public static final int mbridge_cm_forward_nor = 0x7f0801d5;
    public static final int mbridge_cm_forward_selected = 0x7f0801d6;
    public static final int mbridge_cm_head = 0x7f0801d7;
    public static final int mbridge_cm_highlight = 0x7f0801d8;
    public static final int mbridge_cm_progress = 0x7f0801d9;
    public static final int mbridge_cm_progress_drawable = 0x7f0801da;
    public static final int mbridge_cm_progress_icon = 0x7f0801db;
    public static final int mbridge_cm_refresh = 0x7f0801dc;
    public static final int mbridge_cm_refresh_nor = 0x7f0801dd;
    public static final int mbridge_cm_refresh_selected = 0x7f0801de;
    public static final int mbridge_cm_tail = 0x7f0801df;
    /**
     * Names are used exactly as spelled; the next field still sorts after this one because 'a'
     * precedes 'l' at the point where the two names diverge, so it takes 0x7f0801e1.
     */
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0801e0;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0801e1;
    public static final int mbridge_finger_media_control = 0x7f0801e2;
    public static final int mbridge_icon_click_circle = 0x7f0801e3;
    public static final int mbridge_icon_click_hand = 0x7f0801e4;
    public static final int mbridge_icon_play_bg = 0x7f0801e5;
    public static final int mbridge_order_layout_list_bg = 0x7f0801e6;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0801e7;
    public static final int mbridge_reward_close = 0x7f0801e8;
    public static final int mbridge_reward_close_ec = 0x7f0801e9;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f0801ea;
    public static final int mbridge_reward_end_land_shape = 0x7f0801eb;
    public static final int mbridge_reward_end_pager_logo = 0x7f0801ec;
    public static final int mbridge_reward_end_shape_oval = 0x7f0801ed;
    public static final int mbridge_reward_flag_cn = 0x7f0801ee;
    public static final int mbridge_reward_flag_en = 0x7f0801ef;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f0801f0;
    public static final int mbridge_reward_notice = 0x7f0801f1;
    public static final int mbridge_reward_popview_close = 0x7f0801f2;
    public static final int mbridge_reward_shape_choice = 0x7f0801f3;
    public static final int mbridge_reward_shape_choice_rl = 0x7f0801f4;
    public static final int mbridge_reward_shape_end_pager = 0x7f0801f5;
    /**
     * Suffixes sort by the character that follows the shared prefix, so shape_mf_selector comes
     * before shape_mof_like_normal ('f' before 'o').
     */
    public static final int mbridge_reward_shape_mf_selector = 0x7f0801f6;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f0801f7;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0801f8;
    public static final int mbridge_reward_shape_order = 0x7f0801f9;
    public static final int mbridge_reward_shape_order_history = 0x7f0801fa;
    public static final int mbridge_reward_shape_progress = 0x7f0801fb;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0801fc;
    public static final int mbridge_reward_sound_close = 0x7f0801fd;
    public static final int mbridge_reward_sound_open = 0x7f0801fe;
    /**
     * Pairs ending in _land and _por sort with _land first; here the arabia pair takes 0x7f0801ff
     * and 0x7f080200, crossing from 0x01ff to 0x0200 without any gap.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f0801ff;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f080200;
    public static final int mbridge_reward_two_title_en_land = 0x7f080201;
    public static final int mbridge_reward_two_title_en_por = 0x7f080202;
    public static final int mbridge_reward_two_title_france_land = 0x7f080203;
    public static final int mbridge_reward_two_title_france_por = 0x7f080204;
    public static final int mbridge_reward_two_title_germany_land = 0x7f080205;
    public static final int mbridge_reward_two_title_germany_por = 0x7f080206;
    public static final int mbridge_reward_two_title_japan_land = 0x7f080207;
    public static final int mbridge_reward_two_title_japan_por = 0x7f080208;
    public static final int mbridge_reward_two_title_korea_land = 0x7f080209;
    public static final int mbridge_reward_two_title_korea_por = 0x7f08020a;
    public static final int mbridge_reward_two_title_russian_land = 0x7f08020b;
    public static final int mbridge_reward_two_title_russian_por = 0x7f08020c;
    /**
     * Only the low sixteen bits change along the list, so even after passing 0x0200 the 0x7f08
     * prefix stays fixed; zh precedes zh_trad because a name that is a prefix of a longer one
     * sorts first.
     */
    public static final int mbridge_reward_two_title_zh = 0x7f08020d;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f08020e;
    public static final int mbridge_reward_user = 0x7f08020f;
    public static final int mbridge_reward_vast_end_close = 0x7f080210;
    public static final int mbridge_reward_vast_end_ok = 0x7f080211;
    public static final int mbridge_reward_video_icon = 0x7f080212;
    public static final int mbridge_reward_video_progress_bg = 0x7f080213;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f080214;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f080215;
    /**
     * Names starting with shape sort before slide and splash ('h' before 'l' before 'p'), which is
     * why these three runs appear in this order.
     */
    public static final int mbridge_shape_btn = 0x7f080216;
    public static final int mbridge_shape_line = 0x7f080217;
    public static final int mbridge_shape_splash_corners_14 = 0x7f080218;
    public static final int mbridge_slide_hand = 0x7f080219;
    public static final int mbridge_slide_rightarrow = 0x7f08021a;
    public static final int mbridge_splash_adchoice = 0x7f08021b;
    public static final int mbridge_splash_button_bg_gray = 0x7f08021c;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f08021d;
    public static final int mbridge_splash_button_bg_green = 0x7f08021e;
    public static final int mbridge_splash_close_bg = 0x7f08021f;
    public static final int mbridge_splash_notice = 0x7f080220;
    public static final int mbridge_video_common_full_star = 0x7f080221;
    public static final int mbridge_video_common_full_while_star = 0x7f080222;
    /**
     * Last entry at 0x7f080223: 0x223 - 0x1ba = 0x69 = 105, confirming 106 fields with no skipped
     * values; any value outside 0x7f0801ba to 0x7f080223 cannot come from this class.
     */
    public static final int mbridge_video_common_half_star = 0x7f080223;
}
