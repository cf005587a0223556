/*
 * Eighteen int constants in the 0x7f10 block, consecutive from 0x7f100145 to 0x7f100156 in ASCII
 * name order; callers receive them as compile-time int constants.
 */
package net.galvivik.helper;

/**
 * Final `$`-named class with static fields only.
 */
public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 0x7f100145;
    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f100146;
    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f100147;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f100148;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f100149;
    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f10014a;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f10014b;
    public static final int mbridge_cm_feedback_dialog_title = 0x7f10014c;
    public static final int mbridge_reward_appdesc = 0x7f10014d;
    public static final int mbridge_reward_apptitle = 0x7f10014e;
    public static final int mbridge_reward_clickable_cta_btntext = 0x7f10014f;
    public static final int mbridge_reward_endcard_ad = 0x7f100150;
    public static final int mbridge_reward_endcard_vast_notice = 0x7f100151;
    public static final int mbridge_reward_heat_count_unit = 0x7f100152;
    public static final int mbridge_reward_install = 0x7f100153;
    /**
     * time_complete precedes time_left ('c' before 'l'), and both come before viewed_text_str
     * because 'd' in video is lower than 'e' in viewed.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f100154;
    public static final int mbridge_reward_video_view_reward_time_left = 0x7f100155;
    public static final int mbridge_reward_viewed_text_str = 0x7f100156;
}
