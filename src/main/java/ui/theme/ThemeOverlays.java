/*
 * Creates the context a view should inflate with when a materialThemeOverlay is set, layering the
 * view's own theme attribute over the overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, com.kset.pyp.R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {com.kset.pyp.R.attr.materialThemeOverlay};

    /**
     * Wraps context in a ContextThemeWrapper for the overlay set in OVERLAY_ATTRS. Context is returned
     * unchanged when no overlay is set or when it already carries that same overlay, so wrappers
     * never nest twice.
     */
    public static Context createOverlayContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A result of 0 means neither the attributes nor the default style set an overlay.
        int overlayResId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        boolean alreadyThemed = true;
        boolean isThemedContext = context instanceof ContextThemeWrapper;
        // A framework ContextThemeWrapper is not the androidx class checked here, so it never
        // counts as already themed.
        if (!isThemedContext || ((ContextThemeWrapper) context).getThemeResId() != overlayResId) {
            alreadyThemed = false;
        }
        if (overlayResId != 0 && !alreadyThemed) {
            Context themedContext = new ContextThemeWrapper(context, overlayResId);
            // Unlike the overlay lookup, this reads the attribute set alone, with no default style
            // or style resource.
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int themeResId = themeAttributes.getResourceId(0, 0);
            int appThemeResId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // android:theme wins, and the app's theme attribute is used only when it is absent, so
            // values 0 and X yield X.
            if (themeResId == 0) {
                themeResId = appThemeResId;
            }
            if (themeResId != 0) {
                // Forcing the style lets the view's theme override values the overlay already set.
                themedContext.getTheme().applyStyle(themeResId, true);
            }
            return themedContext;
        }
        return context;
    }
}
