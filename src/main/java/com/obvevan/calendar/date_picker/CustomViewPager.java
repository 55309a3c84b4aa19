package com.obvevan.calendar.date_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, under wrap_content, takes its height from one child instead of filling the
 * available space.
 */
public class CustomViewPager extends ViewPager
    {
    /**
     * Index of the child that sizes the pager. This class never changes it, so the first child is
     * always used.
     */
    private int measureChildIndex = 0;

    public CustomViewPager(Context context, AttributeSet attrs)
        {
        super(context, attrs);
        }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
        try
            {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            boolean wrapsHeight = (mode == MeasureSpec.AT_MOST);

            // only adjust when the height is bounded but not exact (wrap_content)
            if (wrapsHeight)
                {
                // set the exact height by using exact mode and the height of the child
                View firstChild = getChildAt(measureChildIndex);

                // With no child yet, the original height spec is left unchanged.
                if (firstChild != null)
                    {
                    // measure the child without a height constraint
                    firstChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    // finally, use the child's height as our new heightMeasureSpec
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(firstChild.getMeasuredHeight(), MeasureSpec.EXACTLY);
                    }
                }
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }

        // Runs even if the measurement above threw, so the pager is always measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
