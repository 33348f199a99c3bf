/*
 * Holds typed references to the views of the my_coffee_recipe layout: a ConstraintLayout root, a
 * ConstraintLayout child found by the id container, and a recipeIcon image. The inflate methods
 * build the view tree and pass its root to bind. bind finds the two children in order and throws,
 * naming the first one that is absent. Otherwise it returns a binding with them in its public
 * fields.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/my_coffee_recipe.xml. */
public final class MyCoffeeRecipeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  /**
   * Found by id below the root, so it is a separate view from rootView, even though both are
   * ConstraintLayouts.
   */
  @NonNull public final ConstraintLayout container;
  @NonNull public final ImageView recipeIcon;

  /**
   * Public, so a binding can be created directly with any views, and none of the checks in bind
   * are applied.
   */
  public MyCoffeeRecipeBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView recipeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.recipeIcon = recipeIcon;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoffeeRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoffeeRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching follows below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.my_coffee_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoffeeRecipeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, with container absent, id is R.id.container and recipeIcon is never searched for.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.recipeIcon;
      ImageView recipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (recipeIcon == null) {
        break missingId;
      }
      // The root is cast last, after both children are found.
      return new MyCoffeeRecipeBinding((ConstraintLayout) rootView, container, recipeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
