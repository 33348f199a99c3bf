/*
 * Binds item_dashboard_coffee_recipe. container is the FrameLayout root itself, taken by cast.
 * image is the only view searched for, so a missing image is the only lookup failure bind can
 * report.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_dashboard_coffee_recipe.xml. */
public final class ItemDashboardCoffeeRecipeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout container;
  @NonNull public final ImageView image;

  private ItemDashboardCoffeeRecipeBinding(FrameLayout rootView, FrameLayout container, ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCoffeeRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCoffeeRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine unless attachToParent is true, when addView needs it.
    View root = inflater.inflate(R.layout.item_dashboard_coffee_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCoffeeRecipeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      // The root has to be cast rather than searched, since findChildViewById looks only among
      // descendants; a non-FrameLayout root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // container and rootView refer to the same object.
      return new ItemDashboardCoffeeRecipeBinding((FrameLayout) rootView, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
