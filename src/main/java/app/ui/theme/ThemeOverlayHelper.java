package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.wellevex.pokamax.R;

import j.c_2;

/**
 * Wraps a context with the theme overlay set by the materialThemeOverlay attribute.
 */
public final class ThemeOverlayHelper {

    // Theme attributes applied on top of the overlay
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    // Attribute to extract the theme overlay resource
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns context unchanged when no overlay is set or when it is already a c_2 carrying the
     * same overlay. This avoids stacking the same overlay twice.
     */
    public static Context applyThemeOverlay(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        // Read the theme overlay from the view's attributes and default style
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no materialThemeOverlay was found in attrs or in the default style.
        int overlayThemeResId = a.getResourceId(0, 0);
        a.recycle();

        boolean alreadyWrapped = context instanceof c_2
                && ((c_2) context).a == overlayThemeResId;

        if (overlayThemeResId != 0 && !alreadyWrapped) {
            // Create a ThemeWrapper that has the specified theme overlay
            c_2 wrappedContext =
                    new c_2(context, overlayThemeResId);

            // Apply the android:theme or app:theme attribute directly to the wrapped theme
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            // Indexes follow the order of themeAttrs: 0 is android:theme and 1 is the app theme
            // attribute.
            int themeResId   = a.getResourceId(0, 0);
            int fallbackResId = a.getResourceId(1, 0);
            a.recycle();

            // android:theme wins, and the app attribute is only the fallback.
            if (themeResId == 0) themeResId = fallbackResId;
            if (themeResId != 0) {
                // force is true, so values from this theme replace those set by the overlay.
                wrappedContext.getTheme().applyStyle(themeResId, true);
            }

            return wrappedContext;
        } else {
            return context;
        }
    }
}
