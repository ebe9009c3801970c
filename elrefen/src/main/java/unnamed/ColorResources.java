/*
 * A name-to-number table: every member is a public static int read by name elsewhere, and no code
 * here reads or changes any field. The fields are declared in ASCII order of their names, with
 * uppercase before lowercase, and their values rise strictly in that same order, so no two fields
 * share a value. Names fall into groups by prefix, such as blau_color_, o2_color_ and sb_. Many of
 * them come in pairs whose second name ends in a darkMode suffix.
 */
package unnamed;

/**
 * The class is final, but its fields are not, so they are not compile-time constants. They cannot
 * be switch case labels and are not inlined into other classes. Any assignment at run time changes
 * the value that every later reader sees.
 */
public final class ColorResources {
	
	/**
	 * The four TechSupport_Button_Idle_ fields take consecutive values, 2131099650 to 2131099653.
	 * They sort first because ASCII places uppercase T before any lowercase initial.
	 */
	public static int TechSupport_Button_Idle_Disabled = 2131099650;
	
	public static int TechSupport_Button_Idle_Enabled = 2131099651;
	
	public static int TechSupport_Button_Idle_Focused = 2131099652;
	
	public static int TechSupport_Button_Idle_Pressed = 2131099653;
	
	/**
	 * average, bad and good are separate fields with values far apart. good, at 2131099990, comes
	 * after the feedback_ entries because values follow name order, not any rating order.
	 */
	public static int average = 2131099697;
	
	public static int bad = 2131099707;
	
	/**
	 * Within blau_color_, a darkMode name that has a plain counterpart sits directly after it with
	 * a value one higher, as chip_border at 2131099768 and chip_border_darkMode at 2131099769
	 * show. Some darkMode names have no counterpart: Description_hint_darkMode follows
	 * Description.
	 */
	public static int blau_color_Description = 2131099716;
	
	public static int blau_color_Description_hint_darkMode = 2131099717;
	
	/**
	 * blau_color_blue_primary and its variants 10 to 40 take five consecutive values, 2131099751
	 * to 2131099755. The numeric suffixes belong to the names only and do not show up in the
	 * values.
	 */
	public static int blau_color_blue_primary = 2131099751;
	
	public static int blau_color_blue_primary10 = 2131099752;
	
	public static int blau_color_blue_primary20 = 2131099753;
	
	public static int blau_color_blue_primary30 = 2131099754;
	
	public static int blau_color_blue_primary40 = 2131099755;
	
	public static int blau_color_blue_secondary = 2131099756;
	
	public static int blau_color_blue_secondary10 = 2131099757;
	
	public static int blau_color_blue_secondary20 = 2131099758;
	
	public static int blau_color_blue_secondary30 = 2131099759;
	
	public static int blau_color_blue_secondary60 = 2131099760;
	
	public static int blau_color_blue_secondary_75_alpha = 2131099761;
	
	public static int blau_color_border = 2131099762;
	
	public static int blau_color_border_address_darkMode = 2131099763;
	
	public static int blau_color_border_info = 2131099764;
	
	public static int blau_color_border_info_dark = 2131099765;
	
	public static int blau_color_border_speed_history = 2131099766;
	
	public static int blau_color_border_speed_history_darkMode = 2131099767;
	
	public static int blau_color_chip_border = 2131099768;
	
	public static int blau_color_chip_border_darkMode = 2131099769;
	
	public static int blau_color_control_active_darkMode = 2131099770;
	
	public static int blau_color_control_active_progress_darkMode = 2131099771;
	
	public static int blau_color_control_legend_textView = 2131099772;
	
	public static int blau_color_control_legend_textView_darkMode = 2131099773;
	
	/**
	 * Between blau_color_darkModeBlack at 2131099774 and blau_color_darkModeGrey at 2131099780,
	 * five values are skipped. Gaps like this occur throughout, so one field's value must never be
	 * computed from another's by adding an offset.
	 */
	public static int blau_color_darkModeBlack = 2131099774;
	
	public static int blau_color_darkModeGrey = 2131099780;
	
	public static int blau_color_darkModeGrey6 = 2131099782;
	
	public static int blau_color_darkModeGrey_80_alpha = 2131099783;
	
	public static int blau_color_darkModeGrey_chip = 2131099784;
	
	public static int blau_color_editTextCursor_DarkMode = 2131099785;
	
