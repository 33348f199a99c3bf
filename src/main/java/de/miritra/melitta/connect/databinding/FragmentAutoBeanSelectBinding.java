/*
 * Wraps an inflated fragment_auto_bean_select view tree, exposing its RadioGroup and save button.
 * The inflate overloads feed the inflated root into bind. bind resolves radioGroup and then
 * tabSaveButton by id. It constructs the binding only if both are found, and otherwise throws a
 * NullPointerException with the first missing id's resource name.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_auto_bean_select.xml. */
public final class FragmentAutoBeanSelectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RadioGroup radioGroup;
  @NonNull public final Button tabSaveButton;

  private FragmentAutoBeanSelectBinding(LinearLayout rootView, RadioGroup radioGroup, Button tabSaveButton) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.tabSaveButton = tabSaveButton;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoBeanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBeanSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this step. Attaching happens, if requested, on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_auto_bean_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBeanSelectBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // When a lookup returns null, the break carries the current id to the message code after the
    // block. For example, if radioGroup resolves but tabSaveButton does not, the message names
    // tabSaveButton.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.tabSaveButton;
      Button tabSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tabSaveButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAutoBeanSelectBinding((LinearLayout) rootView, radioGroup, tabSaveButton);
    }
    // The resource name is looked up only on the failure path, after the block is left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
