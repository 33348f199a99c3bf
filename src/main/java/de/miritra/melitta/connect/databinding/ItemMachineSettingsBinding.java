/*
 * Binds item_machine_settings: a ConstraintLayout named layout, a description text, a
 * SimpleDraweeView image and a title text, all beneath a FrameLayout root. bind looks up the four
 * views in that order and throws a NullPointerException naming the first absent id. Because the
 * constructor is public, a caller can also build a binding from views it already holds.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_machine_settings.xml. */
public final class ItemMachineSettingsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ConstraintLayout layout;
  @NonNull public final TextView description;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView title;

  /**
   * Keeps the views exactly as passed; none of bind's lookups or null checks apply here.
   */
  public ItemMachineSettingsBinding(FrameLayout rootView, ConstraintLayout layout, TextView description, SimpleDraweeView image, TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; adding happens only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_machine_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachineSettingsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // layout is searched beneath the root, so it is a different view from rootView. If description
    // is missing, id holds R.id.description and image and title are never searched.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a FrameLayout, even after all four lookups
      // succeed.
      return new ItemMachineSettingsBinding((FrameLayout) rootView, layout, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
