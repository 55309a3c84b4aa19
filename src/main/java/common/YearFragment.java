/*
 * Builds one page of a pager of years. newInstance stores the page position in the fragment
 * arguments, and onCreateView reads it back to title the page and to wire up the month grid. Each
 * grid cell shows a month name from ArrayIds.monthNames, painted with the matching entry of
 * ColorPalette.monthColors and drawn in white text.
 */
package common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevan.calendar.YearActivity;

import app.calendar.ArrayIds;
import app.calendar.ColorPalette;
import app.calendar.LayoutIds;
import app.calendar.ViewIds;

/**
 * One year page of YearActivity: the twelve months of year position + 1. Tapping a month hands
 * the page position and the month to YearActivity.loadYear.
 */
public class YearFragment extends Fragment
{
    public static YearFragment newInstance(int position)
    {
        YearFragment fragment = new YearFragment();
        Bundle args = new Bundle();
        // The key "sn" must match the one read in onCreateView. Fragment arguments survive
        // re-creation, so the position is not kept in a field.
        args.putInt("sn", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragmentYear, container, false);
        final int position = getArguments().getInt("sn");
        ((TextView) view.findViewById(ViewIds.yearTitle)).setText(String.valueOf(position + 1));
        GridView grid = (GridView) view.findViewById(ViewIds.yearGrid);
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(ArrayIds.monthNames))
        {
            @Override
            public View getView(int month, View convert, ViewGroup parent)
            {
                View cell = super.getView(month, convert, parent);
                // The cell position indexes monthColors directly, so that array needs at least as
                // many entries as monthNames; otherwise this line throws.
                cell.setBackgroundColor(ColorPalette.monthColors[month]);
                ((TextView) cell).setTextColor(Color.WHITE);
                return cell;
            }
        });
        // The page position is passed on, not the displayed year number. The cast assumes the host
        // is a YearActivity.
        grid.setOnItemClickListener((parent, cell, month, id) -> ((YearActivity) getActivity()).loadYear(position, month));
        return view;
    }
}