	public static int blau_color_editTextCursor_LightMode = 2131099786;
	
	public static int blau_color_error_low = 2131099787;
	
	public static int blau_color_error_low_darkMode = 2131099788;
	
	public static int blau_color_feedback = 2131099789;
	
	public static int blau_color_feedbackPrivacy_DarkMode = 2131099790;
	
	public static int blau_color_feedbackPrivacy_LightMode = 2131099791;
	
	public static int blau_color_gauge_DarkMode = 2131099792;
	
	public static int blau_color_gauge_lightMode = 2131099793;
	
	public static int blau_color_green = 2131099794;
	
	public static int blau_color_green_10 = 2131099795;
	
	public static int blau_color_green_30 = 2131099796;
	
	public static int blau_color_green_70 = 2131099797;
	
	public static int blau_color_grey_1 = 2131099810;
	
	public static int blau_color_grey_2 = 2131099811;
	
	public static int blau_color_grey_3 = 2131099812;
	
	public static int blau_color_grey_4 = 2131099813;
	
	public static int blau_color_grey_5 = 2131099814;
	
	public static int blau_color_grey_6 = 2131099815;
	
	public static int blau_color_helper_error_text = 2131099816;
	
	public static int blau_color_helper_error_text_darkMode = 2131099817;
	
	public static int blau_color_input_field_border = 2131099818;
	
	public static int blau_color_input_field_border_darkMode = 2131099819;
	
	public static int blau_color_legend_arrow = 2131099820;
	
	public static int blau_color_lightMode_chip = 2131099821;
	
	public static int blau_color_live_check_text_link_color = 2131099822;
	
	public static int blau_color_live_check_text_link_color_darkMode = 2131099823;
	
	public static int blau_color_phone_border = 2131099824;
	
	public static int blau_color_phone_border_darkMode = 2131099825;
	
	public static int blau_color_purple = 2131099826;
	
	public static int blau_color_purple_10 = 2131099827;
	
	public static int blau_color_purple_30 = 2131099828;
	
	public static int blau_color_purple_30_alpha = 2131099829;
	
	public static int blau_color_red = 2131099830;
	
	public static int blau_color_red_10 = 2131099831;
	
	public static int blau_color_red_20 = 2131099832;
	
	public static int blau_color_red_30 = 2131099833;
	
	public static int blau_color_red_40 = 2131099834;
	
	public static int blau_color_red_70 = 2131099835;
	
	public static int blau_color_secondary_feedback = 2131099836;
	
	public static int blau_color_secondary_feedback_darkMode = 2131099837;
	
	public static int blau_color_speed_check_previous_results = 2131099839;
	
	public static int blau_color_speed_check_previous_results_darkMode = 2131099840;
	
	public static int blau_color_speed_gauge_progress = 2131099841;
	
	public static int blau_color_speed_gauge_progress_darkMode = 2131099842;
	
	public static int blau_color_speed_test_connection_type = 2131099843;
	
	public static int blau_color_speed_test_connection_type_darkMode = 2131099844;
	
	public static int blau_color_subline_text_color = 2131099845;
	
	public static int blau_color_subline_text_color_darkMode = 2131099846;
	
	public static int blau_color_success_low = 2131099847;
	
	public static int blau_color_success_low_darkMode = 2131099848;
	
	public static int blau_color_warning_low = 2131099849;
	
	public static int blau_color_warning_low_darkMode = 2131099850;
	
	public static int blau_color_white = 2131099851;
	
	/**
	 * The alpha names sort by character, not by number: white_20_alpha, then white_30_alpha, then
	 * white_5_alpha. Their values, 2131099856, 2131099857 and 2131099859, follow that order.
	 */
	public static int blau_color_white_20_alpha = 2131099856;
	
	public static int blau_color_white_30_alpha = 2131099857;
	
	public static int blau_color_white_5_alpha = 2131099859;
	
	public static int blau_color_yellow = 2131099862;
	
	public static int blau_color_yellow_10 = 2131099863;
	
	public static int blau_color_yellow_40 = 2131099864;
	
	public static int blau_color_yellow_60 = 2131099865;
	
	public static int blau_color_yellow_70 = 2131099866;
	
	public static int custom_orange = 2131099920;
	
