package app.lib.base.utils;

/**
 * Screen values kept for the dialogs; set at start by CommonUtils.setWindowDimensions.
 */
public class ConsentHolder {
    public static int screenWidth;
}
