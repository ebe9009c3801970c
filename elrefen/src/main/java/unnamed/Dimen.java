/*
 * Maps 994 names to fixed int values, one public static field per name, with no methods and no
 * state beyond those fields. Every value starts with the same high half, 0x7f07, and the values
 * rise strictly in declaration order, from 0x7f07005a in the first field to 0x7f070504 in the
 * last, so no two fields share a value. Reading a field is the only way the class gives out a
 * value; nothing here looks values up, checks them or reacts to them. Six gaps split the values
 * into runs of consecutive numbers, and those gaps leave 201 of the 1195 numbers in the span
 * unused.
 */
package unnamed;

/**
 * The class is final, so no subclass can add or hide fields, but it declares no constructor, so
 * Java still supplies a public no-argument one; an instance carries no state, and every field is
 * reached through the class. No field is final, so none is a constant variable: a field cannot
 * serve as a switch case label or an annotation element value, and javac does not copy its value
 * into other classes. Any code that can see the class may also overwrite a field, after which that
 * field no longer holds the value written here.
 */
public final class Dimen {
  /**
   * Lowest value in the class, 0x7f07005a. The next field holds 0x7f070097, so the 60 numbers from
   * 0x7f07005b to 0x7f070096 are unused; this is the second widest of the six gaps. Because values
   * strictly ascend, comparing two fields' values gives the same result as comparing their
   * positions in this class.
   */
  public static int appcompat_dialog_background_inset = 0x7f07005a;

  /**
   * Holds 0x7f070097, a run of one. The next field jumps to 0x7f0700a2, leaving the 10 numbers
   * 0x7f070098 through 0x7f0700a1 unused.
   */
  public static int clock_face_margin_start = 0x7f070097;

  /**
   * Starts a run of two, 0x7f0700a2 here and 0x7f0700a3 in the next field. A gap of two numbers,
   * 0x7f0700a4 and 0x7f0700a5, follows before design_appbar_elevation.
   */
  public static int default_navigation_active_text_size = 0x7f0700a2;

  public static int default_navigation_text_size = 0x7f0700a3;

  /**
   * Opens a run of 48 consecutive values, 0x7f0700a6 through 0x7f0700d5, ending at
   * design_textinput_caption_translate_y. Inside this run the field k places below this one holds
   * 0x7f0700a6 + k; for example design_fab_border_width is 16 fields down and holds 0x7f0700b6.
   */
  public static int design_appbar_elevation = 0x7f0700a6;

  /**
   * The twelve design_bottom_navigation fields hold 0x7f0700a7 through 0x7f0700b2 with no gap.
   * Here the active min and max widths are neighbours at 0xa7 and 0xa8, while the plain item max
   * and min widths sit six numbers later at 0xad and 0xae, so the two pairs are not a fixed
   * distance from any one field.
   */
  public static int design_bottom_navigation_active_item_max_width = 0x7f0700a7;

  public static int design_bottom_navigation_active_item_min_width = 0x7f0700a8;

  public static int design_bottom_navigation_active_text_size = 0x7f0700a9;

  public static int design_bottom_navigation_elevation = 0x7f0700aa;

  public static int design_bottom_navigation_height = 0x7f0700ab;

  public static int design_bottom_navigation_icon_size = 0x7f0700ac;

  public static int design_bottom_navigation_item_max_width = 0x7f0700ad;

  public static int design_bottom_navigation_item_min_width = 0x7f0700ae;

  public static int design_bottom_navigation_label_padding = 0x7f0700af;

  public static int design_bottom_navigation_margin = 0x7f0700b0;

  public static int design_bottom_navigation_shadow_height = 0x7f0700b1;

  public static int design_bottom_navigation_text_size = 0x7f0700b2;

  public static int design_bottom_sheet_elevation = 0x7f0700b3;

  public static int design_bottom_sheet_modal_elevation = 0x7f0700b4;

  public static int design_bottom_sheet_peek_height_min = 0x7f0700b5;

  public static int design_fab_border_width = 0x7f0700b6;

  public static int design_fab_elevation = 0x7f0700b7;

  public static int design_fab_image_size = 0x7f0700b8;

  public static int design_fab_size_mini = 0x7f0700b9;

  public static int design_fab_size_normal = 0x7f0700ba;

  public static int design_fab_translation_z_hovered_focused = 0x7f0700bb;

  public static int design_fab_translation_z_pressed = 0x7f0700bc;

  /**
   * The nine design_navigation fields hold 0x7f0700bd through 0x7f0700c5 and sit directly after
   * the seven design_fab fields, which end at 0x7f0700bc, so the two name groups share one
   * unbroken stretch of values.
   */
  public static int design_navigation_elevation = 0x7f0700bd;

  public static int design_navigation_icon_padding = 0x7f0700be;

  public static int design_navigation_icon_size = 0x7f0700bf;

  public static int design_navigation_item_horizontal_padding = 0x7f0700c0;

  public static int design_navigation_item_icon_padding = 0x7f0700c1;

  public static int design_navigation_item_vertical_padding = 0x7f0700c2;

  public static int design_navigation_max_width = 0x7f0700c3;

  public static int design_navigation_padding_bottom = 0x7f0700c4;

  public static int design_navigation_separator_vertical_padding = 0x7f0700c5;

  /**
   * The eleven design_snackbar fields hold 0x7f0700c6 through 0x7f0700d0, and the four design_tab
   * fields that follow continue at 0x7f0700d1 through 0x7f0700d4.
   */
  public static int design_snackbar_action_inline_max_width = 0x7f0700c6;

  public static int design_snackbar_action_text_color_alpha = 0x7f0700c7;

  public static int design_snackbar_background_corner_radius = 0x7f0700c8;

  public static int design_snackbar_elevation = 0x7f0700c9;

  public static int design_snackbar_extra_spacing_horizontal = 0x7f0700ca;

  public static int design_snackbar_max_width = 0x7f0700cb;

  public static int design_snackbar_min_width = 0x7f0700cc;

  public static int design_snackbar_padding_horizontal = 0x7f0700cd;

  public static int design_snackbar_padding_vertical = 0x7f0700ce;

  public static int design_snackbar_padding_vertical_2lines = 0x7f0700cf;

  public static int design_snackbar_text_size = 0x7f0700d0;

  public static int design_tab_max_width = 0x7f0700d1;

  public static int design_tab_scrollable_min_width = 0x7f0700d2;

  public static int design_tab_text_size = 0x7f0700d3;

  public static int design_tab_text_size_2line = 0x7f0700d4;

  /**
   * Last value of the 48-value run, 0x7f0700d5. The next field holds 0x7f07012e, so the 88 numbers
   * from 0x7f0700d6 to 0x7f07012d are unused; this is the widest of the six gaps.
   */
  public static int design_textinput_caption_translate_y = 0x7f0700d5;

  /**
   * Opens the longest run: 719 consecutive values, 0x7f07012e through 0x7f0703fc, reaching down to
   * material_clock_size. Inside it, a field holds 0x7f07012e plus the number of fields between
   * this one and it; for example m3_alert_dialog_title_bottom_margin is six fields down and holds
   * 0x7f070134.
   */
  public static int m3_alert_dialog_action_bottom_padding = 0x7f07012e;

  public static int m3_alert_dialog_action_top_padding = 0x7f07012f;

  public static int m3_alert_dialog_corner_size = 0x7f070130;

  public static int m3_alert_dialog_elevation = 0x7f070131;

  public static int m3_alert_dialog_icon_margin = 0x7f070132;

  public static int m3_alert_dialog_icon_size = 0x7f070133;

  public static int m3_alert_dialog_title_bottom_margin = 0x7f070134;

  public static int m3_appbar_expanded_title_margin_bottom = 0x7f070135;

  public static int m3_appbar_expanded_title_margin_horizontal = 0x7f070136;

  public static int m3_appbar_scrim_height_trigger = 0x7f070137;

  public static int m3_appbar_scrim_height_trigger_large = 0x7f070138;

  public static int m3_appbar_scrim_height_trigger_medium = 0x7f070139;

  public static int m3_appbar_size_compact = 0x7f07013a;

  public static int m3_appbar_size_large = 0x7f07013b;

  public static int m3_appbar_size_large_with_subtitle = 0x7f07013c;

  public static int m3_appbar_size_medium = 0x7f07013d;

  public static int m3_appbar_size_medium_with_subtitle = 0x7f07013e;

  /**
   * The seven m3_back_progress fields hold 0x7f07013f through 0x7f070145. The first two differ
   * only in the x and y suffix and are one number apart, while the side_container pair ending in
   * grow and shrink sits at 0x7f070143 and 0x7f070144.
   */
  public static int m3_back_progress_bottom_container_max_scale_x_distance = 0x7f07013f;

  public static int m3_back_progress_bottom_container_max_scale_y_distance = 0x7f070140;

  public static int m3_back_progress_main_container_max_translation_y = 0x7f070141;

  public static int m3_back_progress_main_container_min_edge_gap = 0x7f070142;

  public static int m3_back_progress_side_container_max_scale_x_distance_grow = 0x7f070143;

  public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 0x7f070144;

  public static int m3_back_progress_side_container_max_scale_y_distance = 0x7f070145;

  /**
   * The nine m3_badge fields hold 0x7f070146 through 0x7f07014e. The plain offset and size fields
   * come first (0x146 to 0x149), and the with_text fields follow (0x14a to 0x14e), so the two
   * groups are not interleaved.
   */
  public static int m3_badge_horizontal_offset = 0x7f070146;

  public static int m3_badge_offset = 0x7f070147;

  public static int m3_badge_size = 0x7f070148;

  public static int m3_badge_vertical_offset = 0x7f070149;

  public static int m3_badge_with_text_horizontal_offset = 0x7f07014a;

  public static int m3_badge_with_text_offset = 0x7f07014b;

  public static int m3_badge_with_text_size = 0x7f07014c;

  public static int m3_badge_with_text_vertical_offset = 0x7f07014d;

  public static int m3_badge_with_text_vertical_padding = 0x7f07014e;

  public static int m3_bottom_nav_item_active_indicator_height = 0x7f07014f;

  public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f070150;

  public static int m3_bottom_nav_item_active_indicator_width = 0x7f070151;

  public static int m3_bottom_nav_item_expanded_active_indicator_height = 0x7f070152;

  public static int m3_bottom_nav_item_padding_bottom = 0x7f070153;

  public static int m3_bottom_nav_item_padding_top = 0x7f070154;

  public static int m3_bottom_nav_min_height = 0x7f070155;

  public static int m3_bottom_sheet_drag_handle_bottom_padding = 0x7f070156;

  public static int m3_bottom_sheet_elevation = 0x7f070157;

  public static int m3_bottom_sheet_modal_elevation = 0x7f070158;

  public static int m3_bottomappbar_fab_cradle_margin = 0x7f070159;

  public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07015a;

  public static int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f07015b;

  public static int m3_bottomappbar_fab_end_margin = 0x7f07015c;

  public static int m3_bottomappbar_height = 0x7f07015d;

  public static int m3_bottomappbar_horizontal_padding = 0x7f07015e;

  /**
   * Starts 26 m3_btn fields, 0x7f07015f through 0x7f070178, followed directly by the nine m3_card
   * fields at 0x7f070179 through 0x7f070181. For example, m3_btn_inset is 13 fields below this one
   * and holds 0x7f07015f + 13 = 0x7f07016c.
   */
  public static int m3_btn_dialog_btn_min_width = 0x7f07015f;

