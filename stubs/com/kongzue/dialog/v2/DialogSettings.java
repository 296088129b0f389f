// Stand-in for the Kongzue DialogV2 settings (not served here): the app's look choices, kept as set.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
