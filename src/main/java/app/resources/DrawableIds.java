/*
 * Holds integer ids for named drawables as static constants on an uninstantiated holder, so other
 * code can refer to a drawable by field name instead of a raw number. Every value shares the upper
 * bits 0x7f07, and the values rise strictly down the list, with gaps. Some fields get their value
 * in the declaration and the rest are blank finals filled in by the static block at the end. That
 * split matters to callers: only the declared-with-value fields are compile-time constants, so
 * only those can serve as switch case labels or be copied into the calling class when it is
 * compiled.
 */
package app.resources;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated and exists only
 * as a namespace for the ids.
 */
public abstract class DrawableIds {
	/**
	 * Blank final: its value 0x7f070006 comes from the static block. Because it is not a constant
	 * expression, each read goes through this class at run time, and the first such read runs the
	 * static block once.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	/**
	 * Constant expression: a caller that reads this gets 0x7f070007 written into its own class
	 * when compiled, so changing the number here does not reach callers until they are recompiled
	 * too. Each value fits in a positive int because the top byte 0x7f is below 0x80.
	 */
	public static final int abc_action_bar_item_background_material = 0x7f070007;
	/**
	 * Assigned 0x7f070008 in the static block, one above the field before it.
	 */
	public static final int abc_btn_borderless_material;
	public static final int abc_btn_check_material;
	public static final int abc_btn_check_material_anim;
	/**
	 * Worked value: 0x7f07000b is 0x7f070000 plus 11, which is 2131165184 + 11 = 2131165195 in
	 * decimal. Its neighbour on the next line is one higher at 0x7f07000c.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
	/**
	 * Value 0x7f07000d comes from the static block, so it cannot be used as a case label in a
	 * switch, unlike the constant fields on the lines above.
	 */
	public static final int abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material;
	public static final int abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
	/**
	 * The three fields from here are blank finals, filled with 0x7f070015 to 0x7f070017 by the
	 * static block.
	 */
	public static final int abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha;
	public static final int abc_control_background_material = 0x7f070018;
	public static final int abc_dialog_material_background;
	public static final int abc_edit_text_material;
	public static final int abc_ic_ab_back_material = 0x7f07001b;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
	public static final int abc_ic_clear_material = 0x7f07001d;
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material = 0x7f07001f;
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material = 0x7f070022;
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha;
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
	/**
	 * Filled with 0x7f070031 in the static block, between 0x7f070030 above and 0x7f070032 below.
	 */
	public static final int abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo = 0x7f070032;
	public static final int abc_list_longpressed_holo = 0x7f070033;
	public static final int abc_list_pressed_holo_dark = 0x7f070034;
	public static final int abc_list_pressed_holo_light = 0x7f070035;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
	public static final int abc_list_selector_holo_dark = 0x7f07003a;
	public static final int abc_list_selector_holo_light = 0x7f07003b;
	/**
	 * From here through the rating-bar fields, each value is set in the static block, as
	 * 0x7f07003c to 0x7f070040.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material;
	public static final int abc_ratingbar_small_material;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
	public static final int abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material;
	public static final int abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
	/**
	 * The run of blank finals from here through the search text field takes 0x7f07004f to
	 * 0x7f07005a from the static block.
	 */
	public static final int abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl_dark;
	public static final int abc_text_select_handle_left_mtrl_light;
	public static final int abc_text_select_handle_middle_mtrl_dark;
	public static final int abc_text_select_handle_middle_mtrl_light;
	public static final int abc_text_select_handle_right_mtrl_dark;
	public static final int abc_text_select_handle_right_mtrl_light;
	public static final int abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha;
	public static final int abc_textfield_search_material;
	/**
	 * Last id of the 0x7f0700xx run that stays contiguous; the next field jumps from 0x5b to 0x6a
	 * in the low bits, so an id cannot be found by adding one to its neighbour across that gap.
	 */
	public static final int abc_vector_test = 0x7f07005b;
	public static final int btn_checkbox_checked_mtrl = 0x7f07006a;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006b;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f07006c;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006d;
	public static final int btn_radio_off_mtrl = 0x7f07006e;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07006f;
	public static final int btn_radio_on_mtrl = 0x7f070070;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070071;
	/**
	 * The low bits jump here from 0x71 to 0x107, the widest gap in the list.
	 */
	public static final int notification_action_background = 0x7f070107;
	public static final int notification_bg = 0x7f070108;
	public static final int notification_bg_low = 0x7f070109;
	public static final int notification_bg_low_normal = 0x7f07010a;
	public static final int notification_bg_low_pressed = 0x7f07010b;
	public static final int notification_bg_normal = 0x7f07010c;
	public static final int notification_bg_normal_pressed = 0x7f07010d;
	public static final int notification_icon_background = 0x7f07010e;
	public static final int notification_template_icon_bg = 0x7f07010f;
	public static final int notification_template_icon_low_bg = 0x7f070110;
	public static final int notification_tile_bg = 0x7f070111;
	public static final int notify_panel_notification_icon_bg = 0x7f070112;
	/**
	 * Another jump, from 0x112 to 0x123; the two fields here are consecutive.
	 */
	public static final int tooltip_frame_dark = 0x7f070123;
	public static final int tooltip_frame_light = 0x7f070124;

