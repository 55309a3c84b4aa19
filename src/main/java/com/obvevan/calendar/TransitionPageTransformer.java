/*
 * Animates ViewPager pages during a swipe in one of five styles chosen by an integer in the
 * constructor. transformPage gets each page's offset from the centre (0 centred, -1 and 1 one page
 * away); DEPTH, ZOOM and SLIDE_OVER compute alpha, scale and horizontal translation and apply them
 * together at the end, where a page outside their range falls back to 1, 1 and 0. FADE and FLOW
 * return early and set only alpha and clickability, or Y rotation.
 */
package com.obvevan.calendar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TransitionPageTransformer implements ViewPager.PageTransformer
{
    private final TransitionPageTransformer.TransformType transformType;

    @Override
    public void transformPage(View page, float position)
    {
        float alpha = 1f;
        float scaleFactor = 1f;
        float translateX = 0f;
        switch (transformType)
        {
            case FADE:
                // Pages a full width away or more are hidden and stop taking clicks; in between,
                // alpha falls linearly, so 0.3 gives 0.7.
                if (position <= -1.0f || position >= 1.0f)
                {
                    page.setAlpha(0);
                    page.setClickable(false);
                }
                else if (position == 0)
                {
                    page.setAlpha(1);
                    page.setClickable(true);
                }
                else
                {
                    page.setAlpha(1 - Math.abs(position));
                }
                return;

            case DEPTH:
                // Only the page coming in from the right changes: at 0.5 it scales to 0.875, fades
                // to 0.5 and is shifted back by half its width, cancelling the swipe's own
                // movement.
                if (position > 0 && position < 1)
                {
                    scaleFactor = 0.75f + (1 - Math.abs(position)) * 0.25f;
                    translateX = page.getWidth() * -position;
                    alpha = 1 - position;
                }
                break;

            case ZOOM:
                if (position >= -1f && position <= 1f)
                {
                    // Scale stops at 0.85 once the page is 0.15 away; at 0.1 it is 0.9, and alpha
                    // is 0.5 + 0.05 / 0.15 * 0.5, about 0.667.
                    scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
                    float vAlignOffset = (1 - scaleFactor) * page.getHeight() / 2;
                    float hAlignOffset = (1 - scaleFactor) * page.getWidth() / 2;
                    // The offsets pull the shrunk page back toward the centre, using the margins
                    // the scaling leaves on both width and height.
                    translateX = position < 0 ? hAlignOffset - vAlignOffset / 2 : -hAlignOffset + vAlignOffset / 2;
                    alpha = 0.5f + (scaleFactor - 0.85f) / 0.14999998f * 0.5f;
                }
                break;

            case SLIDE_OVER:
                // Only the page leaving to the left changes: its scale goes from 1 toward 0.99 and
                // alpha down to 0.15, while a translation of abs(position) times the width holds
                // it in place as the next page slides over it.
                if (position < 0 && position > -1)
                {
                    scaleFactor = 0.99f + ((Math.abs(Math.abs(position) - 1)) * 0.00999999f);
                    alpha = Math.max(0.15f, 1 - Math.abs(position));
                    float pageWidth = -page.getWidth();
                    float translation = position * pageWidth;
                    translateX = (translation > pageWidth) ? translation : 0;
                }
                break;

            case FLOW:
                // At 0.5 the page turns -15 degrees about its Y axis.
                page.setRotationY(position * -30.0f);
                return;
        }

        page.setAlpha(alpha);
        page.setTranslationX(translateX);
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }

    public enum TransformType
    {
        FLOW, DEPTH, ZOOM, SLIDE_OVER, FADE
    }

    TransitionPageTransformer(int transformType)
    {
        // 0 to 4 map to the styles in this order; any other value falls back to FLOW.
        switch (transformType)
        {
            case 0:
                this.transformType = TransitionPageTransformer.TransformType.FLOW;
                break;
            case 1:
                this.transformType = TransitionPageTransformer.TransformType.DEPTH;
                break;
            case 2:
                this.transformType = TransitionPageTransformer.TransformType.ZOOM;
                break;
            case 3:
                this.transformType = TransitionPageTransformer.TransformType.SLIDE_OVER;
                break;
            case 4:
                this.transformType = TransitionPageTransformer.TransformType.FADE;
                break;
            default:
                this.transformType = TransitionPageTransformer.TransformType.FLOW;
        }
    }
}
