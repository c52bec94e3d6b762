/*
 * Re-exposes layout resource ids from the generated R.layout class as public static final int
 * fields of LayoutIds. There is one field per layout, and each field has exactly the name of its
 * resource. Other code can then reach a layout id through this class instead of through R
 * directly. Each field holds the same value as the R.layout constant it copies. A layout listed
 * here must exist as a resource, or the R.layout reference will not compile.
 */
package jp.co.weltalin.android.lib.powerconnect;

/**
 * resource/R.java の layout の id 定数を相対参照するための定義
 */
public final class LayoutIds {

  /**
   * The fields from here through support_simple_spinner_dropdown_item copy layouts whose names
   * carry the abc_, select_dialog_ and support_ prefixes. Removing or renaming one of those
   * resources means removing or renaming its field here too.
   */
  public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;

  public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;

  public static final int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;

  public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;

  public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;

  public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;

  public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;

  public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;

  public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;

  public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;

  public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;

  public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;

  public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;

  public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;

  public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;

  public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;

  public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;

  public static final int abc_screen_content_include = R.layout.abc_screen_content_include;

  public static final int abc_screen_simple = R.layout.abc_screen_simple;

  public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;

  public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;

  public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;

  public static final int abc_search_view = R.layout.abc_search_view;

  public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;

  public static final int abc_simple_dropdown_hint = R.layout.abc_simple_dropdown_hint;

  public static final int select_dialog_item_material = R.layout.select_dialog_item_material;

  public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;

  public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;

  public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

  /**
   * The notification_ layouts form a separate group from here on. They follow the same rule: the
   * value is the R.layout constant of the identical name.
   */
  public static final int notification_media_action = R.layout.notification_media_action;

  public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;

  public static final int notification_template_big_media = R.layout.notification_template_big_media;

  public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;

  public static final int notification_template_lines = R.layout.notification_template_lines;

  public static final int notification_template_media = R.layout.notification_template_media;

  public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

  public static final int notification_template_part_time = R.layout.notification_template_part_time;

  /**
   * These last two entries are the only campaign-named layouts in this class. Keep each field name
   * equal to its resource name, so that a search for either one finds the other.
   */
  public static final int activity_campaign_dialog = R.layout.activity_campaign_dialog;

  public static final int dialog_campaign = R.layout.dialog_campaign;
}
