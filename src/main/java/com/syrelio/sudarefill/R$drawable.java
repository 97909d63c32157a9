/*
 * Holds 183 named int constants that give Android drawable resource identifiers, which code passes
 * wherever a drawable id is asked for. Nothing runs here, so no state is shared and no call order
 * applies. Every value has the same upper 16 bits, 0x7f07. The lower 16 bits climb by exactly one
 * from 0x0006 to 0x00bc, in the alphabetical order of the field names. As a result, no two fields
 * share a value, and a lookup by value finds a single name.
 */
package com.syrelio.sudarefill;

/**
 * Every member is static final, so callers read them through the class name and never need an
 * instance. Because each field is a static final int set by a constant expression, javac copies
 * its value into any class that reads it at compile time. A changed value here therefore reaches
 * those classes only when they are recompiled too.
 */
public final class R$drawable {
  /**
   * Lowest value in the table, and the base for all the others. The field at position n, counting
   * from zero in declaration order, holds 0x7f070006 + n. Since the top byte 0x7f is below 0x80,
   * every value here stays a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  /**
   * Worked check of the rule above: this is field 9, so its value is 0x7f070006 + 9 = 0x7f07000f,
   * which matches the literal.
   */
  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  /**
   * Field 48 holds 0x06 + 48 = 0x36 in its low bits. Its neighbour with the same stem but ending
   * in light follows at 0x37, because dark sorts before light.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * Last of the names that share the abc_ prefix. As field 85, it holds 0x06 + 85 = 0x5b in its
   * low bits.
   */
  public static final int abc_vector_test = 0x7f07005b;

  /**
   * First name after the abc_ group, at field 86, giving 0x5c. Names keep their alphabetical order
   * across prefix groups, so the numbering simply continues past 0x5b with no gap.
   */
  public static final int alerter_ic_face = 0x7f07005c;

  public static final int alerter_ic_notifications = 0x7f07005d;

  public static final int avd_hide_password = 0x7f07005e;

  public static final int avd_show_password = 0x7f07005f;

  public static final int btn_checkbox_checked_mtrl = 0x7f070060;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070061;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070062;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070063;

  public static final int btn_radio_off_mtrl = 0x7f070064;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070065;

  public static final int btn_radio_on_mtrl = 0x7f070066;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070067;

  /**
   * Field 98 gives 0x06 + 98 = 0x68, one above btn_radio_on_to_off_mtrl_animation at 0x67. The
   * name order puts it right after the btn_ group.
   */
  public static final int call_center = 0x7f070068;

  public static final int call_me = 0x7f070069;

  public static final int collect_call = 0x7f07006a;

  public static final int common_full_open_on_phone = 0x7f07006b;

  public static final int common_google_signin_btn_icon_dark = 0x7f07006c;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f07006d;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f07006e;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f07006f;

  public static final int common_google_signin_btn_icon_disabled = 0x7f070070;

  public static final int common_google_signin_btn_icon_light = 0x7f070071;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f070072;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f070073;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070074;

  public static final int common_google_signin_btn_text_dark = 0x7f070075;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f070076;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f070077;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070078;

  public static final int common_google_signin_btn_text_disabled = 0x7f070079;

  public static final int common_google_signin_btn_text_light = 0x7f07007a;

  public static final int common_google_signin_btn_text_light_focused = 0x7f07007b;

  public static final int common_google_signin_btn_text_light_normal = 0x7f07007c;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f07007d;

  /**
   * Field 120, low bits 0x7e. This entry and the two after it run 0x7e, 0x7f, 0x80. The step from
   * 0x7f to 0x80 stays within the low 16 bits, so the 0x7f07 upper half is unchanged.
   */
  public static final int company_item_layout = 0x7f07007e;

  public static final int company_item_layout_normal = 0x7f07007f;

  public static final int company_item_layout_pressed = 0x7f070080;

  public static final int contacts = 0x7f070081;

  public static final int credit_balance = 0x7f070082;

  public static final int credit_ebs_nec = 0x7f070083;

  public static final int credit_information = 0x7f070084;

