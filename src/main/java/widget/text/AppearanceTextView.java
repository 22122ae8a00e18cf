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
            // A TYPE_ATTRIBUTE value is a reference to a theme attribute, so it must be
            // resolved through the theme rather than read directly.
            if (!attributes.getValue(index, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
                size = attributes.getDimensionPixelSize(index, -1);
            } else {
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeAttributes.getDimensionPixelSize(0, -1);
                themeAttributes.recycle();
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
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            int lineHeight = readDimensionPixelSize(getContext(), appearance,
                    com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight,
                    com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight);
            appearance.recycle();
            // A negative result means neither line height attribute held a dimension, so the
            // current line height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public AppearanceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
