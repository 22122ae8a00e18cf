package widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

public final class AppearanceTextView extends AppCompatTextView {
    // Returns the first dimension found among the given indices, resolving theme attribute references.
    public static int readDimensionPixelSize(Context context, TypedArray attributes, int... indices) {
        int size = -1;
        // The loop stops at the first index that gives a non-negative size; -1 means no index held
        // a usable dimension.
        for (int position = 0; position < indices.length && size < 0; position++) {
            int index = indices[position];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, so it must be
            // resolved through the theme rather than read directly.
            if (!attributes.getValue(index, typedValue) || typedValue.type != 2) {
                size = attributes.getDimensionPixelSize(index, -1);
            } else {
                TypedArray obtainStyledAttributes2 = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = obtainStyledAttributes2.getDimensionPixelSize(0, -1);
                obtainStyledAttributes2.recycle();
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The line height is applied only when this boolean theme attribute resolves true; it
        // defaults to true when absent.
        if (MaterialAttributes.resolveBoolean(context, com.kset.pyp.R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            int lineHeight = readDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // A negative result means neither index 1 nor index 2 held a dimension, so the current
            // line height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public AppearanceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
