package com.raltenia.ycsuperclip.Utils;

/**
 * State shared by the screens and the float ball's actions.
 */
public class FinalData {
    /**
     * True while one of the app's BaseActivity screens is resumed.
     */
    public static boolean isapp = false;
    /**
     * Continuous copy: whether the last rectangle (1) / full-screen (2) capture was a successful
     * continuous copy, and the text gathered so far.
     */
    public static boolean iscoiled1 = false;
    public static boolean iscoiled2 = false;
    public static String coiledtext1 = "";
    public static String coiledtext2 = "";
}
