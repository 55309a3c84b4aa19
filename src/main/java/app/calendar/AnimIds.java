package app.calendar;

/**
 * This is a non-final int, so it is read at use time and any class can reassign it.
 */
public abstract class AnimIds {
    public static int animOne = 2131623937;
    public static int animTwo = 2131623938;

    public static int inputNoteMenu = R.menu.input_note_menu;
}