  public static int m3_btn_dialog_btn_spacing = 0x7f070160;

  public static int m3_btn_disabled_elevation = 0x7f070161;

  public static int m3_btn_disabled_translation_z = 0x7f070162;

  public static int m3_btn_elevated_translation_z_hovered = 0x7f070163;

  public static int m3_btn_elevation = 0x7f070164;

  public static int m3_btn_group_overflow_item_icon_horizontal_padding = 0x7f070165;

  public static int m3_btn_icon_btn_padding_left = 0x7f070166;

  public static int m3_btn_icon_btn_padding_right = 0x7f070167;

  public static int m3_btn_icon_only_default_padding = 0x7f070168;

  public static int m3_btn_icon_only_default_size = 0x7f070169;

  public static int m3_btn_icon_only_icon_padding = 0x7f07016a;

  public static int m3_btn_icon_only_min_width = 0x7f07016b;

  public static int m3_btn_inset = 0x7f07016c;

  public static int m3_btn_max_width = 0x7f07016d;

  public static int m3_btn_padding_bottom = 0x7f07016e;

  public static int m3_btn_padding_left = 0x7f07016f;

  public static int m3_btn_padding_right = 0x7f070170;

  public static int m3_btn_padding_top = 0x7f070171;

  public static int m3_btn_stroke_size = 0x7f070172;

  public static int m3_btn_text_btn_icon_padding_left = 0x7f070173;

  public static int m3_btn_text_btn_icon_padding_right = 0x7f070174;

  public static int m3_btn_text_btn_padding_left = 0x7f070175;

  public static int m3_btn_text_btn_padding_right = 0x7f070176;

  public static int m3_btn_translation_z_base = 0x7f070177;

  public static int m3_btn_translation_z_hovered = 0x7f070178;

  public static int m3_card_disabled_z = 0x7f070179;

  public static int m3_card_dragged_z = 0x7f07017a;

  public static int m3_card_elevated_disabled_z = 0x7f07017b;

  public static int m3_card_elevated_dragged_z = 0x7f07017c;

  public static int m3_card_elevated_elevation = 0x7f07017d;

  public static int m3_card_elevated_hovered_z = 0x7f07017e;

  public static int m3_card_elevation = 0x7f07017f;

  public static int m3_card_hovered_z = 0x7f070180;

  public static int m3_card_stroke_width = 0x7f070181;

  /**
   * The six m3_carousel fields hold 0x7f070182 through 0x7f070187, and the seven m3_chip fields
   * follow at 0x7f070188 through 0x7f07018e with no gap between the groups.
   */
  public static int m3_carousel_debug_keyline_width = 0x7f070182;

  public static int m3_carousel_extra_small_item_size = 0x7f070183;

  public static int m3_carousel_gone_size = 0x7f070184;

  public static int m3_carousel_small_item_default_corner_size = 0x7f070185;

  public static int m3_carousel_small_item_size_max = 0x7f070186;

  public static int m3_carousel_small_item_size_min = 0x7f070187;

  public static int m3_chip_checked_hovered_translation_z = 0x7f070188;

  public static int m3_chip_corner_size = 0x7f070189;

  public static int m3_chip_disabled_translation_z = 0x7f07018a;

  public static int m3_chip_dragged_translation_z = 0x7f07018b;

  public static int m3_chip_elevated_elevation = 0x7f07018c;

  public static int m3_chip_hovered_translation_z = 0x7f07018d;

  public static int m3_chip_icon_size = 0x7f07018e;

  /**
   * The ten m3_comp_app_bar fields hold 0x7f07018f through 0x7f070198. The large, medium and small
   * container heights are not evenly spaced: large is at 0x190, medium at 0x192 and small at
   * 0x197.
   */
  public static int m3_comp_app_bar_container_elevation = 0x7f07018f;

  public static int m3_comp_app_bar_large_container_height = 0x7f070190;

  public static int m3_comp_app_bar_large_flexible_container_height = 0x7f070191;

  public static int m3_comp_app_bar_medium_container_height = 0x7f070192;

  public static int m3_comp_app_bar_medium_flexible_container_height = 0x7f070193;

  public static int m3_comp_app_bar_on_scroll_container_elevation = 0x7f070194;

  public static int m3_comp_app_bar_search_leading_space = 0x7f070195;

  public static int m3_comp_app_bar_search_trailing_space = 0x7f070196;

  public static int m3_comp_app_bar_small_container_height = 0x7f070197;

  public static int m3_comp_app_bar_small_search_container_height = 0x7f070198;

  public static int m3_comp_assist_chip_container_height = 0x7f070199;

  public static int m3_comp_assist_chip_elevated_container_elevation = 0x7f07019a;

  public static int m3_comp_assist_chip_flat_container_elevation = 0x7f07019b;

  public static int m3_comp_assist_chip_flat_outline_width = 0x7f07019c;

  public static int m3_comp_assist_chip_with_icon_icon_size = 0x7f07019d;

  public static int m3_comp_badge_large_size = 0x7f07019e;

  public static int m3_comp_badge_size = 0x7f07019f;

  public static int m3_comp_bottom_app_bar_container_elevation = 0x7f0701a0;

  public static int m3_comp_bottom_app_bar_container_height = 0x7f0701a1;

  public static int m3_comp_button_elevated_container_elevation = 0x7f0701a2;

  public static int m3_comp_button_elevated_disabled_container_elevation = 0x7f0701a3;

  public static int m3_comp_button_filled_container_elevation = 0x7f0701a4;

  public static int m3_comp_button_filled_disabled_container_elevation = 0x7f0701a5;

  public static int m3_comp_button_group_connected_small_between_space = 0x7f0701a6;

  public static int m3_comp_button_group_standard_small_between_space = 0x7f0701a7;

  /**
   * The button size blocks have no fixed stride. Each block holds icon_label_space, icon_size,
   * leading_space, outlined_outline_width and trailing_space in that order. Large starts at
   * 0x7f0701a8, medium at 0x1ad (+5), small at 0x1b5 (+8, past three outlined opacity fields),
   * xlarge at 0x1be (+9, past three text opacity fields and the tonal elevation), and xsmall at
   * 0x1c3 (+5).
   */
  public static int m3_comp_button_large_icon_label_space = 0x7f0701a8;

  public static int m3_comp_button_large_icon_size = 0x7f0701a9;

  public static int m3_comp_button_large_leading_space = 0x7f0701aa;

  public static int m3_comp_button_large_outlined_outline_width = 0x7f0701ab;

  public static int m3_comp_button_large_trailing_space = 0x7f0701ac;

  public static int m3_comp_button_medium_icon_label_space = 0x7f0701ad;

  public static int m3_comp_button_medium_icon_size = 0x7f0701ae;

  public static int m3_comp_button_medium_leading_space = 0x7f0701af;

  public static int m3_comp_button_medium_outlined_outline_width = 0x7f0701b0;

  public static int m3_comp_button_medium_trailing_space = 0x7f0701b1;

  /**
   * The outlined and text state_layer_opacity triples both run focused, hovered, pressed on
   * consecutive values: 0x7f0701b2 to 0x1b4 here, and 0x7f0701ba to 0x1bc for the text triple.
   */
  public static int m3_comp_button_outlined_focused_state_layer_opacity = 0x7f0701b2;

  public static int m3_comp_button_outlined_hovered_state_layer_opacity = 0x7f0701b3;

  public static int m3_comp_button_outlined_pressed_state_layer_opacity = 0x7f0701b4;

  public static int m3_comp_button_small_icon_label_space = 0x7f0701b5;

  public static int m3_comp_button_small_icon_size = 0x7f0701b6;

  public static int m3_comp_button_small_leading_space = 0x7f0701b7;

  public static int m3_comp_button_small_outlined_outline_width = 0x7f0701b8;

  public static int m3_comp_button_small_trailing_space = 0x7f0701b9;

  public static int m3_comp_button_text_focused_state_layer_opacity = 0x7f0701ba;

  public static int m3_comp_button_text_hovered_state_layer_opacity = 0x7f0701bb;

  public static int m3_comp_button_text_pressed_state_layer_opacity = 0x7f0701bc;

  public static int m3_comp_button_tonal_container_elevation = 0x7f0701bd;

  public static int m3_comp_button_xlarge_icon_label_space = 0x7f0701be;

  public static int m3_comp_button_xlarge_icon_size = 0x7f0701bf;

  public static int m3_comp_button_xlarge_leading_space = 0x7f0701c0;

  public static int m3_comp_button_xlarge_outlined_outline_width = 0x7f0701c1;

  public static int m3_comp_button_xlarge_trailing_space = 0x7f0701c2;

  public static int m3_comp_button_xsmall_icon_label_space = 0x7f0701c3;

  public static int m3_comp_button_xsmall_icon_size = 0x7f0701c4;

  public static int m3_comp_button_xsmall_leading_space = 0x7f0701c5;

  public static int m3_comp_button_xsmall_outlined_outline_width = 0x7f0701c6;

  public static int m3_comp_button_xsmall_trailing_space = 0x7f0701c7;

  public static int m3_comp_checkbox_selected_disabled_container_opacity = 0x7f0701c8;

  public static int m3_comp_date_picker_modal_date_today_container_outline_width = 0x7f0701c9;

  public static int m3_comp_date_picker_modal_header_container_height = 0x7f0701ca;

  public static int m3_comp_date_picker_modal_range_selection_header_container_height = 0x7f0701cb;

  public static int m3_comp_divider_thickness = 0x7f0701cc;

  public static int m3_comp_elevated_card_container_elevation = 0x7f0701cd;

  public static int m3_comp_elevated_card_icon_size = 0x7f0701ce;

  /**
   * The extended fab size blocks each hold container_height, icon_label_space, icon_size,
   * leading_space and trailing_space. Large runs 0x7f0701cf to 0x1d3 and medium 0x1d4 to 0x1d8.
   * Seven primary_container fields then fill 0x1d9 to 0x1df, so small starts at 0x1e0, twelve
   * numbers after medium rather than five.
   */
  public static int m3_comp_extended_fab_large_container_height = 0x7f0701cf;

  public static int m3_comp_extended_fab_large_icon_label_space = 0x7f0701d0;

  public static int m3_comp_extended_fab_large_icon_size = 0x7f0701d1;

  public static int m3_comp_extended_fab_large_leading_space = 0x7f0701d2;

  public static int m3_comp_extended_fab_large_trailing_space = 0x7f0701d3;

  public static int m3_comp_extended_fab_medium_container_height = 0x7f0701d4;

  public static int m3_comp_extended_fab_medium_icon_label_space = 0x7f0701d5;

  public static int m3_comp_extended_fab_medium_icon_size = 0x7f0701d6;

  public static int m3_comp_extended_fab_medium_leading_space = 0x7f0701d7;

  public static int m3_comp_extended_fab_medium_trailing_space = 0x7f0701d8;

  public static int m3_comp_extended_fab_primary_container_container_elevation = 0x7f0701d9;

  public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 0x7f0701da;

  public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 0x7f0701db;

  public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 0x7f0701dc;

  public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 0x7f0701dd;

  public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 0x7f0701de;

  public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 0x7f0701df;

  public static int m3_comp_extended_fab_small_container_height = 0x7f0701e0;

  public static int m3_comp_extended_fab_small_icon_label_space = 0x7f0701e1;

  public static int m3_comp_extended_fab_small_icon_size = 0x7f0701e2;