	/**
	 * The seven feedback_ fields form one unbroken run, 2131099979 to 2131099985.
	 * feedback_button_select_bg and feedback_button_select_text precede feedback_button_text
	 * because 's' sorts before 't'.
	 */
	public static int feedback_button_bg = 2131099979;
	
	public static int feedback_button_select_bg = 2131099980;
	
	public static int feedback_button_select_text = 2131099981;
	
	public static int feedback_button_text = 2131099982;
	
	public static int feedback_header = 2131099983;
	
	public static int feedback_radio_text = 2131099984;
	
	public static int feedback_title_text = 2131099985;
	
	public static int good = 2131099990;
	
	/**
	 * mapLocationColor and mapMarkerColor are one apart, 2131100622 and 2131100623, and lie far
	 * from their neighbours good at 2131099990 and nav_menu_list_divider at 2131101022.
	 */
	public static int mapLocationColor = 2131100622;
	
	public static int mapMarkerColor = 2131100623;
	
	public static int nav_menu_list_divider = 2131101022;
	
	/**
	 * The capitalised o2_color_ names, Border_ and Description, sort before all lowercase ones.
	 * The run from 2131101097 here stays unbroken up to o2_color_purple_30 at 2131101181.
	 */
	public static int o2_color_Border_report_fault_answers = 2131101097;
	
	public static int o2_color_Border_report_fault_answers_darkMode = 2131101098;
	
	public static int o2_color_Border_speed_history = 2131101099;
	
	public static int o2_color_Border_speed_history_darkMode = 2131101100;
	
	public static int o2_color_Description = 2131101101;
	
	public static int o2_color_Description_hint = 2131101102;
	
	public static int o2_color_Description_hint_darkMode = 2131101103;
	
	public static int o2_color_blue_light = 2131101104;
	
	public static int o2_color_blue_light_30 = 2131101105;
	
	public static int o2_color_blue_light_35 = 2131101106;
	
	public static int o2_color_blue_mid = 2131101107;
	
	public static int o2_color_blue_mid_30_alpha = 2131101108;
	
	public static int o2_color_blue_primary = 2131101109;
	
	public static int o2_color_blue_primary_10 = 2131101110;
	
	public static int o2_color_blue_primary_15 = 2131101111;
	
	public static int o2_color_blue_primary_30 = 2131101112;
	
	public static int o2_color_blue_primary_70 = 2131101113;
	
	public static int o2_color_blue_primary_70_40_alpha = 2131101114;
	
	public static int o2_color_border = 2131101115;
	
	public static int o2_color_border_coverage_info = 2131101116;
	
	public static int o2_color_border_coverage_info_night = 2131101117;
	
	public static int o2_color_chipBorder = 2131101118;
	
	public static int o2_color_chipBorder_DarkMode = 2131101119;
	
	public static int o2_color_control_active = 2131101120;
	
	public static int o2_color_control_active_darkMode = 2131101121;
	
	public static int o2_color_control_active_progress = 2131101122;
	
	public static int o2_color_control_active_progress_darkMode = 2131101123;
	
	public static int o2_color_control_legend_textView = 2131101124;
	
	public static int o2_color_control_legend_textView_darkMode = 2131101125;
	
	public static int o2_color_darkModeBlack = 2131101126;
	
	public static int o2_color_darkModeGrey = 2131101127;
	
	public static int o2_color_darkModeGrey6 = 2131101128;
	
	public static int o2_color_darkModeGrey_80_alpha = 2131101129;
	
	public static int o2_color_darkModeGrey_chip = 2131101130;
	
	/**
	 * o2_color_darkModeO2BluePrimary_30 follows o2_color_darkModeO2BluePrimaryDark because
	 * uppercase D (68) sorts before the underscore (95). Its value, 2131101133, is one above the
	 * Dark variant's 2131101132.
	 */
	public static int o2_color_darkModeO2BluePrimary = 2131101131;
	
	public static int o2_color_darkModeO2BluePrimaryDark = 2131101132;
	
	public static int o2_color_darkModeO2BluePrimary_30 = 2131101133;
	
	/**
	 * o2_color_dark_backgroundContainer comes after every darkMode name for the same reason: the
	 * underscore after "dark" sorts above the capital M.
	 */
	public static int o2_color_dark_backgroundContainer = 2131101134;
	
	public static int o2_color_editTextCursor_DarkMode = 2131101135;
	
	public static int o2_color_editTextCursor_LightMode = 2131101136;
	
