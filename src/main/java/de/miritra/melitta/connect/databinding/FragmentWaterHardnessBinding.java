/*
 * Maps fragment_water_hardness onto typed fields: a seek bar, two buttons, a check box and a
 * progress bar under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves the five views in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Lookups search only beneath the root, so the root itself never
 * fills one of these fields.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_water_hardness.xml. */
public final class FragmentWaterHardnessBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SeekBar bar;
  @NonNull public final Button button;
  @NonNull public final CheckBox checkBox;
  @NonNull public final Button confirmButton;
  @NonNull public final ProgressBar loadAnimation;

  private FragmentWaterHardnessBinding(LinearLayout rootView, SeekBar bar, Button button, CheckBox checkBox, Button confirmButton, ProgressBar loadAnimation) {
    this.rootView = rootView;
    this.bar = bar;
    this.button = button;
    this.checkBox = checkBox;
    this.confirmButton = confirmButton;
    this.loadAnimation = loadAnimation;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterHardnessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterHardnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so layout params come from parent while adding stays optional;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_water_hardness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterHardnessBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Lookups run bar, button, checkBox, confirmButton, loadAnimation. If checkBox is missing, bar
    // and button were found, id holds R.id.checkBox, and the exception message names that
    // resource; later views are never searched.
    missingId: {
      id = R.id.bar;
      SeekBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.loadAnimation;
      ProgressBar loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have already succeeded.
      return new FragmentWaterHardnessBinding((LinearLayout) rootView, bar, button, checkBox, confirmButton, loadAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