  public static int m3_comp_extended_fab_small_leading_space = 0x7f0701e3;

  public static int m3_comp_extended_fab_small_trailing_space = 0x7f0701e4;

  /**
   * The plain fab block has paired fields: container_height at 0x7f0701e5 and icon_size at 0x1e6,
   * large at 0x1e7 and 0x1e8, and medium at 0x1e9 and 0x1ea. Seven primary_container fields (0x1eb
   * to 0x1f1) then sit before the small pair at 0x1f2 and 0x1f3.
   */
  public static int m3_comp_fab_container_height = 0x7f0701e5;

  public static int m3_comp_fab_icon_size = 0x7f0701e6;

  public static int m3_comp_fab_large_container_height = 0x7f0701e7;

  public static int m3_comp_fab_large_icon_size = 0x7f0701e8;

  public static int m3_comp_fab_medium_container_height = 0x7f0701e9;

  public static int m3_comp_fab_medium_icon_size = 0x7f0701ea;

  /**
   * The primary_container fields alternate between elevation and opacity: container_elevation at
   * 0x7f0701eb, then focused elevation and opacity, hovered elevation and opacity, and pressed
   * elevation and opacity. So the opacity for a state is always one number above that state's
   * elevation, for example 0x1ec and 0x1ed for focused.
   */
  public static int m3_comp_fab_primary_container_container_elevation = 0x7f0701eb;

  public static int m3_comp_fab_primary_container_focused_container_elevation = 0x7f0701ec;

  public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 0x7f0701ed;

  public static int m3_comp_fab_primary_container_hovered_container_elevation = 0x7f0701ee;

  public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 0x7f0701ef;

  public static int m3_comp_fab_primary_container_pressed_container_elevation = 0x7f0701f0;

  public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 0x7f0701f1;

  public static int m3_comp_fab_small_container_height = 0x7f0701f2;

  public static int m3_comp_fab_small_icon_size = 0x7f0701f3;

  public static int m3_comp_filled_autocomplete_menu_container_elevation = 0x7f0701f4;

  public static int m3_comp_filled_card_container_elevation = 0x7f0701f5;

  public static int m3_comp_filled_card_dragged_state_layer_opacity = 0x7f0701f6;

  public static int m3_comp_filled_card_focus_state_layer_opacity = 0x7f0701f7;

  public static int m3_comp_filled_card_hover_state_layer_opacity = 0x7f0701f8;

  public static int m3_comp_filled_card_icon_size = 0x7f0701f9;

  public static int m3_comp_filled_card_pressed_state_layer_opacity = 0x7f0701fa;

  public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 0x7f0701fb;

  public static int m3_comp_filter_chip_container_height = 0x7f0701fc;

  public static int m3_comp_filter_chip_elevated_container_elevation = 0x7f0701fd;

  public static int m3_comp_filter_chip_flat_container_elevation = 0x7f0701fe;

  public static int m3_comp_filter_chip_flat_unselected_outline_width = 0x7f0701ff;

  public static int m3_comp_filter_chip_with_icon_icon_size = 0x7f070200;

  /**
   * The icon button size blocks do have a fixed stride of 8. Each holds default_leading_space,
   * default_trailing_space, icon_size, narrow_leading_space, narrow_trailing_space,
   * outlined_outline_width, wide_leading_space and wide_trailing_space. Large starts at
   * 0x7f070201, medium at 0x209, small at 0x211, xlarge at 0x219 and xsmall at 0x221, so the same
   * field in two blocks differs by 8 times their distance in that order.
   */
  public static int m3_comp_icon_button_large_default_leading_space = 0x7f070201;

  public static int m3_comp_icon_button_large_default_trailing_space = 0x7f070202;

  public static int m3_comp_icon_button_large_icon_size = 0x7f070203;

  public static int m3_comp_icon_button_large_narrow_leading_space = 0x7f070204;

  public static int m3_comp_icon_button_large_narrow_trailing_space = 0x7f070205;

  public static int m3_comp_icon_button_large_outlined_outline_width = 0x7f070206;

  public static int m3_comp_icon_button_large_wide_leading_space = 0x7f070207;

  public static int m3_comp_icon_button_large_wide_trailing_space = 0x7f070208;

  public static int m3_comp_icon_button_medium_default_leading_space = 0x7f070209;

  public static int m3_comp_icon_button_medium_default_trailing_space = 0x7f07020a;

  public static int m3_comp_icon_button_medium_icon_size = 0x7f07020b;

  public static int m3_comp_icon_button_medium_narrow_leading_space = 0x7f07020c;

  public static int m3_comp_icon_button_medium_narrow_trailing_space = 0x7f07020d;

  public static int m3_comp_icon_button_medium_outlined_outline_width = 0x7f07020e;

  public static int m3_comp_icon_button_medium_wide_leading_space = 0x7f07020f;

  public static int m3_comp_icon_button_medium_wide_trailing_space = 0x7f070210;

  public static int m3_comp_icon_button_small_default_leading_space = 0x7f070211;

  public static int m3_comp_icon_button_small_default_trailing_space = 0x7f070212;

  public static int m3_comp_icon_button_small_icon_size = 0x7f070213;

  public static int m3_comp_icon_button_small_narrow_leading_space = 0x7f070214;

  public static int m3_comp_icon_button_small_narrow_trailing_space = 0x7f070215;

  public static int m3_comp_icon_button_small_outlined_outline_width = 0x7f070216;

  public static int m3_comp_icon_button_small_wide_leading_space = 0x7f070217;

  public static int m3_comp_icon_button_small_wide_trailing_space = 0x7f070218;

  public static int m3_comp_icon_button_xlarge_default_leading_space = 0x7f070219;

  public static int m3_comp_icon_button_xlarge_default_trailing_space = 0x7f07021a;

  public static int m3_comp_icon_button_xlarge_icon_size = 0x7f07021b;

  public static int m3_comp_icon_button_xlarge_narrow_leading_space = 0x7f07021c;

  public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 0x7f07021d;

  public static int m3_comp_icon_button_xlarge_outlined_outline_width = 0x7f07021e;

  public static int m3_comp_icon_button_xlarge_wide_leading_space = 0x7f07021f;

  public static int m3_comp_icon_button_xlarge_wide_trailing_space = 0x7f070220;

  public static int m3_comp_icon_button_xsmall_default_leading_space = 0x7f070221;

  public static int m3_comp_icon_button_xsmall_default_trailing_space = 0x7f070222;

  public static int m3_comp_icon_button_xsmall_icon_size = 0x7f070223;

  public static int m3_comp_icon_button_xsmall_narrow_leading_space = 0x7f070224;

  public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 0x7f070225;

  public static int m3_comp_icon_button_xsmall_outlined_outline_width = 0x7f070226;

  public static int m3_comp_icon_button_xsmall_wide_leading_space = 0x7f070227;

  public static int m3_comp_icon_button_xsmall_wide_trailing_space = 0x7f070228;

  /**
   * The five m3_comp_input_chip fields hold 0x7f070229 through 0x7f07022d and sit directly before
   * the list item fields.
   */
  public static int m3_comp_input_chip_container_elevation = 0x7f070229;

  public static int m3_comp_input_chip_container_height = 0x7f07022a;

  public static int m3_comp_input_chip_unselected_outline_width = 0x7f07022b;

  public static int m3_comp_input_chip_with_avatar_avatar_size = 0x7f07022c;

  public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 0x7f07022d;

  /**
   * Starts 25 m3_comp_list_list_item fields, 0x7f07022e through 0x7f070246. The selected_disabled
   * fields (0x23a to 0x241) have eight entries against six for the plain disabled ones (0x230 to
   * 0x235); the extra two are container_opacity and trailing_supporting_text_opacity, so the two
   * groups cannot be paired by a constant offset.
   */
  public static int m3_comp_list_list_item_bottom_space = 0x7f07022e;

  public static int m3_comp_list_list_item_container_elevation = 0x7f07022f;

  public static int m3_comp_list_list_item_disabled_label_text_opacity = 0x7f070230;

  public static int m3_comp_list_list_item_disabled_leading_icon_opacity = 0x7f070231;

  public static int m3_comp_list_list_item_disabled_overline_opacity = 0x7f070232;

  public static int m3_comp_list_list_item_disabled_state_layer_opacity = 0x7f070233;

  public static int m3_comp_list_list_item_disabled_supporting_text_opacity = 0x7f070234;

  public static int m3_comp_list_list_item_disabled_trailing_icon_opacity = 0x7f070235;

  public static int m3_comp_list_list_item_focus_state_layer_opacity = 0x7f070236;

  public static int m3_comp_list_list_item_hover_state_layer_opacity = 0x7f070237;

  public static int m3_comp_list_list_item_leading_space = 0x7f070238;

  public static int m3_comp_list_list_item_pressed_state_layer_opacity = 0x7f070239;

  public static int m3_comp_list_list_item_selected_disabled_container_opacity = 0x7f07023a;

  public static int m3_comp_list_list_item_selected_disabled_label_text_opacity = 0x7f07023b;

  public static int m3_comp_list_list_item_selected_disabled_leading_icon_opacity = 0x7f07023c;

  public static int m3_comp_list_list_item_selected_disabled_overline_opacity = 0x7f07023d;

  public static int m3_comp_list_list_item_selected_disabled_state_layer_opacity = 0x7f07023e;

  public static int m3_comp_list_list_item_selected_disabled_supporting_text_opacity = 0x7f07023f;

  public static int m3_comp_list_list_item_selected_disabled_trailing_icon_opacity = 0x7f070240;

  public static int m3_comp_list_list_item_selected_disabled_trailing_supporting_text_opacity = 0x7f070241;

  public static int m3_comp_list_list_item_selected_focus_state_layer_opacity = 0x7f070242;

  public static int m3_comp_list_list_item_selected_hover_state_layer_opacity = 0x7f070243;

  public static int m3_comp_list_list_item_selected_pressed_state_layer_opacity = 0x7f070244;

  public static int m3_comp_list_list_item_top_space = 0x7f070245;

  public static int m3_comp_list_list_item_trailing_space = 0x7f070246;

  /**
   * The loading indicator height and width hold 0x7f070247 and 0x7f070248, and the eight
   * m3_comp_nav_bar fields that follow (after menu_container_elevation at 0x249) fill 0x7f07024a
   * through 0x7f070251.
   */
  public static int m3_comp_loading_indicator_container_height = 0x7f070247;

  public static int m3_comp_loading_indicator_container_width = 0x7f070248;

  public static int m3_comp_menu_container_elevation = 0x7f070249;

  public static int m3_comp_nav_bar_container_elevation = 0x7f07024a;

  public static int m3_comp_nav_bar_container_height = 0x7f07024b;

  public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 0x7f07024c;

  public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 0x7f07024d;

  public static int m3_comp_nav_bar_item_icon_size = 0x7f07024e;

  public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 0x7f07024f;

  public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 0x7f070250;

  public static int m3_comp_nav_bar_item_vertical_container_between_space = 0x7f070251;

  /**
   * Starts 24 m3_comp_nav_rail fields, 0x7f070252 through 0x7f070269. The collapsed fields come
   * first (0x252 to 0x256), then the two expanded widths, maximum at 0x257 and minimum at 0x258,
   * then the item fields from 0x259 on.
   */
  public static int m3_comp_nav_rail_collapsed_container_elevation = 0x7f070252;

  public static int m3_comp_nav_rail_collapsed_container_width = 0x7f070253;

