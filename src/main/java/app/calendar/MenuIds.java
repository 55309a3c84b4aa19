/*
 * Menu resource ids: two raw integers and one named menu.
 */
package app.calendar;

public abstract class MenuIds {
    public static int menuOne = 2131623937;
    public static int menuTwo = 2131623938;

    public static int inputNoteMenu = R.menu.input_note_menu;
}
