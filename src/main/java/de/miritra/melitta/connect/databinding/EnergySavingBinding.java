/*
 * Wraps an inflated energy_saving view tree and gives typed handles to its button and turbo-mode
 * checkbox. The inflate overloads inflate the layout and pass the root to bind. bind finds both
 * children by id and returns a binding only when both are there. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/energy_saving.xml. */
public final class EnergySavingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button button;
  @NonNull public final CheckBox checkBoxTurboMode;

  private EnergySavingBinding(LinearLayout rootView, Button button, CheckBox checkBoxTurboMode) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxTurboMode = checkBoxTurboMode;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergySavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergySavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent then decides whether the root is added to parent.
    View root = inflater.inflate(R.layout.energy_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergySavingBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // button is looked up before checkBoxTurboMode. If both are missing, only button is named,
    // because the block is left at the first null.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.checkBoxTurboMode;
      CheckBox checkBoxTurboMode = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTurboMode == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout.
      return new EnergySavingBinding((LinearLayout) rootView, button, checkBoxTurboMode);
    }
    // Names the id that broke out of the block so the exception message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
