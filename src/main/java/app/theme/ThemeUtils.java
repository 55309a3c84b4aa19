/*
 * Reads colors, drawables, dimensions and text appearances from styled attribute arrays and the
 * context's theme and configuration. Colors and drawables go through AppCompatResources when the
 * attribute names a non-zero resource id, and fall back to the array's own getter. Dimensions that
 * point at a theme attribute are resolved through the theme. Text sizes in sp are turned into
 * pixels without the user's font scale, and font-scale checks compare the configuration's
 * fontScale with fixed thresholds.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

/**
 * These helpers read styled attributes, trying an AppCompatResources lookup first wherever a resource
 * id is present.
 */
public abstract class ThemeUtils {

    /**
     * The AppCompatResources result is used only if the attribute has a non-zero resource id and
     * the lookup is non-null. An inline color value, or a failed lookup, falls through to
     * typedArray.getColorStateList, which returns null when the attribute is absent.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorList != null) {
                    return colorList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same steps as getColorStateList, but reading from a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray tintTypedArray, int index) {
        if (tintTypedArray.hasValue(index)) {
            int resourceId = tintTypedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorList != null) {
                    return colorList;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }

    // TypedValue.getComplexUnit() is only used from API 22 on
    private static int getComplexUnit(TypedValue typedValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return typedValue.getComplexUnit();
        } else {
            // On older versions the unit is taken from data by shifting with COMPLEX_UNIT_SHIFT
            // and masking with COMPLEX_UNIT_MASK.
            return (typedValue.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK;
        }
    }

    public static int getDimensionPixelSizeCompat(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue value = new TypedValue();

        // For TypedValue.TYPE_ATTRIBUTE, data holds an attribute id, which is resolved
        // through the context's theme.
        if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // A one-element attribute array, so the resolved dimension is read at index 0.
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue);
            // The obtained array is recycled before returning.
            themeArray.recycle();
            return dimensionPixelSize;
        } else {
            return typedArray.getDimensionPixelSize(index, defaultValue);
        }
    }

    /**
     * Same lookup order as the color helpers. A missing attribute falls back to
     * typedArray.getDrawable.
     */
    public static Drawable getDrawableCompat(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * Only the first index is checked. The fallback is returned even if it holds no value.
     */
    static int resolveAttrIndex(TypedArray typedArray, int index, int fallbackIndex) {
        if (typedArray.hasValue(index)) {
            return index;
        }
        return fallbackIndex;
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }

    public static int getThemeDimensionPixelSize(Context context, int attr, int defaultValue) {
        // An attr of 0 means there is nothing to resolve, so no array is obtained.
        if (attr == 0) {
            return defaultValue;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attr, com.google.android.material.R.styleable.TextAppearance);
        TypedValue value = new TypedValue();
        boolean hasValue = typedArray.getValue(com.google.android.material.R.styleable.TextAppearance_android_textSize, value);
        // The size has already been copied into value, so recycling here does not lose it.
        typedArray.recycle();
        if (!hasValue) {
            return defaultValue;
        }
        // An sp size is scaled by density only, so the user's font scale
        // has no effect. For example, 14sp at density 2.0 gives 28 px.
        if (getComplexUnit(value) == TypedValue.COMPLEX_UNIT_SP) {
            float dimension = TypedValue.complexToFloat(value.data);
            float density = context.getResources().getDisplayMetrics().density;
            return Math.round(dimension * density);
        }
        // Other units use the standard conversion. For example, 10dp at density 2.0 gives 20 px.
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    public static boolean isLargeFont(Context context) {
        // The two thresholds overlap: a fontScale of 2.0 counts as both large and extra large,
        // while 1.5 is only large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

}