	public static int o2_color_error_low = 2131101137;
	
	public static int o2_color_error_low_darkMode = 2131101138;
	
	public static int o2_color_error_text = 2131101139;
	
	public static int o2_color_feedbackPrivacy_DarkMode = 2131101140;
	
	public static int o2_color_feedbackPrivacy_LightMode = 2131101141;
	
	public static int o2_color_gauge_DarkMode = 2131101142;
	
	public static int o2_color_gauge_LightMode = 2131101143;
	
	public static int o2_color_green = 2131101144;
	
	public static int o2_color_green_10 = 2131101145;
	
	public static int o2_color_green_40 = 2131101146;
	
	public static int o2_color_green_80 = 2131101147;
	
	public static int o2_color_grey_1 = 2131101148;
	
	public static int o2_color_grey_2 = 2131101149;
	
	public static int o2_color_grey_3 = 2131101150;
	
	public static int o2_color_grey_4 = 2131101151;
	
	public static int o2_color_grey_5 = 2131101152;
	
	/**
	 * Among the grey_6 alpha variants, _5_alpha lands between _40_alpha and _60_alpha, because '5'
	 * is compared before the digits that follow. Its value, 2131101157, likewise sits between
	 * 2131101156 and 2131101158.
	 */
	public static int o2_color_grey_5_30_alpha = 2131101153;
	
	public static int o2_color_grey_6 = 2131101154;
	
	public static int o2_color_grey_6_30_alpha = 2131101155;
	
	public static int o2_color_grey_6_40_alpha = 2131101156;
	
	public static int o2_color_grey_6_5_alpha = 2131101157;
	
	public static int o2_color_grey_6_60_alpha = 2131101158;
	
	public static int o2_color_grey_6_80_alpha = 2131101159;
	
	public static int o2_color_grey_7 = 2131101160;
	
	public static int o2_color_helper_error_text = 2131101161;
	
	public static int o2_color_helper_error_text_darkMode = 2131101162;
	
	public static int o2_color_input_field_border = 2131101163;
	
	public static int o2_color_input_field_border_darkMode = 2131101164;
	
	public static int o2_color_legend_arrow = 2131101165;
	
	public static int o2_color_lightMode_chip = 2131101166;
	
	public static int o2_color_lightMode_chip_darkmode = 2131101167;
	
	public static int o2_color_no_coverage_text = 2131101168;
	
	public static int o2_color_orange = 2131101169;
	
	public static int o2_color_orange_10 = 2131101170;
	
	public static int o2_color_orange_40 = 2131101171;
	
	public static int o2_color_orange_75 = 2131101172;
	
	public static int o2_color_pepper = 2131101173;
	
	public static int o2_color_pepper_10 = 2131101174;
	
	public static int o2_color_pepper_40 = 2131101175;
	
	public static int o2_color_pepper_60 = 2131101176;
	
	public static int o2_color_phone_border = 2131101177;
	
	public static int o2_color_pink = 2131101178;
	
	public static int o2_color_purple = 2131101179;
	
	public static int o2_color_purple_10 = 2131101180;
	
	public static int o2_color_purple_30 = 2131101181;
	
	/**
	 * After o2_color_purple_30 at 2131101181, two values, 2131101182 and 2131101183, are skipped
	 * before o2_color_snackBar_background at 2131101184.
	 */
	public static int o2_color_snackBar_background = 2131101184;
	
	public static int o2_color_speed_check_previous_results = 2131101185;
	
	public static int o2_color_speed_check_previous_results_darkMode = 2131101186;
	
	public static int o2_color_speed_gauge_progress = 2131101187;
	
	public static int o2_color_speed_gauge_progress_darkMode = 2131101188;
	
	public static int o2_color_speed_test_connection_type = 2131101189;
	
	public static int o2_color_speed_test_connection_type_darkMode = 2131101190;
	
	public static int o2_color_subline_text_color = 2131101191;
	
	public static int o2_color_subline_text_color_darkMode = 2131101192;
	
	public static int o2_color_success_low = 2131101193;
	
	public static int o2_color_success_low_darkMode = 2131101194;
	
	public static int o2_color_success_text = 2131101195;
	
	public static int o2_color_teal = 2131101196;
	
	public static int o2_color_warning_low = 2131101197;
	
	public static int o2_color_warning_low_darkMode = 2131101198;
	
	public static int o2_color_warning_text = 2131101199;
	
