/*
 * Colour resource ids; ScreenUtils.setTransparentStatusBar reads colorFirst for the status bar
 * colour.
 */
package app.calendar;

public abstract class ColorIds {
    public static int colorFirst = 2131099713;
    public static int colorSecond = 2131099716;

    public static int cellBackground = R.color.cell_background;
}
