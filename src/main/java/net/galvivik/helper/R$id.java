/*
 * Lists 128 int constants in the 0x7f0a block, numbered consecutively from 0x7f0a01f4 to
 * 0x7f0a0273 in ASCII order of their names, so the set of names and their order together fix every
 * value. As compile-time constants they can serve as case labels in a switch and are copied into
 * calling code at compile time; no two fields share a value, which keeps any lookup keyed on them
 * unambiguous.
 */
package net.galvivik.helper;

/**
 * Another `$`-named top-level final class with no instances or behavior, only static constants
 * read by other code.
 */
public final class R$id {
    /**
     * The three camelCase names come first because uppercase letters ('A', 'C', 'D') have lower
     * codes than the underscore in every other name, so they take the first three values,
     * 0x7f0a01f4 to 0x7f0a01f6.
     */
    public static final int mbridgeAttached = 0x7f0a01f4;
    public static final int mbridgeClicked = 0x7f0a01f5;
    public static final int mbridgeDetached = 0x7f0a01f6;
    /**
     * First snake_case name; 'a' in animation sorts before 'b' in bottom, placing it at offset 3
     * from the base.
     */
    public static final int mbridge_animation_click_view = 0x7f0a01f7;
    public static final int mbridge_bottom_finger_bg = 0x7f0a01f8;
    public static final int mbridge_bottom_icon_iv = 0x7f0a01f9;
    public static final int mbridge_bottom_item_rl = 0x7f0a01fa;
    public static final int mbridge_bottom_iv = 0x7f0a01fb;
    public static final int mbridge_bottom_play_bg = 0x7f0a01fc;
    public static final int mbridge_bottom_ration = 0x7f0a01fd;
    public static final int mbridge_bottom_title_tv = 0x7f0a01fe;
    /**
     * bt_ follows bottom_ because 'o' precedes 't', and bt_container precedes bt_container_root
     * since a name that is a prefix of another sorts first; the low half passes 0x01ff here.
     */
    public static final int mbridge_bt_container = 0x7f0a01ff;
    public static final int mbridge_bt_container_root = 0x7f0a0200;
    public static final int mbridge_center_view = 0x7f0a0201;
    public static final int mbridge_choice_frl = 0x7f0a0202;
    public static final int mbridge_choice_one_countdown_tv = 0x7f0a0203;
    public static final int mbridge_cta_layout = 0x7f0a0204;
    public static final int mbridge_ec_layout_center = 0x7f0a0205;
    public static final int mbridge_ec_layout_top = 0x7f0a0206;
    public static final int mbridge_interstitial_pb = 0x7f0a0207;
    public static final int mbridge_iv_adbanner = 0x7f0a0208;
    public static final int mbridge_iv_adbanner_bg = 0x7f0a0209;
    public static final int mbridge_iv_appicon = 0x7f0a020a;
    public static final int mbridge_iv_close = 0x7f0a020b;
    public static final int mbridge_iv_flag = 0x7f0a020c;
    public static final int mbridge_iv_icon = 0x7f0a020d;
    public static final int mbridge_iv_iconbg = 0x7f0a020e;
    public static final int mbridge_iv_link = 0x7f0a020f;
    public static final int mbridge_iv_logo = 0x7f0a0210;
    public static final int mbridge_iv_vastclose = 0x7f0a0211;
    public static final int mbridge_iv_vastok = 0x7f0a0212;
    /**
     * Sorts after the iv_ run ('i' before 'l') and before the lv_ run ('a' before 'v'); the
     * capital L later in the name never comes into play.
     */
    public static final int mbridge_layout_bottomLayout = 0x7f0a0213;
    public static final int mbridge_lv_desc_tv = 0x7f0a0214;
    public static final int mbridge_lv_icon_iv = 0x7f0a0215;
    public static final int mbridge_lv_item_rl = 0x7f0a0216;
    /**
     * lv_iv precedes lv_iv_bg, lv_iv_burl and lv_iv_cover because it is their common prefix; these
     * four take 0x7f0a0217 to 0x7f0a021a.
     */
    public static final int mbridge_lv_iv = 0x7f0a0217;
    public static final int mbridge_lv_iv_bg = 0x7f0a0218;
    public static final int mbridge_lv_iv_burl = 0x7f0a0219;
    public static final int mbridge_lv_iv_cover = 0x7f0a021a;
    public static final int mbridge_lv_sv_starlevel = 0x7f0a021b;
    public static final int mbridge_lv_title_tv = 0x7f0a021c;
    public static final int mbridge_lv_tv_install = 0x7f0a021d;
    /**
     * more_offer_ll_item comes ahead of moreoffer_hls because the underscore (code 95) is lower
     * than 'o' (111) at the first place the names differ.
     */
    public static final int mbridge_more_offer_ll_item = 0x7f0a021e;
    public static final int mbridge_moreoffer_hls = 0x7f0a021f;
    public static final int mbridge_native_ec_controller = 0x7f0a0220;
    public static final int mbridge_native_ec_layer_layout = 0x7f0a0221;
    public static final int mbridge_native_ec_layout = 0x7f0a0222;
    public static final int mbridge_native_endcard_feed_btn = 0x7f0a0223;
    public static final int mbridge_native_order_camp_controller = 0x7f0a0224;
    public static final int mbridge_native_order_camp_feed_btn = 0x7f0a0225;
    public static final int mbridge_order_view_h_lv = 0x7f0a0226;
    public static final int mbridge_order_view_iv_close = 0x7f0a0227;
    public static final int mbridge_order_view_lv = 0x7f0a0228;
    public static final int mbridge_order_viewed_tv = 0x7f0a0229;
    public static final int mbridge_playercommon_ll_loading = 0x7f0a022a;
    public static final int mbridge_playercommon_ll_sur_container = 0x7f0a022b;
    public static final int mbridge_playercommon_rl_root = 0x7f0a022c;
    /**
     * progressBar and progressBar1 are distinct names with adjacent values 0x7f0a022d and
     * 0x7f0a022e; the trailing digit only lengthens the name.
     */
    public static final int mbridge_progressBar = 0x7f0a022d;
    public static final int mbridge_progressBar1 = 0x7f0a022e;
    public static final int mbridge_reward_bottom_widget = 0x7f0a022f;
    public static final int mbridge_reward_choice_one_like_iv = 0x7f0a0230;
    public static final int mbridge_reward_click_tv = 0x7f0a0231;
    public static final int mbridge_reward_cta_layout = 0x7f0a0232;
    public static final int mbridge_reward_desc_tv = 0x7f0a0233;
    public static final int mbridge_reward_end_card_item_iv = 0x7f0a0234;
    public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0235;
    public static final int mbridge_reward_end_card_like_tv = 0x7f0a0236;
    public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a0237;
    public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a0238;
    public static final int mbridge_reward_icon_riv = 0x7f0a0239;
    public static final int mbridge_reward_logo_iv = 0x7f0a023a;
    public static final int mbridge_reward_popview = 0x7f0a023b;
    public static final int mbridge_reward_root_container = 0x7f0a023c;
    public static final int mbridge_reward_segment_progressbar = 0x7f0a023d;
    public static final int mbridge_reward_stars_mllv = 0x7f0a023e;
    public static final int mbridge_reward_title_tv = 0x7f0a023f;
    public static final int mbridge_rl_content = 0x7f0a0240;
    public static final int mbridge_rl_playing_close = 0x7f0a0241;
    public static final int mbridge_sound_switch = 0x7f0a0242;
    public static final int mbridge_sv_starlevel = 0x7f0a0243;
    public static final int mbridge_tag_icon = 0x7f0a0244;
    public static final int mbridge_tag_title = 0x7f0a0245;
    public static final int mbridge_temp_container = 0x7f0a0246;
    /**
     * textView precedes text_layout because 'V' (86) is below '_' (95) where the names diverge;
     * its value gives 0x247 - 0x1f4 = 0x53 = 83, so it is the 84th field.
     */
    public static final int mbridge_textView = 0x7f0a0247;
    public static final int mbridge_text_layout = 0x7f0a0248;
    public static final int mbridge_title_layout = 0x7f0a0249;
    public static final int mbridge_top_control = 0x7f0a024a;
    public static final int mbridge_top_finger_bg = 0x7f0a024b;
    public static final int mbridge_top_icon_iv = 0x7f0a024c;
    public static final int mbridge_top_item_rl = 0x7f0a024d;
    public static final int mbridge_top_iv = 0x7f0a024e;
    public static final int mbridge_top_play_bg = 0x7f0a024f;
    public static final int mbridge_top_ration = 0x7f0a0250;
    public static final int mbridge_top_title_tv = 0x7f0a0251;
    public static final int mbridge_tv_appdesc = 0x7f0a0252;
    public static final int mbridge_tv_apptitle = 0x7f0a0253;
    public static final int mbridge_tv_count = 0x7f0a0254;
    public static final int mbridge_tv_cta = 0x7f0a0255;
    public static final int mbridge_tv_desc = 0x7f0a0256;
    public static final int mbridge_tv_install = 0x7f0a0257;
    public static final int mbridge_tv_number = 0x7f0a0258;
    public static final int mbridge_tv_number_layout = 0x7f0a0259;
    public static final int mbridge_tv_reward_status = 0x7f0a025a;
    public static final int mbridge_tv_title = 0x7f0a025b;
    public static final int mbridge_tv_vasttag = 0x7f0a025c;
    public static final int mbridge_tv_vasttitle = 0x7f0a025d;
    public static final int mbridge_vec_btn = 0x7f0a025e;
    public static final int mbridge_vec_iv_close = 0x7f0a025f;
    public static final int mbridge_vec_iv_icon = 0x7f0a0260;
    public static final int mbridge_vec_tv_desc = 0x7f0a0261;
    public static final int mbridge_vec_tv_title = 0x7f0a0262;
    /**
     * vfpv follows the vec_ names ('e' before 'f') and precedes every video name ('f' before 'i').
     */
    public static final int mbridge_vfpv = 0x7f0a0263;
    public static final int mbridge_vfpv_fl = 0x7f0a0264;
    /**
     * These names share a long prefix, so only the words after it (cancel, confirm, contentview,
     * contentview_scrollview, line, titleview) set their order, from 0x7f0a0265 to 0x7f0a026a.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0265;
    public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0266;
    public static final int mbridge_video_common_alertview_contentview = 0x7f0a0267;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0268;
    public static final int mbridge_video_common_alertview_line = 0x7f0a0269;
    public static final int mbridge_video_common_alertview_titleview = 0x7f0a026a;
    public static final int mbridge_video_progress_bar = 0x7f0a026b;
    public static final int mbridge_video_templete_container = 0x7f0a026c;
    public static final int mbridge_video_templete_progressbar = 0x7f0a026d;
    public static final int mbridge_video_templete_videoview = 0x7f0a026e;
    public static final int mbridge_video_templete_webview_parent = 0x7f0a026f;
    /**
     * videoview_bg lands after all video_ names because '_' (95) is lower than 'v' (118), even
     * though it is the shorter name.
     */
    public static final int mbridge_videoview_bg = 0x7f0a0270;
    public static final int mbridge_viewgroup_ctaroot = 0x7f0a0271;
    public static final int mbridge_windwv_close = 0x7f0a0272;
    /**
     * Final value 0x7f0a0273: 0x273 - 0x1f4 = 0x7f = 127, so this is the 128th field and the run
     * has no gaps.
     */
    public static final int mbridge_windwv_content_rl = 0x7f0a0273;
}