  public static int m3_comp_nav_rail_collapsed_item_vertical_space = 0x7f070254;

  public static int m3_comp_nav_rail_collapsed_narrow_container_width = 0x7f070255;

  public static int m3_comp_nav_rail_collapsed_top_space = 0x7f070256;

  public static int m3_comp_nav_rail_expanded_container_width_maximum = 0x7f070257;

  public static int m3_comp_nav_rail_expanded_container_width_minimum = 0x7f070258;

  public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 0x7f070259;

  public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 0x7f07025a;

  public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 0x7f07025b;

  public static int m3_comp_nav_rail_item_container_height = 0x7f07025c;

  public static int m3_comp_nav_rail_item_container_vertical_space = 0x7f07025d;

  public static int m3_comp_nav_rail_item_header_space_minimum = 0x7f07025e;

  public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 0x7f07025f;

  public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 0x7f070260;

  public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 0x7f070261;

  public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 0x7f070262;

  public static int m3_comp_nav_rail_item_icon_size = 0x7f070263;

  public static int m3_comp_nav_rail_item_short_container_height = 0x7f070264;

  public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 0x7f070265;

  public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 0x7f070266;

  public static int m3_comp_nav_rail_item_vertical_icon_label_space = 0x7f070267;

  public static int m3_comp_nav_rail_item_vertical_leading_space = 0x7f070268;

  public static int m3_comp_nav_rail_item_vertical_trailing_space = 0x7f070269;

  /**
   * The seven m3_comp_navigation_drawer fields hold 0x7f07026a through 0x7f070270, interleaving
   * widths, opacities and elevations in name order.
   */
  public static int m3_comp_navigation_drawer_container_width = 0x7f07026a;

  public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 0x7f07026b;

  public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 0x7f07026c;

  public static int m3_comp_navigation_drawer_icon_size = 0x7f07026d;

  public static int m3_comp_navigation_drawer_modal_container_elevation = 0x7f07026e;

  public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 0x7f07026f;

  public static int m3_comp_navigation_drawer_standard_container_elevation = 0x7f070270;

  public static int m3_comp_outlined_autocomplete_menu_container_elevation = 0x7f070271;

  public static int m3_comp_outlined_card_container_elevation = 0x7f070272;

  public static int m3_comp_outlined_card_disabled_outline_opacity = 0x7f070273;

  public static int m3_comp_outlined_card_icon_size = 0x7f070274;

  public static int m3_comp_outlined_card_outline_width = 0x7f070275;

  public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 0x7f070276;

  public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 0x7f070277;

  public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 0x7f070278;

  public static int m3_comp_outlined_text_field_focus_outline_width = 0x7f070279;

  public static int m3_comp_outlined_text_field_outline_width = 0x7f07027a;

  /**
   * The eight m3_comp_primary_navigation_tab fields hold 0x7f07027b through 0x7f070282. The active
   * fields take 0x27b to 0x27e, with indicator_height at 0x27d placed between hover and pressed,
   * so active and inactive opacity triples are not a fixed distance apart.
   */
  public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 0x7f07027b;

  public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 0x7f07027c;

  public static int m3_comp_primary_navigation_tab_active_indicator_height = 0x7f07027d;

  public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 0x7f07027e;

  public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 0x7f07027f;

  public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 0x7f070280;

  public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 0x7f070281;

  public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 0x7f070282;

  /**
   * The twelve m3_comp_progress_indicator fields hold 0x7f070283 through 0x7f07028e: the six
   * circular fields take 0x283 to 0x288 and the six linear fields take 0x289 to 0x28e.
   */
  public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 0x7f070283;

  public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 0x7f070284;

  public static int m3_comp_progress_indicator_circular_size = 0x7f070285;

  public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 0x7f070286;

  public static int m3_comp_progress_indicator_circular_track_thickness = 0x7f070287;

  public static int m3_comp_progress_indicator_circular_with_wave_size = 0x7f070288;

  public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 0x7f070289;

  public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 0x7f07028a;

  public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 0x7f07028b;

  public static int m3_comp_progress_indicator_linear_stop_indicator_size = 0x7f07028c;

  public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 0x7f07028d;

  public static int m3_comp_progress_indicator_linear_track_thickness = 0x7f07028e;

  /**
   * The eight m3_comp_radio_button fields hold 0x7f07028f through 0x7f070296, with the two
   * disabled icon opacities first, then the selected and the unselected focus, hover and pressed
   * triples.
   */
  public static int m3_comp_radio_button_disabled_selected_icon_opacity = 0x7f07028f;

  public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 0x7f070290;

  public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 0x7f070291;

  public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 0x7f070292;

  public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 0x7f070293;

  public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 0x7f070294;

  public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 0x7f070295;

  public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 0x7f070296;

  public static int m3_comp_scrim_container_opacity = 0x7f070297;

  /**
   * Starts 21 m3_comp_search_bar fields, 0x7f070298 through 0x7f0702ac. The twelve
   * m3_comp_search_view fields follow directly at 0x7f0702ad through 0x7f0702b8.
   */
  public static int m3_comp_search_bar_avatar_size = 0x7f070298;

  public static int m3_comp_search_bar_contained_avatar_target_size = 0x7f070299;

  public static int m3_comp_search_bar_contained_icon_label_gap = 0x7f07029a;

  public static int m3_comp_search_bar_contained_leading_margin = 0x7f07029b;

  public static int m3_comp_search_bar_contained_leading_space = 0x7f07029c;

  public static int m3_comp_search_bar_contained_no_actions_leading_space = 0x7f07029d;

  public static int m3_comp_search_bar_contained_no_actions_trailing_space = 0x7f07029e;

  public static int m3_comp_search_bar_contained_trailing_actions_gap = 0x7f07029f;

  public static int m3_comp_search_bar_contained_trailing_actions_leading_space = 0x7f0702a0;

  public static int m3_comp_search_bar_contained_trailing_actions_trailing_space = 0x7f0702a1;

  public static int m3_comp_search_bar_contained_trailing_margin = 0x7f0702a2;

  public static int m3_comp_search_bar_contained_trailing_space = 0x7f0702a3;

  public static int m3_comp_search_bar_container_elevation = 0x7f0702a4;

  public static int m3_comp_search_bar_container_height = 0x7f0702a5;

  public static int m3_comp_search_bar_hover_state_layer_opacity = 0x7f0702a6;

  public static int m3_comp_search_bar_icon_size = 0x7f0702a7;

  public static int m3_comp_search_bar_leading_icon_leading_icon_label_space = 0x7f0702a8;

  public static int m3_comp_search_bar_leading_space = 0x7f0702a9;

  public static int m3_comp_search_bar_pressed_state_layer_opacity = 0x7f0702aa;

  public static int m3_comp_search_bar_trailing_icon_label_trailing_icon_space = 0x7f0702ab;

  public static int m3_comp_search_bar_trailing_space = 0x7f0702ac;

  public static int m3_comp_search_view_contained_docked_bar_results_gap = 0x7f0702ad;

  public static int m3_comp_search_view_contained_full_screen_bar_container_height = 0x7f0702ae;

  public static int m3_comp_search_view_contained_icon_label_gap = 0x7f0702af;

  public static int m3_comp_search_view_contained_leading_margin = 0x7f0702b0;

  public static int m3_comp_search_view_contained_trailing_margin = 0x7f0702b1;

  public static int m3_comp_search_view_container_elevation = 0x7f0702b2;

  public static int m3_comp_search_view_docked_header_container_height = 0x7f0702b3;

  public static int m3_comp_search_view_full_screen_header_container_height = 0x7f0702b4;

  public static int m3_comp_search_view_leading_icon_leading_icon_label_space = 0x7f0702b5;

  public static int m3_comp_search_view_leading_space = 0x7f0702b6;

  public static int m3_comp_search_view_trailing_icon_label_trailing_icon_space = 0x7f0702b7;

  public static int m3_comp_search_view_trailing_space = 0x7f0702b8;

  /**
   * The four m3_comp_secondary_navigation_tab fields hold 0x7f0702b9 through 0x7f0702bc, and the
   * seven m3_comp_sheet fields follow at 0x7f0702bd through 0x7f0702c3.
   */
  public static int m3_comp_secondary_navigation_tab_active_indicator_height = 0x7f0702b9;

  public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 0x7f0702ba;

  public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 0x7f0702bb;

  public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 0x7f0702bc;

  public static int m3_comp_sheet_bottom_docked_drag_handle_height = 0x7f0702bd;

  public static int m3_comp_sheet_bottom_docked_drag_handle_width = 0x7f0702be;

  public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 0x7f0702bf;

  public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 0x7f0702c0;

  public static int m3_comp_sheet_side_docked_container_width = 0x7f0702c1;

  public static int m3_comp_sheet_side_docked_modal_container_elevation = 0x7f0702c2;

  public static int m3_comp_sheet_side_docked_standard_container_elevation = 0x7f0702c3;

  /**
   * The slider size blocks have no fixed stride. Large (0x7f0702cd to 0x2d0), medium (0x2d1 to
   * 0x2d4) and xlarge (0x2da to 0x2dd) each hold four fields ending in icon_size. Small (0x2d5 to
   * 0x2d7) and xsmall (0x2de to 0x2e0) hold only three. The stop_indicator_size and
   * value_indicator fields sit between small and xlarge at 0x2d8 and 0x2d9.
   */
  public static int m3_comp_slider_active_handle_height = 0x7f0702c4;

  public static int m3_comp_slider_active_handle_leading_space = 0x7f0702c5;

  public static int m3_comp_slider_active_handle_width = 0x7f0702c6;

  public static int m3_comp_slider_active_stop_indicator_container_opacity = 0x7f0702c7;

  public static int m3_comp_slider_disabled_active_track_opacity = 0x7f0702c8;

  public static int m3_comp_slider_disabled_handle_opacity = 0x7f0702c9;

  public static int m3_comp_slider_disabled_inactive_track_opacity = 0x7f0702ca;

  public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 0x7f0702cb;

  public static int m3_comp_slider_inactive_track_height = 0x7f0702cc;

  public static int m3_comp_slider_large_active_handle_height = 0x7f0702cd;

  public static int m3_comp_slider_large_active_track_height = 0x7f0702ce;

  public static int m3_comp_slider_large_active_track_shape_leading = 0x7f0702cf;

  public static int m3_comp_slider_large_icon_size = 0x7f0702d0;

  public static int m3_comp_slider_medium_active_handle_height = 0x7f0702d1;

  public static int m3_comp_slider_medium_active_track_height = 0x7f0702d2;

  public static int m3_comp_slider_medium_active_track_shape_leading = 0x7f0702d3;

  public static int m3_comp_slider_medium_icon_size = 0x7f0702d4;

  public static int m3_comp_slider_small_active_handle_height = 0x7f0702d5;

  public static int m3_comp_slider_small_active_track_height = 0x7f0702d6;

  public static int m3_comp_slider_small_active_track_shape_leading = 0x7f0702d7;

  public static int m3_comp_slider_stop_indicator_size = 0x7f0702d8;

  public static int m3_comp_slider_value_indicator_active_bottom_space = 0x7f0702d9;

  public static int m3_comp_slider_xlarge_active_handle_height = 0x7f0702da;

  public static int m3_comp_slider_xlarge_active_track_height = 0x7f0702db;

  public static int m3_comp_slider_xlarge_active_track_shape_leading = 0x7f0702dc;

  public static int m3_comp_slider_xlarge_icon_size = 0x7f0702dd;