	static {
		// Java requires each blank static final to be assigned exactly once by the end of class
		// initialization, so every field declared without a value needs one line here; dropping or
		// repeating a line fails to compile. The lines follow the same rising order as the
		// declarations.
		abc_ab_share_pack_mtrl_alpha = 0x7f070006;
		abc_btn_borderless_material = 0x7f070008;
		abc_btn_check_material = 0x7f070009;
		abc_btn_check_material_anim = 0x7f07000a;
		abc_btn_colored_material = 0x7f07000d;
		abc_btn_default_mtrl_shape = 0x7f07000e;
		abc_btn_radio_material = 0x7f07000f;
		abc_btn_radio_material_anim = 0x7f070010;
		abc_cab_background_internal_bg = 0x7f070015;
		abc_cab_background_top_material = 0x7f070016;
		abc_cab_background_top_mtrl_alpha = 0x7f070017;
		abc_dialog_material_background = 0x7f070019;
		abc_edit_text_material = 0x7f07001a;
		abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
		abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
		abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
		abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
		abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
		abc_ic_menu_share_mtrl_alpha = 0x7f070025;
		abc_list_divider_mtrl_alpha = 0x7f070031;
		abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
		abc_popup_background_mtrl_mult = 0x7f07003d;
		abc_ratingbar_indicator_material = 0x7f07003e;
		abc_ratingbar_material = 0x7f07003f;
		abc_ratingbar_small_material = 0x7f070040;
		abc_seekbar_thumb_material = 0x7f070046;
		abc_seekbar_tick_mark_material = 0x7f070047;
		abc_seekbar_track_material = 0x7f070048;
		abc_spinner_mtrl_am_alpha = 0x7f070049;
		abc_spinner_textfield_background_material = 0x7f07004a;
		abc_switch_thumb_material = 0x7f07004b;
		abc_switch_track_mtrl_alpha = 0x7f07004c;
		abc_tab_indicator_material = 0x7f07004d;
		abc_text_cursor_material = 0x7f07004f;
		abc_text_select_handle_left_mtrl_dark = 0x7f070050;
		abc_text_select_handle_left_mtrl_light = 0x7f070051;
		abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
		abc_text_select_handle_middle_mtrl_light = 0x7f070053;
		abc_text_select_handle_right_mtrl_dark = 0x7f070054;
		abc_text_select_handle_right_mtrl_light = 0x7f070055;
		abc_textfield_activated_mtrl_alpha = 0x7f070056;
		abc_textfield_default_mtrl_alpha = 0x7f070057;
		abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
		abc_textfield_search_default_mtrl_alpha = 0x7f070059;
		// Last assignment; a new blank final added to the field list needs a matching line in this
		// block.
		abc_textfield_search_material = 0x7f07005a;
	}
}
