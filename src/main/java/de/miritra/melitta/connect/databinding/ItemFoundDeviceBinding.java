/*
 * Binds item_found_device, a name text and a connected image under a ConstraintLayout root. bind
 * searches beneath the root for name, then connected, and throws a NullPointerException naming the
 * first id it cannot find. The public constructor also lets a caller assemble a binding from
 * existing views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_found_device.xml. */
public final class ItemFoundDeviceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView name;
  @NonNull public final ImageView connected;

  /**
   * Stores the views as passed, without the lookups or null checks bind performs.
   */
  public ItemFoundDeviceBinding(ConstraintLayout rootView, TextView name, ImageView connected) {
    this.rootView = rootView;
    this.name = name;
    this.connected = connected;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the view is added only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_found_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundDeviceBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // name is searched first, so when both views are absent the message names name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.connected;
      ImageView connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }
      // Throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemFoundDeviceBinding((ConstraintLayout) rootView, name, connected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
