/*
 * Drawable resource ids: one raw integer and one named reference.
 */
package app.calendar;

public abstract class DrawableIds {
    public static int drawableOne = 2131230877;

    public static int activeBackground = R.drawable.active_background;
}