	public static int o2_color_white = 2131101200;
	
	/**
	 * o2_color_white_50_alpha precedes o2_color_white_5_alpha because '0' sorts before '_'. Their
	 * values, 2131101202 and 2131101203, follow the names.
	 */
	public static int o2_color_white_20_alpha = 2131101201;
	
	public static int o2_color_white_50_alpha = 2131101202;
	
	public static int o2_color_white_5_alpha = 2131101203;
	
	public static int o2_color_yellow = 2131101204;
	
	/**
	 * o2_live_check_button_color and o2_snackBar_color lie outside the o2_color_ prefix but
	 * continue the same run, at 2131101205 and 2131101206, since "o2_c" sorts before "o2_l" and
	 * "o2_s".
	 */
	public static int o2_live_check_button_color = 2131101205;
	
	public static int o2_snackBar_color = 2131101206;
	
	/**
	 * This field leads the sb_ group only because its capital S sorts before lowercase letters.
	 * Its value, 2131101222, leaves fifteen unused values after o2_snackBar_color at 2131101206.
	 */
	public static int sb_Status_Feedback_Action_BtnTxtColor = 2131101222;
	
	public static int sb_black = 2131101223;
	
	/**
	 * sb_black_NetworkCoverage (2131101224) precedes sb_black_custom (2131101225) because capital
	 * N sorts before lowercase c.
	 */
	public static int sb_black_NetworkCoverage = 2131101224;
	
	public static int sb_black_custom = 2131101225;
	
	public static int sb_blue = 2131101226;
	
	/**
	 * The six sb_button_ selector names hold consecutive values, 2131101227 to 2131101232. Each
	 * inverse variant sorts before its plain partner because 'i' precedes 's'.
	 */
	public static int sb_button_danger_background_selector = 2131101227;
	
	public static int sb_button_primary_background_inverse_selector = 2131101228;
	
	public static int sb_button_primary_background_selector = 2131101229;
	
	public static int sb_button_primary_text_selector = 2131101230;
	
	public static int sb_button_secondary_background_inverse_selector = 2131101231;
	
	public static int sb_button_secondary_background_selector = 2131101232;
	
	/**
	 * sb_color_blue_primary at 2131101233 and blau_color_blue_primary at 2131099751 share a suffix
	 * but differ by 1482. A field under one prefix never equals its namesake under another.
	 */
	public static int sb_color_blue_primary = 2131101233;
	
	public static int sb_color_blue_primary10 = 2131101234;
	
	public static int sb_color_blue_primary20 = 2131101235;
	
	public static int sb_color_blue_primary30 = 2131101236;
	
	public static int sb_color_blue_secondary = 2131101237;
	
	public static int sb_color_blue_secondary10 = 2131101238;
	
	public static int sb_color_blue_secondary20 = 2131101239;
	
	public static int sb_color_blue_secondary30 = 2131101240;
	
	public static int sb_color_blue_secondary60 = 2131101241;
	
	public static int sb_color_blue_secondary_75_alpha = 2131101242;
	
	public static int sb_color_darkModeBlack = 2131101243;
	
	public static int sb_color_darkModeGrey = 2131101244;
	
	public static int sb_color_darkModeGrey6 = 2131101245;
	
	public static int sb_color_darkModeGrey_80_alpha = 2131101246;
	
	public static int sb_color_green = 2131101247;
	
	public static int sb_color_green_10 = 2131101248;
	
	public static int sb_color_green_30 = 2131101249;
	
	public static int sb_color_green_70 = 2131101250;
	
	public static int sb_color_grey_1 = 2131101251;
	
	public static int sb_color_grey_2 = 2131101252;
	
	public static int sb_color_grey_3 = 2131101253;
	
	public static int sb_color_grey_4 = 2131101254;
	
	public static int sb_color_grey_5 = 2131101255;
	
	public static int sb_color_grey_6 = 2131101256;
	
	public static int sb_color_grey_7 = 2131101257;
	
	public static int sb_color_purple = 2131101258;
	
	public static int sb_color_purple_10 = 2131101259;
	
	public static int sb_color_purple_30 = 2131101260;
	
	public static int sb_color_purple_30_alpha = 2131101261;
	
	public static int sb_color_red = 2131101262;
	
	public static int sb_color_red_10 = 2131101263;
	
	public static int sb_color_red_20 = 2131101264;
	
