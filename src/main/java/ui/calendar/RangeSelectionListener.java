/*
 * Receives the outcome of DateRangePickerDialog: an ordered start and end, or a cancellation.
 */
package ui.calendar;

import java.util.Calendar;

public interface RangeSelectionListener {
    void onRangeCancelled();

    void onRangeSelected(Calendar start, Calendar end);
}
