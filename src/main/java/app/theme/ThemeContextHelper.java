package app.theme;

import de.miritra.melitta.connect.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Helper class for obtaining a themed context.
 */
public abstract class ThemeContextHelper {
  /**
   * Returns the given context unchanged when no overlay theme is set or it already carries that
   * theme; otherwise wraps it and applies the theme style.
   */
  public static Context createThemedContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    int themeResId = a.getResourceId(0, 0);
    a.recycle();

    // Checking if theme context already exists.
    boolean themeContextExists = false;
    if (context instanceof ContextThemeWrapper) {
      // Only a context that is itself an overlay with the same theme id is reused, so repeated
      // calls never stack wrappers.
      themeContextExists = ((ContextThemeWrapper) context).getThemeResId() == themeResId;
    }

    if (themeResId == 0 || themeContextExists) {
      // No overlay theme, or the context already uses it.
      return context;
    }

    // Create themed context.
    ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);
    // Read from the original context, not the wrapper, so the theme attributes come from the
    // caller's view attributes.
    a = context.obtainStyledAttributes(attrs, themeAttrs);
    int themeId = a.getResourceId(0, 0);
    int fallbackThemeId = a.getResourceId(1, 0);
    a.recycle();

    if (themeId == 0) {
      themeId =
          fallbackThemeId; // First attribute is missing, use the second attribute as a fallback.
    }
    // A zero id means neither attribute was set, so no style is applied.
    if (themeId != 0) {
      themedContext.getTheme().applyStyle(themeId, true);
    }
    return themedContext;
  }

  /**
   * Order matters: index 0 is read first and index 1 only as a fallback.
   */
  public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
  public static final int[] styleAttrs = {R.attr.materialThemeOverlay};
}