  public static int m3_comp_slider_xsmall_active_handle_height = 0x7f0702de;

  public static int m3_comp_slider_xsmall_active_track_height = 0x7f0702df;

  public static int m3_comp_slider_xsmall_active_track_shape_leading = 0x7f0702e0;

  public static int m3_comp_snackbar_container_elevation = 0x7f0702e1;

  /**
   * The split button size blocks have a fixed stride of 5. Each holds
   * leading_button_leading_space, leading_button_trailing_space, trailing_button_icon_size,
   * trailing_button_leading_space and trailing_button_trailing_space. Large starts at 0x7f0702e2,
   * medium at 0x2e7, small at 0x2ec, xlarge at 0x2f1 and xsmall at 0x2f6.
   */
  public static int m3_comp_split_button_large_leading_button_leading_space = 0x7f0702e2;

  public static int m3_comp_split_button_large_leading_button_trailing_space = 0x7f0702e3;

  public static int m3_comp_split_button_large_trailing_button_icon_size = 0x7f0702e4;

  public static int m3_comp_split_button_large_trailing_button_leading_space = 0x7f0702e5;

  public static int m3_comp_split_button_large_trailing_button_trailing_space = 0x7f0702e6;

  public static int m3_comp_split_button_medium_leading_button_leading_space = 0x7f0702e7;

  public static int m3_comp_split_button_medium_leading_button_trailing_space = 0x7f0702e8;

  public static int m3_comp_split_button_medium_trailing_button_icon_size = 0x7f0702e9;

  public static int m3_comp_split_button_medium_trailing_button_leading_space = 0x7f0702ea;

  public static int m3_comp_split_button_medium_trailing_button_trailing_space = 0x7f0702eb;

  public static int m3_comp_split_button_small_leading_button_leading_space = 0x7f0702ec;

  public static int m3_comp_split_button_small_leading_button_trailing_space = 0x7f0702ed;

  public static int m3_comp_split_button_small_trailing_button_icon_size = 0x7f0702ee;

  public static int m3_comp_split_button_small_trailing_button_leading_space = 0x7f0702ef;

  public static int m3_comp_split_button_small_trailing_button_trailing_space = 0x7f0702f0;

  public static int m3_comp_split_button_xlarge_leading_button_leading_space = 0x7f0702f1;

  public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 0x7f0702f2;

  public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 0x7f0702f3;

  public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 0x7f0702f4;

  public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 0x7f0702f5;

  public static int m3_comp_split_button_xsmall_leading_button_leading_space = 0x7f0702f6;

  public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 0x7f0702f7;

  public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 0x7f0702f8;

  public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 0x7f0702f9;

  public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 0x7f0702fa;

  /**
   * The five m3_comp_suggestion_chip fields hold 0x7f0702fb through 0x7f0702ff and end just below
   * the switch block.
   */
  public static int m3_comp_suggestion_chip_container_height = 0x7f0702fb;

  public static int m3_comp_suggestion_chip_elevated_container_elevation = 0x7f0702fc;

  public static int m3_comp_suggestion_chip_flat_container_elevation = 0x7f0702fd;

  public static int m3_comp_suggestion_chip_flat_outline_width = 0x7f0702fe;

  public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 0x7f0702ff;

  /**
   * The thirteen m3_comp_switch fields hold 0x7f070300 through 0x7f07030c. The two track sizes,
   * height at 0x308 and width at 0x309, sit between the selected and the unselected opacity
   * triples, so those triples are four apart, not three.
   */
  public static int m3_comp_switch_disabled_selected_handle_opacity = 0x7f070300;

  public static int m3_comp_switch_disabled_selected_icon_opacity = 0x7f070301;

  public static int m3_comp_switch_disabled_track_opacity = 0x7f070302;

  public static int m3_comp_switch_disabled_unselected_handle_opacity = 0x7f070303;

  public static int m3_comp_switch_disabled_unselected_icon_opacity = 0x7f070304;

  public static int m3_comp_switch_selected_focus_state_layer_opacity = 0x7f070305;

  public static int m3_comp_switch_selected_hover_state_layer_opacity = 0x7f070306;

  public static int m3_comp_switch_selected_pressed_state_layer_opacity = 0x7f070307;

  public static int m3_comp_switch_track_height = 0x7f070308;

  public static int m3_comp_switch_track_width = 0x7f070309;

  public static int m3_comp_switch_unselected_focus_state_layer_opacity = 0x7f07030a;

  public static int m3_comp_switch_unselected_hover_state_layer_opacity = 0x7f07030b;

  public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 0x7f07030c;

  /**
   * The single time input field holds 0x7f07030d, and the eight m3_comp_time_picker fields follow
   * at 0x7f07030e through 0x7f070315.
   */
  public static int m3_comp_time_input_time_input_field_focus_outline_width = 0x7f07030d;

  public static int m3_comp_time_picker_container_elevation = 0x7f07030e;

  public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 0x7f07030f;

  public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 0x7f070310;

  public static int m3_comp_time_picker_period_selector_outline_width = 0x7f070311;

  public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 0x7f070312;

  public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 0x7f070313;

  public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 0x7f070314;

  public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 0x7f070315;

  /**
   * The twelve m3_comp_toolbar fields hold 0x7f070316 through 0x7f070321. The docked and floating
   * container fields come first, then the standard and vibrant disabled opacity pairs at 0x31e,
   * 0x31f and 0x320, 0x321.
   */
  public static int m3_comp_toolbar_docked_container_height = 0x7f070316;

  public static int m3_comp_toolbar_docked_container_leading_space = 0x7f070317;

  public static int m3_comp_toolbar_docked_container_trailing_space = 0x7f070318;

  public static int m3_comp_toolbar_floating_container_elevation = 0x7f070319;

  public static int m3_comp_toolbar_floating_container_leading_space = 0x7f07031a;

  public static int m3_comp_toolbar_floating_container_trailing_space = 0x7f07031b;

  public static int m3_comp_toolbar_floating_horizontal_container_height = 0x7f07031c;

  public static int m3_comp_toolbar_floating_vertical_container_width = 0x7f07031d;

  public static int m3_comp_toolbar_standard_disabled_icon_opacity = 0x7f07031e;

  public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 0x7f07031f;

  public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 0x7f070320;

  public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 0x7f070321;

  /**
   * The four m3_control_ripple fields hold 0x7f070322 through 0x7f070325 in the order default,
   * focused, hovered, pressed. The m3_ripple and mtrl high and low ripple groups further down keep
   * the same suffix order.
   */
  public static int m3_control_ripple_color_selector_default_alpha = 0x7f070322;

  public static int m3_control_ripple_color_selector_focused_alpha = 0x7f070323;

  public static int m3_control_ripple_color_selector_hovered_alpha = 0x7f070324;

  public static int m3_control_ripple_color_selector_pressed_alpha = 0x7f070325;

  public static int m3_datepicker_elevation = 0x7f070326;

  public static int m3_divider_heavy_thickness = 0x7f070327;

  /**
   * The twelve m3_extended_fab fields hold 0x7f070328 through 0x7f070333, and the eight m3_fab
   * fields continue at 0x7f070334 through 0x7f07033b. In both groups the translation_z fields
   * close the group in the order base, focused, hovered, pressed.
   */
  public static int m3_extended_fab_bottom_padding = 0x7f070328;

  public static int m3_extended_fab_disabled_elevation = 0x7f070329;

  public static int m3_extended_fab_disabled_translation_z = 0x7f07032a;

  public static int m3_extended_fab_end_padding = 0x7f07032b;

  public static int m3_extended_fab_icon_padding = 0x7f07032c;

  public static int m3_extended_fab_min_height = 0x7f07032d;

  public static int m3_extended_fab_start_padding = 0x7f07032e;

  public static int m3_extended_fab_top_padding = 0x7f07032f;

  public static int m3_extended_fab_translation_z_base = 0x7f070330;

  public static int m3_extended_fab_translation_z_focused = 0x7f070331;

  public static int m3_extended_fab_translation_z_hovered = 0x7f070332;

  public static int m3_extended_fab_translation_z_pressed = 0x7f070333;

  public static int m3_fab_border_width = 0x7f070334;

  public static int m3_fab_corner_size = 0x7f070335;

  public static int m3_fab_disabled_elevation = 0x7f070336;

  public static int m3_fab_disabled_translation_z = 0x7f070337;

  public static int m3_fab_translation_z_base = 0x7f070338;

  public static int m3_fab_translation_z_focused = 0x7f070339;

  public static int m3_fab_translation_z_hovered = 0x7f07033a;

  public static int m3_fab_translation_z_pressed = 0x7f07033b;

  public static int m3_floatingtoolbar_min_height = 0x7f07033c;

  public static int m3_floatingtoolbar_min_width = 0x7f07033d;

  public static int m3_large_fab_max_image_size = 0x7f07033e;

  public static int m3_large_fab_size = 0x7f07033f;

  public static int m3_large_text_vertical_offset_adjustment = 0x7f070340;

  public static int m3_list_max_swipe_overshoot = 0x7f070341;

  public static int m3_list_reveal_min_child_width = 0x7f070342;

  public static int m3_loading_indicator_container_size = 0x7f070343;

  public static int m3_loading_indicator_shape_size = 0x7f070344;

  public static int m3_menu_elevation = 0x7f070345;

  public static int m3_multiline_hint_filled_text_extra_space = 0x7f070346;

  public static int m3_nav_badge_with_text_vertical_offset = 0x7f070347;

  /**
   * The eighteen m3_navigation fields before the rail fields hold 0x7f070348 through 0x7f070357.
   * The four item_shape_inset fields sit at 0x351 to 0x354 in the order bottom, end, start, top.
   */
  public static int m3_navigation_content_horizontal_margin = 0x7f070348;

  public static int m3_navigation_divider_bottom_margin = 0x7f070349;

  public static int m3_navigation_divider_top_margin = 0x7f07034a;

  public static int m3_navigation_drawer_layout_corner_size = 0x7f07034b;

  public static int m3_navigation_item_active_indicator_label_padding = 0x7f07034c;

  public static int m3_navigation_item_expanded_active_indicator_height_default = 0x7f07034d;

  public static int m3_navigation_item_horizontal_padding = 0x7f07034e;

  public static int m3_navigation_item_icon_padding = 0x7f07034f;

  public static int m3_navigation_item_leading_trailing_space = 0x7f070350;

  public static int m3_navigation_item_shape_inset_bottom = 0x7f070351;

  public static int m3_navigation_item_shape_inset_end = 0x7f070352;

  public static int m3_navigation_item_shape_inset_start = 0x7f070353;

  public static int m3_navigation_item_shape_inset_top = 0x7f070354;

  public static int m3_navigation_item_vertical_padding = 0x7f070355;

  public static int m3_navigation_menu_divider_horizontal_padding = 0x7f070356;

  public static int m3_navigation_menu_headline_horizontal_padding = 0x7f070357;

  /**
   * Starts 19 m3_navigation_rail fields, 0x7f070358 through 0x7f07036a. The max_expanded_width and
   * min_expanded_width close the group at 0x369 and 0x36a.
   */
  public static int m3_navigation_rail_default_width = 0x7f070358;

  public static int m3_navigation_rail_elevation = 0x7f070359;

  public static int m3_navigation_rail_expanded_active_indicator_height = 0x7f07035a;

  public static int m3_navigation_rail_expanded_item_spacing = 0x7f07035b;