  public static final int credit_transfer = 0x7f070085;

  public static final int design_bottom_navigation_item_background = 0x7f070086;

  public static final int design_fab_background = 0x7f070087;

  public static final int design_ic_visibility = 0x7f070088;

  public static final int design_ic_visibility_off = 0x7f070089;

  public static final int design_password_eye = 0x7f07008a;

  public static final int design_snackbar_background = 0x7f07008b;

  public static final int dollar = 0x7f07008c;

  public static final int ebs = 0x7f07008d;

  public static final int ebs_logo = 0x7f07008e;

  public static final int googleg_disabled_color_18 = 0x7f07008f;

  public static final int googleg_standard_color_18 = 0x7f070090;

  public static final int ic_compare_arrows_black_24dp = 0x7f070091;

  public static final int ic_date_range_black_18dp = 0x7f070092;

  public static final int ic_error = 0x7f070093;

  public static final int ic_euro_symbol_black_18dp = 0x7f070094;

  public static final int ic_info = 0x7f070095;

  public static final int ic_info_outline_black_24px = 0x7f070096;

  public static final int ic_mishwar = 0x7f070097;

  public static final int ic_more_vert_black_48dp = 0x7f070098;

  public static final int ic_more_vert_white_24dp = 0x7f070099;

  public static final int ic_mtrl_chip_checked_black = 0x7f07009a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07009b;

  public static final int ic_mtrl_chip_close_circle = 0x7f07009c;

  public static final int ic_phone_black_24px = 0x7f07009d;

  public static final int ic_warning = 0x7f07009e;

  /**
   * Field 153, low bits 0x06 + 153 = 0x9f. Under the one-step, name-ordered pattern, a new name
   * added alphabetically before this one would push this value and every later one up by one.
   */
  public static final int logo = 0x7f07009f;

  public static final int mishwar_logo = 0x7f0700a0;

  public static final int mtrl_snackbar_background = 0x7f0700a1;

  public static final int mtrl_tabs_default_indicator = 0x7f0700a2;

  public static final int navigation_empty_icon = 0x7f0700a3;

  public static final int notification_action_background = 0x7f0700a4;

  public static final int notification_bg = 0x7f0700a5;

  public static final int notification_bg_low = 0x7f0700a6;

  public static final int notification_bg_low_normal = 0x7f0700a7;

  public static final int notification_bg_low_pressed = 0x7f0700a8;

  public static final int notification_bg_normal = 0x7f0700a9;

  public static final int notification_bg_normal_pressed = 0x7f0700aa;

  public static final int notification_icon_background = 0x7f0700ab;

  public static final int notification_template_icon_bg = 0x7f0700ac;

  public static final int notification_template_icon_low_bg = 0x7f0700ad;

  public static final int notification_tile_bg = 0x7f0700ae;

  public static final int notify_panel_notification_icon_bg = 0x7f0700af;

  public static final int question_mark = 0x7f0700b0;

  /**
   * Field 171, low bits 0x06 + 171 = 0xb1. It sits between question_mark at 0xb0 and
   * service_button_layout at 0xb2.
   */
  public static final int refill = 0x7f0700b1;

  public static final int service_button_layout = 0x7f0700b2;

  public static final int service_button_layout_inactivated = 0x7f0700b3;

  public static final int service_button_layout_normal = 0x7f0700b4;

  public static final int service_button_layout_pressed = 0x7f0700b5;

  public static final int service_submit_button_layout = 0x7f0700b6;

  public static final int service_submit_button_layout_normal = 0x7f0700b7;

  public static final int service_submit_button_layout_pressed = 0x7f0700b8;

  public static final int splash = 0x7f0700b9;

  public static final int tooltip_frame_dark = 0x7f0700ba;

  public static final int tooltip_frame_light = 0x7f0700bb;

  /**
   * Last and highest value. As field 182 it holds 0x7f070006 + 182 = 0x7f0700bc, which closes the
   * range of 183 consecutive identifiers.
   */
  public static final int widget_background = 0x7f0700bc;
}
