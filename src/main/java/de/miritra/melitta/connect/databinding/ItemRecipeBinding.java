/*
 * Wraps the item_recipe layout, whose root is itself the single TextView exposed as label, so
 * binding needs no child lookup. inflate builds the view and passes it to bind, which checks and
 * casts it.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_recipe.xml. */
public final class ItemRecipeBinding implements ViewBinding {
  @NonNull private final TextView rootView;
  /**
   * The same object as rootView, exposed under a public name.
   */
  @NonNull public final TextView label;

  private ItemRecipeBinding(TextView rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeBinding bind(@NonNull View rootView) {
    // Fails straight away with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a TextView.
    TextView label = (TextView) rootView;
    return new ItemRecipeBinding((TextView) rootView, label);
  }
}