  public static int m3_navigation_rail_expanded_leading_trailing_space = 0x7f07035c;

  public static int m3_navigation_rail_icon_label_horizontal_padding = 0x7f07035d;

  public static int m3_navigation_rail_icon_label_padding = 0x7f07035e;

  public static int m3_navigation_rail_icon_size = 0x7f07035f;

  public static int m3_navigation_rail_item_active_indicator_height = 0x7f070360;

  public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f070361;

  public static int m3_navigation_rail_item_active_indicator_width = 0x7f070362;

  public static int m3_navigation_rail_item_min_height = 0x7f070363;

  public static int m3_navigation_rail_item_padding_bottom = 0x7f070364;

  public static int m3_navigation_rail_item_padding_bottom_with_large_font = 0x7f070365;

  public static int m3_navigation_rail_item_padding_top = 0x7f070366;

  public static int m3_navigation_rail_item_padding_top_with_large_font = 0x7f070367;

  public static int m3_navigation_rail_label_padding_horizontal = 0x7f070368;

  public static int m3_navigation_rail_max_expanded_width = 0x7f070369;

  public static int m3_navigation_rail_min_expanded_width = 0x7f07036a;

  public static int m3_navigation_subheader_horizontal_padding = 0x7f07036b;

  public static int m3_navigation_subheader_top_margin = 0x7f07036c;

  public static int m3_navigation_subheader_vertical_padding = 0x7f07036d;

  public static int m3_overflow_item_icon_horizontal_padding = 0x7f07036e;

  /**
   * The five m3_ripple fields hold 0x7f07036f through 0x7f070373. After the same default, focused,
   * hovered, pressed order as m3_control_ripple, selectable_pressed is a fifth entry at 0x373.
   */
  public static int m3_ripple_default_alpha = 0x7f07036f;

  public static int m3_ripple_focused_alpha = 0x7f070370;

  public static int m3_ripple_hovered_alpha = 0x7f070371;

  public static int m3_ripple_pressed_alpha = 0x7f070372;

  public static int m3_ripple_selectable_pressed_alpha = 0x7f070373;

  /**
   * The nine m3_searchbar fields hold 0x7f070374 through 0x7f07037c, and the three m3_searchview
   * fields follow at 0x7f07037d through 0x7f07037f.
   */
  public static int m3_searchbar_elevation = 0x7f070374;

  public static int m3_searchbar_height = 0x7f070375;

  public static int m3_searchbar_margin_horizontal = 0x7f070376;

  public static int m3_searchbar_margin_vertical = 0x7f070377;

  public static int m3_searchbar_outlined_stroke_width = 0x7f070378;

  public static int m3_searchbar_padding_start = 0x7f070379;

  public static int m3_searchbar_parent_width_breakpoint = 0x7f07037a;

  public static int m3_searchbar_text_margin_start_no_navigation_icon = 0x7f07037b;

  public static int m3_searchbar_text_size = 0x7f07037c;

  public static int m3_searchview_divider_size = 0x7f07037d;

  public static int m3_searchview_elevation = 0x7f07037e;

  public static int m3_searchview_height = 0x7f07037f;

  /**
   * The four m3_side_sheet fields hold 0x7f070380 through 0x7f070383, followed by the two
   * simple_item alpha fields at 0x384 and 0x385.
   */
  public static int m3_side_sheet_margin_detached = 0x7f070380;

  public static int m3_side_sheet_modal_elevation = 0x7f070381;

  public static int m3_side_sheet_standard_elevation = 0x7f070382;

  public static int m3_side_sheet_width = 0x7f070383;

  public static int m3_simple_item_color_hovered_alpha = 0x7f070384;

  public static int m3_simple_item_color_selected_alpha = 0x7f070385;

  public static int m3_slider_focus_ring_padding = 0x7f070386;

  public static int m3_slider_focus_ring_thumb_height_decrease = 0x7f070387;

  public static int m3_slider_thumb_elevation = 0x7f070388;

  public static int m3_slider_track_icon_padding = 0x7f070389;

  public static int m3_small_fab_max_image_size = 0x7f07038a;

  public static int m3_small_fab_size = 0x7f07038b;

  public static int m3_snackbar_action_text_color_alpha = 0x7f07038c;

  public static int m3_snackbar_margin = 0x7f07038d;

  /**
   * The six elevation level fields hold consecutive values 0x7f07038e through 0x7f070393. So the
   * value of level k, for k from 0 to 5, is the value of level0 plus k; for example level3 is
   * 0x7f07038e + 3 = 0x7f070391. This holds only while the six stay adjacent.
   */
  public static int m3_sys_elevation_level0 = 0x7f07038e;

  public static int m3_sys_elevation_level1 = 0x7f07038f;

  public static int m3_sys_elevation_level2 = 0x7f070390;

  public static int m3_sys_elevation_level3 = 0x7f070391;

  public static int m3_sys_elevation_level4 = 0x7f070392;

  public static int m3_sys_elevation_level5 = 0x7f070393;

  /**
   * Starts 36 easing fields, 0x7f070394 through 0x7f0703b7, made of nine blocks of four. Within a
   * block the order is x1, x2, y1, y2, not x1, y1, x2, y2, so y1 is x1 + 2. The blocks run
   * emphasized_accelerate, emphasized_decelerate, legacy_accelerate, legacy, legacy_decelerate,
   * linear, standard_accelerate, standard and standard_decelerate, so standard starts at 0x394 + 4
   * × 7 = 0x3b0.
   */
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 0x7f070394;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 0x7f070395;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 0x7f070396;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 0x7f070397;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 0x7f070398;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 0x7f070399;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 0x7f07039a;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 0x7f07039b;

  public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 0x7f07039c;

  public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 0x7f07039d;

  public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 0x7f07039e;

  public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 0x7f07039f;

  public static int m3_sys_motion_easing_legacy_control_x1 = 0x7f0703a0;

  public static int m3_sys_motion_easing_legacy_control_x2 = 0x7f0703a1;

  public static int m3_sys_motion_easing_legacy_control_y1 = 0x7f0703a2;

  public static int m3_sys_motion_easing_legacy_control_y2 = 0x7f0703a3;

  public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 0x7f0703a4;

  public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 0x7f0703a5;

  public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 0x7f0703a6;

  public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 0x7f0703a7;

  public static int m3_sys_motion_easing_linear_control_x1 = 0x7f0703a8;

  public static int m3_sys_motion_easing_linear_control_x2 = 0x7f0703a9;

  public static int m3_sys_motion_easing_linear_control_y1 = 0x7f0703aa;

  public static int m3_sys_motion_easing_linear_control_y2 = 0x7f0703ab;

  public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 0x7f0703ac;

  public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 0x7f0703ad;

  public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 0x7f0703ae;

  public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 0x7f0703af;

  public static int m3_sys_motion_easing_standard_control_x1 = 0x7f0703b0;

  public static int m3_sys_motion_easing_standard_control_x2 = 0x7f0703b1;

  public static int m3_sys_motion_easing_standard_control_y1 = 0x7f0703b2;

  public static int m3_sys_motion_easing_standard_control_y2 = 0x7f0703b3;

  public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 0x7f0703b4;

  public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 0x7f0703b5;

  public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 0x7f0703b6;

  public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 0x7f0703b7;

  /**
   * Starts 24 spring fields, 0x7f0703b8 through 0x7f0703cf. The twelve expressive fields come
   * first and the twelve standard fields follow, so a standard field is always its expressive
   * counterpart plus 12; for example standard default effects_damping is 0x3b8 + 12 = 0x3c4.
   * Within each speed, damping sits one below the matching stiffness.
   */
  public static int m3_sys_motion_expressive_spring_default_effects_damping = 0x7f0703b8;

  public static int m3_sys_motion_expressive_spring_default_effects_stiffness = 0x7f0703b9;

  public static int m3_sys_motion_expressive_spring_default_spatial_damping = 0x7f0703ba;

  public static int m3_sys_motion_expressive_spring_default_spatial_stiffness = 0x7f0703bb;

  public static int m3_sys_motion_expressive_spring_fast_effects_damping = 0x7f0703bc;

  public static int m3_sys_motion_expressive_spring_fast_effects_stiffness = 0x7f0703bd;

  public static int m3_sys_motion_expressive_spring_fast_spatial_damping = 0x7f0703be;

  public static int m3_sys_motion_expressive_spring_fast_spatial_stiffness = 0x7f0703bf;

  public static int m3_sys_motion_expressive_spring_slow_effects_damping = 0x7f0703c0;

  public static int m3_sys_motion_expressive_spring_slow_effects_stiffness = 0x7f0703c1;

  public static int m3_sys_motion_expressive_spring_slow_spatial_damping = 0x7f0703c2;

  public static int m3_sys_motion_expressive_spring_slow_spatial_stiffness = 0x7f0703c3;

  public static int m3_sys_motion_standard_spring_default_effects_damping = 0x7f0703c4;

  public static int m3_sys_motion_standard_spring_default_effects_stiffness = 0x7f0703c5;

  public static int m3_sys_motion_standard_spring_default_spatial_damping = 0x7f0703c6;

  public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 0x7f0703c7;

  public static int m3_sys_motion_standard_spring_fast_effects_damping = 0x7f0703c8;

  public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 0x7f0703c9;

  public static int m3_sys_motion_standard_spring_fast_spatial_damping = 0x7f0703ca;

  public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 0x7f0703cb;

  public static int m3_sys_motion_standard_spring_slow_effects_damping = 0x7f0703cc;

  public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 0x7f0703cd;

  public static int m3_sys_motion_standard_spring_slow_spatial_damping = 0x7f0703ce;

  public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 0x7f0703cf;

  /**
   * The nine corner fields hold 0x7f0703d0 through 0x7f0703d8 in name order, not size order.
   * extra_small (0x3d3) sits between extra_large_increased and large, and none (0x3d7) sits
   * between medium and small, so comparing these values tells nothing about the sizes the names
   * suggest.
   */
  public static int m3_sys_shape_corner_value_extra_extra_large = 0x7f0703d0;

  public static int m3_sys_shape_corner_value_extra_large = 0x7f0703d1;

  public static int m3_sys_shape_corner_value_extra_large_increased = 0x7f0703d2;

  public static int m3_sys_shape_corner_value_extra_small = 0x7f0703d3;

  public static int m3_sys_shape_corner_value_large = 0x7f0703d4;

  public static int m3_sys_shape_corner_value_large_increased = 0x7f0703d5;

  public static int m3_sys_shape_corner_value_medium = 0x7f0703d6;

  public static int m3_sys_shape_corner_value_none = 0x7f0703d7;

  public static int m3_sys_shape_corner_value_small = 0x7f0703d8;

  /**
   * The five state layer opacity fields hold 0x7f0703d9 through 0x7f0703dd in the order disabled,
   * dragged, focus, hover, pressed.
   */
  public static int m3_sys_state_disabled_state_layer_opacity = 0x7f0703d9;

  public static int m3_sys_state_dragged_state_layer_opacity = 0x7f0703da;

  public static int m3_sys_state_focus_state_layer_opacity = 0x7f0703db;

  public static int m3_sys_state_hover_state_layer_opacity = 0x7f0703dc;

  public static int m3_sys_state_pressed_state_layer_opacity = 0x7f0703dd;

  public static int m3_timepicker_display_stroke_width = 0x7f0703de;

  public static int m3_timepicker_window_elevation = 0x7f0703df;

