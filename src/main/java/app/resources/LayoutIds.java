/*
 * Holds integer ids for named layouts, in the same shape as the drawable holder: an abstract class
 * of static finals, some given a value in the declaration and the rest assigned in a static block.
 * Every value shares the upper bits 0x7f0c and rises down the list. Only the fields with a value
 * in the declaration are compile-time constants, which callers can use as switch case labels and
 * which are copied into their classes when compiled.
 */
package app.resources;

public abstract class LayoutIds {
	/**
	 * Blank final, set to 0x7f0c0000 in the static block; the first read of any such field runs
	 * that block.
	 */
	public static final int abc_action_bar_title_item;
	/**
	 * Constant 0x7f0c0001, which is 0x7f0c0000 plus 1, so it follows the blank final above.
	 */
	public static final int abc_action_bar_up_container = 0x7f0c0001;
	public static final int abc_action_menu_item_layout;
	public static final int abc_action_menu_layout;
	public static final int abc_action_mode_bar = 0x7f0c0004;
	public static final int abc_action_mode_close_item_material;
	public static final int abc_activity_chooser_view = 0x7f0c0006;
	public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
	public static final int abc_alert_dialog_material = 0x7f0c0009;
	public static final int abc_alert_dialog_title_material = 0x7f0c000a;
	public static final int abc_cascading_menu_item_layout;
	public static final int abc_dialog_title_material;
	public static final int abc_expanded_menu_layout;
	public static final int abc_list_menu_item_checkbox;
	public static final int abc_list_menu_item_icon;
	public static final int abc_list_menu_item_layout;
	public static final int abc_list_menu_item_radio;
	public static final int abc_popup_menu_header_item_layout;
	public static final int abc_popup_menu_item_layout;
	public static final int abc_screen_content_include = 0x7f0c0014;
	public static final int abc_screen_simple;
	public static final int abc_screen_simple_overlay_action_mode;
	public static final int abc_screen_toolbar;
	public static final int abc_search_dropdown_item_icons_2line;
	public static final int abc_search_view;
	public static final int abc_select_dialog_material = 0x7f0c001a;
	public static final int abc_tooltip;
	/**
	 * The low bits jump from 0x1b to 0x21 here, and again to 0x55 on the next line, so
	 * neighbouring fields are not always one apart.
	 */
	public static final int custom_dialog = 0x7f0c0021;
	public static final int notification_action = 0x7f0c0055;
	public static final int notification_action_tombstone = 0x7f0c0056;
	public static final int notification_template_custom_big = 0x7f0c0057;
	public static final int notification_template_icon_group = 0x7f0c0058;
	public static final int notification_template_part_chronometer = 0x7f0c0059;
	public static final int notification_template_part_time = 0x7f0c005a;
	public static final int select_dialog_item_material = 0x7f0c0076;
	public static final int select_dialog_multichoice_material = 0x7f0c0077;
	public static final int select_dialog_singlechoice_material = 0x7f0c0078;
	/**
	 * Blank final with the highest value, 0x7f0c007b, set as the last line of the static block.
	 */
	public static final int support_simple_spinner_dropdown_item;

	static {
		// Each blank final above gets exactly one assignment here, in declaration order; a missing
		// line is a compile error, because a blank static final must be assigned by the end of
		// class initialization.
		abc_action_bar_title_item = 0x7f0c0000;
		abc_action_menu_item_layout = 0x7f0c0002;
		abc_action_menu_layout = 0x7f0c0003;
		abc_action_mode_close_item_material = 0x7f0c0005;
		abc_cascading_menu_item_layout = 0x7f0c000b;
		abc_dialog_title_material = 0x7f0c000c;
		abc_expanded_menu_layout = 0x7f0c000d;
		abc_list_menu_item_checkbox = 0x7f0c000e;
		abc_list_menu_item_icon = 0x7f0c000f;
		abc_list_menu_item_layout = 0x7f0c0010;
		abc_list_menu_item_radio = 0x7f0c0011;
		abc_popup_menu_header_item_layout = 0x7f0c0012;
		abc_popup_menu_item_layout = 0x7f0c0013;
		abc_screen_simple = 0x7f0c0015;
		abc_screen_simple_overlay_action_mode = 0x7f0c0016;
		abc_screen_toolbar = 0x7f0c0017;
		abc_search_dropdown_item_icons_2line = 0x7f0c0018;
		abc_search_view = 0x7f0c0019;
		abc_tooltip = 0x7f0c001b;
		support_simple_spinner_dropdown_item = 0x7f0c007b;
	}
}
