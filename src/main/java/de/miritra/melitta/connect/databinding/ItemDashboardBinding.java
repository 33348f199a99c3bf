/*
 * Binds item_dashboard: an activation instructions text, an image and a title under a LinearLayout
 * root. inflate creates the tree and bind resolves the three views beneath the root in order. At
 * the first absent view it throws a NullPointerException carrying that view's resource name. Every
 * field of a binding returned from bind is therefore non-null.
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

/** View binding of res/layout/item_dashboard.xml. */
public final class ItemDashboardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView activationInstructions;
  @NonNull public final ImageView imageView;
  @NonNull public final TextView title;

  private ItemDashboardBinding(LinearLayout rootView, TextView activationInstructions, ImageView imageView, TextView title) {
    this.rootView = rootView;
    this.activationInstructions = activationInstructions;
    this.imageView = imageView;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes the layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // The order is activationInstructions, imageView, title. With imageView absent, the first
    // lookup succeeded, id holds R.id.imageView, and the message names it.
    missingId: {
      id = R.id.activationInstructions;
      TextView activationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (activationInstructions == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Throws ClassCastException for any root that is not a LinearLayout, even when all three
      // views were found.
      return new ItemDashboardBinding((LinearLayout) rootView, activationInstructions, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
