/*
 * Small working replacement for the colour picker library's callback: the host activity
 * implements it and hears the picked colour.
 */
package colorpicker;

public interface ColorPickerListener {
    void onColorSelected(int color);
}
