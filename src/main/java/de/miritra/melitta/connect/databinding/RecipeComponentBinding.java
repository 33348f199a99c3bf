/*
 * Holds typed references to the views of the recipe_component layout: a LinearLayout root with a
 * FrameLayout container, a quantitySeekBar and a quantityText. The inflate methods build the view
 * tree and pass its root to bind. bind looks up the three children by id in order and throws for
 * the first one that is absent. Otherwise it returns a binding whose public fields callers use to
 * read or show the quantity.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/recipe_component.xml. */
public final class RecipeComponentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A FrameLayout found by id below the root, so it is a separate view from rootView.
   */
  @NonNull public final FrameLayout container;
  /**
   * A SeekBar, so callers get its position through getProgress and hear about changes through a
   * listener they set on it.
   */
  @NonNull public final SeekBar quantitySeekBar;
  @NonNull public final TextView quantityText;

  private RecipeComponentBinding(LinearLayout rootView, FrameLayout container, SeekBar quantitySeekBar, TextView quantityText) {
    this.rootView = rootView;
    this.container = container;
    this.quantitySeekBar = quantitySeekBar;
    this.quantityText = quantityText;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.recipe_component, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeComponentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, with quantitySeekBar absent, id is R.id.quantitySeekBar and quantityText is not
    // searched for.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.quantitySeekBar;
      SeekBar quantitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (quantitySeekBar == null) {
        break missingId;
      }
      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      // The root is cast last, so a missing child is reported before a wrong root type would raise
      // ClassCastException.
      return new RecipeComponentBinding((LinearLayout) rootView, container, quantitySeekBar, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
