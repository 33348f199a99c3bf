/*
 * Holds typed references to the views of the item_prepare_coffee layout: a LinearLayout root that
 * also serves as the container field, two text views and an image. The inflate methods build the
 * view tree and pass its root to bind. bind looks up each child by id in a fixed order and either
 * returns the filled binding or throws, naming the first id it could not find. Callers then use
 * the public fields instead of searching the tree themselves.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_prepare_coffee.xml. */
public final class ItemPrepareCoffeeBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout container;
  @NonNull public final TextView description;
  @NonNull public final ImageView image;
  @NonNull public final TextView title;

  private ItemPrepareCoffeeBinding(LinearLayout rootView, LinearLayout container, TextView description, ImageView image, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrepareCoffeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrepareCoffeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params that suit that parent.
    // Attaching is left to the next step, so it only happens when the caller asks for it.
    View root = inflater.inflate(R.layout.item_prepare_coffee, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrepareCoffeeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      // The container field is the root itself, not a child. This cast runs before any lookup, so
      // a root that is not a LinearLayout throws ClassCastException even when every child exists.
      LinearLayout container = (LinearLayout) rootView;
      // Each id is stored before its lookup, so after a break the id names the view that was not
      // found. The lookups stop at the first gap. For example, with description and image present
      // but title absent, id ends as R.id.title and only title is reported.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ItemPrepareCoffeeBinding((LinearLayout) rootView, container, description, image, title);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, so the message
    // points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