  public static int m3_toolbar_button_circle_size = 0x7f0703e0;

  public static int m3_toolbar_text_size_title = 0x7f0703e1;

  /**
   * Holds 0x7f0703e2. The eleven m3expressive fields follow directly at 0x7f0703e3 through
   * 0x7f0703ed, and the run continues into the material fields.
   */
  public static int m3e_searchview_appbarwithsearch_toolbar_height = 0x7f0703e2;

  public static int m3expressive_alert_dialog_bottom_padding = 0x7f0703e3;

  public static int m3expressive_alert_dialog_top_padding = 0x7f0703e4;

  public static int m3expressive_btn_min_height = 0x7f0703e5;

  public static int m3expressive_btn_min_width = 0x7f0703e6;

  public static int m3expressive_nav_rail_content_margin_top = 0x7f0703e7;

  public static int m3expressive_nav_rail_header_items_margin = 0x7f0703e8;

  public static int m3expressive_nav_rail_item_leading_trailing_padding = 0x7f0703e9;

  public static int m3expressive_nav_rail_item_min_height = 0x7f0703ea;

  public static int m3expressive_nav_rail_item_spacing = 0x7f0703eb;

  public static int m3expressive_nav_rail_item_vertical_padding = 0x7f0703ec;

  public static int m3expressive_nav_rail_min_width = 0x7f0703ed;

  public static int material_bottom_sheet_max_width = 0x7f0703ee;

  /**
   * The fourteen material_clock fields hold 0x7f0703ef through 0x7f0703fc. The last of them ends
   * the 719-value run that began at m3_alert_dialog_action_bottom_padding.
   */
  public static int material_clock_display_height = 0x7f0703ef;

  public static int material_clock_display_padding = 0x7f0703f0;

  public static int material_clock_display_width = 0x7f0703f1;

  public static int material_clock_face_margin_bottom = 0x7f0703f2;

  public static int material_clock_face_margin_top = 0x7f0703f3;

  public static int material_clock_hand_center_dot_radius = 0x7f0703f4;

  public static int material_clock_hand_padding = 0x7f0703f5;

  public static int material_clock_hand_stroke_width = 0x7f0703f6;

  public static int material_clock_number_text_size = 0x7f0703f7;

  public static int material_clock_period_toggle_height = 0x7f0703f8;

  public static int material_clock_period_toggle_horizontal_gap = 0x7f0703f9;

  public static int material_clock_period_toggle_vertical_gap = 0x7f0703fa;

  public static int material_clock_period_toggle_width = 0x7f0703fb;

  /**
   * Holds 0x7f0703fc, the end of the longest run. The next field holds 0x7f0703fe, so exactly one
   * number, 0x7f0703fd, is unused here; this is the narrowest of the six gaps.
   */
  public static int material_clock_size = 0x7f0703fc;

  /**
   * Opens a run of 23 consecutive values, 0x7f0703fe through 0x7f070414, ending at
   * material_time_picker_minimum_screen_width. The field k places below this one holds 0x7f0703fe
   * + k.
   */
  public static int material_cursor_inset = 0x7f0703fe;

  public static int material_cursor_width = 0x7f0703ff;

  public static int material_divider_thickness = 0x7f070400;

  public static int material_emphasis_disabled = 0x7f070401;

  public static int material_emphasis_disabled_background = 0x7f070402;

  public static int material_emphasis_high_type = 0x7f070403;

  public static int material_emphasis_medium = 0x7f070404;

  /**
   * The four material_filled_edittext fields pair padding_bottom and padding_top for the font_1_3
   * and the font_2_0 variants at 0x7f070405 through 0x7f070408, bottom always one number below
   * top.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom = 0x7f070405;

  public static int material_filled_edittext_font_1_3_padding_top = 0x7f070406;

  public static int material_filled_edittext_font_2_0_padding_bottom = 0x7f070407;

  public static int material_filled_edittext_font_2_0_padding_top = 0x7f070408;

  public static int material_font_1_3_box_collapsed_padding_top = 0x7f070409;

  public static int material_font_2_0_box_collapsed_padding_top = 0x7f07040a;

  public static int material_helper_text_default_padding_top = 0x7f07040b;

  public static int material_helper_text_font_1_3_padding_horizontal = 0x7f07040c;

  public static int material_helper_text_font_1_3_padding_top = 0x7f07040d;

  public static int material_input_text_to_prefix_suffix_padding = 0x7f07040e;

  public static int material_textinput_default_width = 0x7f07040f;

  public static int material_textinput_max_width = 0x7f070410;

  public static int material_textinput_min_width = 0x7f070411;

  public static int material_textinput_min_width_with_label = 0x7f070412;

  public static int material_time_picker_minimum_screen_height = 0x7f070413;

  /**
   * Ends the 23-value run at 0x7f070414. The next field holds 0x7f07043d, so the 40 numbers from
   * 0x7f070415 to 0x7f07043c are unused.
   */
  public static int material_time_picker_minimum_screen_width = 0x7f070414;

  /**
   * Opens the last run, 200 consecutive values from 0x7f07043d to the final field at 0x7f070504.
   * The field k places below this one holds 0x7f07043d + k; for example mtrl_badge_size is seven
   * fields down and holds 0x7f070444.
   */
  public static int mtrl_alert_dialog_background_inset_bottom = 0x7f07043d;

  public static int mtrl_alert_dialog_background_inset_end = 0x7f07043e;

  public static int mtrl_alert_dialog_background_inset_start = 0x7f07043f;

  public static int mtrl_alert_dialog_background_inset_top = 0x7f070440;

  public static int mtrl_alert_dialog_picker_background_inset = 0x7f070441;

  /**
   * The eight mtrl_badge fields hold 0x7f070442 through 0x7f070449, and the six mtrl_bottomappbar
   * fields follow at 0x44a through 0x44f. fabOffsetEndMode sorts before fab_bottom_margin in both
   * name and value.
   */
  public static int mtrl_badge_horizontal_edge_offset = 0x7f070442;

  public static int mtrl_badge_long_text_horizontal_padding = 0x7f070443;

  public static int mtrl_badge_size = 0x7f070444;

  public static int mtrl_badge_text_horizontal_edge_offset = 0x7f070445;

  public static int mtrl_badge_text_size = 0x7f070446;

  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f070447;

  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f070448;

  public static int mtrl_badge_with_text_size = 0x7f070449;

  public static int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07044a;

  public static int mtrl_bottomappbar_fab_bottom_margin = 0x7f07044b;

  public static int mtrl_bottomappbar_fab_cradle_margin = 0x7f07044c;

  public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07044d;

  public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07044e;

  public static int mtrl_bottomappbar_height = 0x7f07044f;

  /**
   * Starts 24 mtrl_btn fields, 0x7f070450 through 0x7f070467. The z fields are spread through the
   * group by name, disabled_z at 0x453, focused_z at 0x455, hovered_z at 0x456, pressed_z at 0x460
   * and plain z at 0x467, so they are not adjacent.
   */
  public static int mtrl_btn_corner_radius = 0x7f070450;

  public static int mtrl_btn_dialog_btn_min_width = 0x7f070451;

  public static int mtrl_btn_disabled_elevation = 0x7f070452;

  public static int mtrl_btn_disabled_z = 0x7f070453;

  public static int mtrl_btn_elevation = 0x7f070454;

  public static int mtrl_btn_focused_z = 0x7f070455;

  public static int mtrl_btn_hovered_z = 0x7f070456;

  public static int mtrl_btn_icon_btn_padding_left = 0x7f070457;

  public static int mtrl_btn_icon_padding = 0x7f070458;

  public static int mtrl_btn_inset = 0x7f070459;

  public static int mtrl_btn_letter_spacing = 0x7f07045a;

  public static int mtrl_btn_max_width = 0x7f07045b;

  public static int mtrl_btn_padding_bottom = 0x7f07045c;

  public static int mtrl_btn_padding_left = 0x7f07045d;

  public static int mtrl_btn_padding_right = 0x7f07045e;

  public static int mtrl_btn_padding_top = 0x7f07045f;

  public static int mtrl_btn_pressed_z = 0x7f070460;

  public static int mtrl_btn_snackbar_margin_horizontal = 0x7f070461;

  public static int mtrl_btn_stroke_size = 0x7f070462;

  public static int mtrl_btn_text_btn_icon_padding = 0x7f070463;

  public static int mtrl_btn_text_btn_padding_left = 0x7f070464;

  public static int mtrl_btn_text_btn_padding_right = 0x7f070465;

  public static int mtrl_btn_text_size = 0x7f070466;

  public static int mtrl_btn_z = 0x7f070467;

  /**
   * Starts 41 mtrl_calendar fields, 0x7f070468 through 0x7f070490. The day fields (0x46d to 0x472)
   * and the year fields (0x48c to 0x490) each hold corner, height, horizontal_padding,
   * vertical_padding and width, but the day group also has today_stroke, so the two do not line up
   * by a fixed offset.
   */
  public static int mtrl_calendar_action_confirm_button_min_width = 0x7f070468;

  public static int mtrl_calendar_action_height = 0x7f070469;

  public static int mtrl_calendar_action_padding = 0x7f07046a;

  public static int mtrl_calendar_bottom_padding = 0x7f07046b;

  public static int mtrl_calendar_content_padding = 0x7f07046c;

  public static int mtrl_calendar_day_corner = 0x7f07046d;

  public static int mtrl_calendar_day_height = 0x7f07046e;

  public static int mtrl_calendar_day_horizontal_padding = 0x7f07046f;

  public static int mtrl_calendar_day_today_stroke = 0x7f070470;

  public static int mtrl_calendar_day_vertical_padding = 0x7f070471;

  public static int mtrl_calendar_day_width = 0x7f070472;

  public static int mtrl_calendar_days_of_week_height = 0x7f070473;

  public static int mtrl_calendar_dialog_background_inset = 0x7f070474;

  public static int mtrl_calendar_header_content_padding = 0x7f070475;

  public static int mtrl_calendar_header_content_padding_fullscreen = 0x7f070476;

  public static int mtrl_calendar_header_divider_thickness = 0x7f070477;

  public static int mtrl_calendar_header_height = 0x7f070478;

  public static int mtrl_calendar_header_height_fullscreen = 0x7f070479;

  public static int mtrl_calendar_header_selection_line_height = 0x7f07047a;

  public static int mtrl_calendar_header_text_padding = 0x7f07047b;

  public static int mtrl_calendar_header_toggle_margin_bottom = 0x7f07047c;

  public static int mtrl_calendar_header_toggle_margin_top = 0x7f07047d;

  public static int mtrl_calendar_landscape_header_width = 0x7f07047e;

  public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07047f;

  public static int mtrl_calendar_month_horizontal_padding = 0x7f070480;

  public static int mtrl_calendar_month_vertical_padding = 0x7f070481;

  public static int mtrl_calendar_navigation_bottom_padding = 0x7f070482;

  public static int mtrl_calendar_navigation_height = 0x7f070483;

  public static int mtrl_calendar_navigation_top_padding = 0x7f070484;

  public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070485;

  public static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070486;

  public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070487;

  public static int mtrl_calendar_selection_text_baseline_to_top = 0x7f070488;

  public static int mtrl_calendar_text_input_padding_top = 0x7f070489;

  public static int mtrl_calendar_title_baseline_to_top = 0x7f07048a;

  public static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07048b;

  public static int mtrl_calendar_year_corner = 0x7f07048c;

