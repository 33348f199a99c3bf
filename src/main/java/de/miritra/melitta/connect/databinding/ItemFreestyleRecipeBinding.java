/*
 * Binds item_freestyle_recipe: a components text, a SimpleDraweeView image and a name text beneath
 * a LinearLayout root. container is the root itself. bind looks up components, casts the root, and
 * then looks up image and name. It throws a NullPointerException naming the first view it cannot
 * find.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_freestyle_recipe.xml. */
public final class ItemFreestyleRecipeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView components;
  @NonNull public final LinearLayout container;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView name;

  private ItemFreestyleRecipeBinding(LinearLayout rootView, TextView components, LinearLayout container, SimpleDraweeView image, TextView name) {
    this.rootView = rootView;
    this.components = components;
    this.container = container;
    this.image = image;
    this.name = name;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreestyleRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreestyleRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_freestyle_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreestyleRecipeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // If image is missing, id is R.id.image when the break runs, because components was already
    // found and the root cast had succeeded.
    missingId: {
      id = R.id.components;
      TextView components = ViewBindings.findChildViewById(rootView, id);
      if (components == null) {
        break missingId;
      }
      // The cast sits between lookups, so a non-LinearLayout root throws ClassCastException only
      // after components was found; if components is missing, the exception names components
      // instead.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // container and rootView are the same object.
      return new ItemFreestyleRecipeBinding((LinearLayout) rootView, components, container, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