	public static int sb_color_red_30 = 2131101265;
	
	public static int sb_color_red_40 = 2131101266;
	
	public static int sb_color_red_70 = 2131101267;
	
	public static int sb_color_white = 2131101268;
	
	public static int sb_color_white_20_alpha = 2131101269;
	
	public static int sb_color_white_30_alpha = 2131101270;
	
	public static int sb_color_white_5_alpha = 2131101271;
	
	public static int sb_color_yellow = 2131101272;
	
	public static int sb_color_yellow_10 = 2131101273;
	
	public static int sb_color_yellow_40 = 2131101274;
	
	public static int sb_color_yellow_60 = 2131101275;
	
	public static int sb_color_yellow_70 = 2131101276;
	
	/**
	 * The values from sb_dark_blue (2131101277) to sb_primary_bar (2131101285) stay consecutive.
	 * sb_silver_new then lands at 2131101287 and sb_tab_icon_selector at 2131101289, each after
	 * skipping one value.
	 */
	public static int sb_dark_blue = 2131101277;
	
	public static int sb_green = 2131101278;
	
	public static int sb_grey = 2131101279;
	
	public static int sb_lgrey = 2131101280;
	
	public static int sb_mapColor = 2131101281;
	
	public static int sb_mgrey = 2131101282;
	
	public static int sb_orange = 2131101283;
	
	public static int sb_primary = 2131101284;
	
	public static int sb_primary_bar = 2131101285;
	
	public static int sb_silver_new = 2131101287;
	
	public static int sb_tab_icon_selector = 2131101289;
	
	public static int sb_tab_text_selector = 2131101290;
	
	/**
	 * The five sb_text_button_ names and sb_text_link_selector run from 2131101291 to 2131101296
	 * with no gap. They sort ahead of sb_transparentblack because 'e' precedes 'r'.
	 */
	public static int sb_text_button_link_inverse_selector = 2131101291;
	
	public static int sb_text_button_link_selector = 2131101292;
	
	public static int sb_text_button_primary_inverse_selector = 2131101293;
	
	public static int sb_text_button_secondary_inverse_selector = 2131101294;
	
	public static int sb_text_button_secondary_selector = 2131101295;
	
	public static int sb_text_link_selector = 2131101296;
	
	public static int sb_transparentblack = 2131101297;
	
	public static int sb_white = 2131101298;
	
	/**
	 * The three selector_chip_ fields take 2131101303 to 2131101305, after four unused values
	 * following sb_white at 2131101298.
	 */
	public static int selector_chip_background = 2131101303;
	
	public static int selector_chip_stroke = 2131101304;
	
	public static int selector_chip_text = 2131101305;
	
	/**
	 * speedTestGaugeColor (2131101306) and speedTestTextColor (2131101308) skip the single value
	 * between them.
	 */
	public static int speedTestGaugeColor = 2131101306;
	
	public static int speedTestTextColor = 2131101308;
	
	/**
	 * The nine status_ fields are consecutive, 2131101309 to 2131101317. status_buttons sits among
	 * the colour names because "status_bl" sorts before "status_bu".
	 */
	public static int status_amber_bg = 2131101309;
	
	public static int status_amber_text = 2131101310;
	
	public static int status_blue_bg = 2131101311;
	
	public static int status_blue_text = 2131101312;
	
	public static int status_buttons = 2131101313;
	
	public static int status_green_bg = 2131101314;
	
	public static int status_green_text = 2131101315;
	
	public static int status_red_bg = 2131101316;
	
	public static int status_red_text = 2131101317;
	
	public static int tab_highlight = 2131101324;
	
	/**
	 * text_colour_blue_dark jumps to 2131101406 from tab_highlight at 2131101324, leaving 81
	 * unused values between them.
	 */
	public static int text_colour_blue_dark = 2131101406;
	
	public static int text_colour_blue_light = 2131101407;
	
	public static int transparent = 2131101411;
	
	/**
	 * The last four fields take 2131101481 to 2131101484. 2131101484 is the largest value in the
	 * table and is still below Integer.MAX_VALUE, 2147483647, so every value fits in an int.
	 */
	public static int v4_blue_dark = 2131101481;
	
	public static int v4_blue_darker = 2131101482;
	
	public static int v4_blue_light = 2131101483;
	
	public static int v6_tooltip_blue = 2131101484;
}
