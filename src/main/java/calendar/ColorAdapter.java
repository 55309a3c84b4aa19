/*
 * Supplies one plain coloured View for each entry of an Integer colour array, in array order, with
 * the position as the item id. New swatches are full width and 40dp tall. A recycled view keeps
 * its size and only gets the new colour.
 */
package calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** Colour swatches for a grid, one per colour, in the order given. */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final Integer[] colors;

    public ColorAdapter(Context context, Integer[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView;
        if (swatch == null) {
            swatch = new View(context);
            // Converts 40dp to pixels. A density of 2.0 gives 80 px, and the cast drops fractions,
            // so a density of 1.33 gives 53 px.
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        // The Integer is unboxed here, so a null entry in colors throws NullPointerException.
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
