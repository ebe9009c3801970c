/*
 * Maps 21 names to consecutive integer resource identifiers, one apart in field order, from
 * 2131886080 to 2131886100.
 */
package unnamed;

public final class MiscResources {
    /**
     * These fields are static but not final, so any code can reassign them at run time, and
     * readers see the current value rather than a compile-time constant.
     */
    public static int ayp_youtube_player = 2131886080;
    public static int config = 2131886081;
    public static int feedback_error = 2131886082;
    public static int feedback_error_movistar_new = 2131886083;
    public static int feedback_error_o2 = 2131886084;
    public static int feedback_error_o2_new = 2131886085;
    public static int feedback_success = 2131886086;
    public static int feedback_success_movistar_new = 2131886087;
    public static int feedback_success_o2 = 2131886088;
    public static int feedback_success_o2_new = 2131886089;
    public static int feedback_success_vivo = 2131886090;
    public static int feedback_success_vivo_new = 2131886091;
    public static int firebase_common_keep = 2131886092;
    public static int firebase_crashlytics_keep = 2131886093;
    public static int splash_main_loop = 2131886094;
    public static int start_screen_lottie = 2131886095;
    public static int style = 2131886096;
    public static int web_overlay_in = 2131886097;
    public static int web_overlay_loop = 2131886098;
    public static int web_overlay_out = 2131886099;
    public static int youtube_player = 2131886100;
}