  public static int mtrl_calendar_year_height = 0x7f07048d;

  public static int mtrl_calendar_year_horizontal_padding = 0x7f07048e;

  public static int mtrl_calendar_year_vertical_padding = 0x7f07048f;

  public static int mtrl_calendar_year_width = 0x7f070490;

  /**
   * The six mtrl_card fields hold 0x7f070491 through 0x7f070496, then the two mtrl_chip fields at
   * 0x497 and 0x498 and the three exposed dropdown fields at 0x499 through 0x49b.
   */
  public static int mtrl_card_checked_icon_margin = 0x7f070491;

  public static int mtrl_card_checked_icon_size = 0x7f070492;

  public static int mtrl_card_corner_radius = 0x7f070493;

  public static int mtrl_card_dragged_z = 0x7f070494;

  public static int mtrl_card_elevation = 0x7f070495;

  public static int mtrl_card_spacing = 0x7f070496;

  public static int mtrl_chip_pressed_translation_z = 0x7f070497;

  public static int mtrl_chip_text_size = 0x7f070498;

  public static int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070499;

  public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07049a;

  public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07049b;

  /**
   * Starts 16 mtrl_extended_fab fields, 0x7f07049c through 0x7f0704ab. The end and start paddings
   * each have an _icon variant one number above them, at 0x4a0 and 0x4a1, and 0x4a6 and 0x4a7.
   */
  public static int mtrl_extended_fab_bottom_padding = 0x7f07049c;

  public static int mtrl_extended_fab_disabled_elevation = 0x7f07049d;

  public static int mtrl_extended_fab_disabled_translation_z = 0x7f07049e;

  public static int mtrl_extended_fab_elevation = 0x7f07049f;

  public static int mtrl_extended_fab_end_padding = 0x7f0704a0;

  public static int mtrl_extended_fab_end_padding_icon = 0x7f0704a1;

  public static int mtrl_extended_fab_icon_size = 0x7f0704a2;

  public static int mtrl_extended_fab_icon_text_spacing = 0x7f0704a3;

  public static int mtrl_extended_fab_min_height = 0x7f0704a4;

  public static int mtrl_extended_fab_min_width = 0x7f0704a5;

  public static int mtrl_extended_fab_start_padding = 0x7f0704a6;

  public static int mtrl_extended_fab_start_padding_icon = 0x7f0704a7;

  public static int mtrl_extended_fab_top_padding = 0x7f0704a8;

  public static int mtrl_extended_fab_translation_z_base = 0x7f0704a9;

  public static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0704aa;

  public static int mtrl_extended_fab_translation_z_pressed = 0x7f0704ab;

  public static int mtrl_fab_elevation = 0x7f0704ac;

  public static int mtrl_fab_min_touch_target = 0x7f0704ad;

  public static int mtrl_fab_translation_z_hovered_focused = 0x7f0704ae;

  public static int mtrl_fab_translation_z_pressed = 0x7f0704af;

  public static int mtrl_focus_ring_inner_stroke_inset = 0x7f0704b0;

  public static int mtrl_focus_ring_inner_stroke_width = 0x7f0704b1;

  public static int mtrl_focus_ring_outer_stroke_width = 0x7f0704b2;

  /**
   * The mtrl high ripple fields hold 0x7f0704b3 through 0x7f0704b6, and the low ripple fields hold
   * 0x7f0704b7 through 0x7f0704ba, both in the order default, focused, hovered, pressed. A low
   * field is always its high counterpart plus 4.
   */
  public static int mtrl_high_ripple_default_alpha = 0x7f0704b3;

  public static int mtrl_high_ripple_focused_alpha = 0x7f0704b4;

  public static int mtrl_high_ripple_hovered_alpha = 0x7f0704b5;

  public static int mtrl_high_ripple_pressed_alpha = 0x7f0704b6;

  public static int mtrl_low_ripple_default_alpha = 0x7f0704b7;

  public static int mtrl_low_ripple_focused_alpha = 0x7f0704b8;

  public static int mtrl_low_ripple_hovered_alpha = 0x7f0704b9;

  public static int mtrl_low_ripple_pressed_alpha = 0x7f0704ba;

  public static int mtrl_min_touch_target_size = 0x7f0704bb;

  /**
   * Starts 17 mtrl_navigation fields, 0x7f0704bc through 0x7f0704cc. The eight bar and item fields
   * take 0x4bc to 0x4c3, and the nine rail fields take 0x4c4 to 0x4cc.
   */
  public static int mtrl_navigation_bar_item_default_icon_size = 0x7f0704bc;

  public static int mtrl_navigation_bar_item_default_margin = 0x7f0704bd;

  public static int mtrl_navigation_elevation = 0x7f0704be;

  public static int mtrl_navigation_item_horizontal_padding = 0x7f0704bf;

  public static int mtrl_navigation_item_icon_padding = 0x7f0704c0;

  public static int mtrl_navigation_item_icon_size = 0x7f0704c1;

  public static int mtrl_navigation_item_shape_horizontal_margin = 0x7f0704c2;

  public static int mtrl_navigation_item_shape_vertical_margin = 0x7f0704c3;

  public static int mtrl_navigation_rail_active_text_size = 0x7f0704c4;

  public static int mtrl_navigation_rail_compact_width = 0x7f0704c5;

  public static int mtrl_navigation_rail_default_width = 0x7f0704c6;

  public static int mtrl_navigation_rail_elevation = 0x7f0704c7;

  public static int mtrl_navigation_rail_icon_margin = 0x7f0704c8;

  public static int mtrl_navigation_rail_icon_size = 0x7f0704c9;

  public static int mtrl_navigation_rail_margin = 0x7f0704ca;

  public static int mtrl_navigation_rail_text_bottom_margin = 0x7f0704cb;

  public static int mtrl_navigation_rail_text_size = 0x7f0704cc;

  /**
   * Starts 12 mtrl_progress_circular fields, 0x7f0704cd through 0x7f0704d8. The four inset fields
   * (0x4cd to 0x4d0) and the four size fields (0x4d2 to 0x4d5) follow the same suffix order,
   * plain, extra_small, medium, small, and radius at 0x4d1 sits between them. So a size field is
   * its inset counterpart plus 5.
   */
  public static int mtrl_progress_circular_inset = 0x7f0704cd;

  public static int mtrl_progress_circular_inset_extra_small = 0x7f0704ce;

  public static int mtrl_progress_circular_inset_medium = 0x7f0704cf;

  public static int mtrl_progress_circular_inset_small = 0x7f0704d0;

  public static int mtrl_progress_circular_radius = 0x7f0704d1;

  public static int mtrl_progress_circular_size = 0x7f0704d2;

  public static int mtrl_progress_circular_size_extra_small = 0x7f0704d3;

  public static int mtrl_progress_circular_size_medium = 0x7f0704d4;

  public static int mtrl_progress_circular_size_small = 0x7f0704d5;

  public static int mtrl_progress_circular_track_thickness_extra_small = 0x7f0704d6;

  public static int mtrl_progress_circular_track_thickness_medium = 0x7f0704d7;

  public static int mtrl_progress_circular_track_thickness_small = 0x7f0704d8;

  public static int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0704d9;

  public static int mtrl_progress_track_thickness = 0x7f0704da;

  /**
   * The three mtrl_shape_corner_size fields hold 0x7f0704db through 0x7f0704dd in the order large,
   * medium, small, again name order rather than size order.
   */
  public static int mtrl_shape_corner_size_large_component = 0x7f0704db;

  public static int mtrl_shape_corner_size_medium_component = 0x7f0704dc;

  public static int mtrl_shape_corner_size_small_component = 0x7f0704dd;

  /**
   * Starts 11 mtrl_slider fields, 0x7f0704de through 0x7f0704e8. The four mtrl_snackbar fields
   * before the switch block then fill 0x4e9 through 0x4ec, with two more snackbar fields at 0x4ed
   * and 0x4ee.
   */
  public static int mtrl_slider_halo_radius = 0x7f0704de;

  public static int mtrl_slider_label_padding = 0x7f0704df;

  public static int mtrl_slider_label_radius = 0x7f0704e0;

  public static int mtrl_slider_label_square_side = 0x7f0704e1;

  public static int mtrl_slider_thumb_elevation = 0x7f0704e2;

  public static int mtrl_slider_thumb_radius = 0x7f0704e3;

  public static int mtrl_slider_tick_min_spacing = 0x7f0704e4;

  public static int mtrl_slider_tick_radius = 0x7f0704e5;

  public static int mtrl_slider_track_height = 0x7f0704e6;

  public static int mtrl_slider_track_side_padding = 0x7f0704e7;

  public static int mtrl_slider_widget_height = 0x7f0704e8;

  public static int mtrl_snackbar_action_text_color_alpha = 0x7f0704e9;

  public static int mtrl_snackbar_background_corner_radius = 0x7f0704ea;

  public static int mtrl_snackbar_background_overlay_color_alpha = 0x7f0704eb;

  public static int mtrl_snackbar_margin = 0x7f0704ec;

  public static int mtrl_snackbar_message_margin_horizontal = 0x7f0704ed;

  public static int mtrl_snackbar_padding_horizontal = 0x7f0704ee;

  /**
   * The six mtrl_switch fields hold 0x7f0704ef through 0x7f0704f4. The nine mtrl_textinput fields
   * follow at 0x4f5 through 0x4fd, and mtrl_toolbar_default_height takes 0x4fe.
   */
  public static int mtrl_switch_text_padding = 0x7f0704ef;

  public static int mtrl_switch_thumb_elevation = 0x7f0704f0;

  public static int mtrl_switch_thumb_icon_size = 0x7f0704f1;

  public static int mtrl_switch_thumb_size = 0x7f0704f2;

  public static int mtrl_switch_track_height = 0x7f0704f3;

  public static int mtrl_switch_track_width = 0x7f0704f4;

  public static int mtrl_textinput_box_corner_radius_medium = 0x7f0704f5;

  public static int mtrl_textinput_box_corner_radius_small = 0x7f0704f6;

  public static int mtrl_textinput_box_label_cutout_padding = 0x7f0704f7;

  public static int mtrl_textinput_box_stroke_width_default = 0x7f0704f8;

  public static int mtrl_textinput_box_stroke_width_focused = 0x7f0704f9;

  public static int mtrl_textinput_counter_margin_start = 0x7f0704fa;

  public static int mtrl_textinput_end_icon_margin_start = 0x7f0704fb;

  public static int mtrl_textinput_outline_box_expanded_padding = 0x7f0704fc;

  public static int mtrl_textinput_start_icon_margin_end = 0x7f0704fd;

  public static int mtrl_toolbar_default_height = 0x7f0704fe;

  /**
   * The five mtrl_tooltip fields hold 0x7f0704ff through 0x7f070503. Their camel-case suffixes
   * still sort in the same order as their values.
   */
  public static int mtrl_tooltip_arrowSize = 0x7f0704ff;

  public static int mtrl_tooltip_cornerSize = 0x7f070500;

  public static int mtrl_tooltip_minHeight = 0x7f070501;

  public static int mtrl_tooltip_minWidth = 0x7f070502;

  public static int mtrl_tooltip_padding = 0x7f070503;

  /**
   * Highest value in the class, 0x7f070504, and the end of the 200-value run. The strict ascending
   * order across all 994 fields holds only if any field placed after this one takes a value above
   * 0x7f070504.
   */
  public static int mtrl_transition_shared_axis_slide_distance = 0x7f070504;
}
