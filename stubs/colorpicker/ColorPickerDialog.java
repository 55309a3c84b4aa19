/*
 * Small working replacement for the colour picker library's dialog: a grid of colour swatches;
 * a tap hands the colour to the host activity's onColorSelected and closes the dialog.
 */
package colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import app.calendar.CalendarNames;
import calendar.ColorAdapter;

public class ColorPickerDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Integer[] colors = CalendarNames.colorList;
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(5);
        grid.setAdapter(new ColorAdapter(requireContext(), colors));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() instanceof ColorPickerListener) {
                ((ColorPickerListener) getActivity()).onColorSelected(colors[position]);
            }
            dismiss();
        });
        return new AlertDialog.Builder(requireContext()).setView(grid).create();
    }
}
