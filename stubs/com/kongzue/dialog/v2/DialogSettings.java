// Stand-in for kongzue Dialog v2 (DialogSettings): the global dialog settings the app sets.
package com.kongzue.dialog.v2;

/**
 * The library styles its dialogs by these fields; this stub only stores them.
 */
public class DialogSettings {

    public static final int TYPE_MATERIAL = 0;
    public static final int TYPE_IOS = 1;

    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;

    public static boolean use_blur = false;
    public static int type = TYPE_MATERIAL;
    public static int tip_theme = THEME_LIGHT;
    public static int dialog_theme = THEME_LIGHT;

    /**
     * 字号和颜色，-1 表示用默认值
     */
    public static int dialog_title_text_size = -1;
    public static int dialog_message_text_size = -1;
    public static int dialog_button_text_size = -1;
    public static int tip_text_size = -1;
    public static int dialog_menu_text_size = -1;
    public static int ios_normal_button_color = -1;
}
