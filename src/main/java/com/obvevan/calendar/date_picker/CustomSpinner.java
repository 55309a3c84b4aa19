package com.obvevan.calendar.date_picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that also notifies its OnItemSelectedListener when the already selected item is selected again.
 */
public class CustomSpinner extends AppCompatSpinner
    {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        }

    /**
     * Checks whether the position is already selected before calling the super method;
     * if it is, the onItemSelectedListener is called here.
     */
    @Override
    public void setSelection(int position) {
        // Must be read before super.setSelection changes the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        // The listener also fires on reselection, so it must tolerate repeated calls with the same
        // position.
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null)
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same check as the one-argument overload, captured before super changes the position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() != null)
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
    }
