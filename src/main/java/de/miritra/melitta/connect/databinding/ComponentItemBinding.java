/*
 * Wraps an inflated component_item view tree and exposes its label, remove button and
 * LimitedSeekBar as typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind searches the views under the root by id in the order label, removeButton, seekBar. It
 * returns a binding only if all three exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;
import de.miritra.melitta.connect.core.LimitedSeekBar;

/** View binding of res/layout/component_item.xml. */
public final class ComponentItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView label;
  @NonNull public final ImageButton removeButton;
  @NonNull public final LimitedSeekBar seekBar;

  private ComponentItemBinding(LinearLayout rootView, TextView label, ImageButton removeButton, LimitedSeekBar seekBar) {
    this.rootView = rootView;
    this.label = label;
    this.removeButton = removeButton;
    this.seekBar = seekBar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is decided by attachToParent
    // just below.
    View root = inflater.inflate(R.layout.component_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, id names
    // that view. If label is missing, the later lookups never run.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      id = R.id.seekBar;
      LimitedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ComponentItemBinding((LinearLayout) rootView, label, removeButton, seekBar);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
