/*
 * Gives typed access to item_base_recipe. lay and rootView end up as the same LinearLayout object,
 * since bind casts the root for lay instead of searching for it. The icon and the title are looked
 * up beneath the root in that order, and either one missing makes bind throw a
 * NullPointerException naming that id.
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

/** View binding of res/layout/item_base_recipe.xml. */
public final class ItemBaseRecipeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout lay;
  @NonNull public final ImageView layoutIcon;
  @NonNull public final TextView title;

  private ItemBaseRecipeBinding(LinearLayout rootView, LinearLayout lay, ImageView layoutIcon, TextView title) {
    this.rootView = rootView;
    this.lay = lay;
    this.layoutIcon = layoutIcon;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; the inflate itself never attaches.
    View root = inflater.inflate(R.layout.item_base_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseRecipeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so a field that is the root itself
      // must be taken by cast; this throws ClassCastException for a non-LinearLayout root before
      // any lookup runs.
      LinearLayout lay = (LinearLayout) rootView;
      id = R.id.layoutIcon;
      ImageView layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }
      // Reached only after layoutIcon was found, so a failure from here on names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ItemBaseRecipeBinding((LinearLayout) rootView, lay, layoutIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
