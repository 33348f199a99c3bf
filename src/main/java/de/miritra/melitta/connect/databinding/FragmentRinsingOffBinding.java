/*
 * Binds the fragment_rinsing_off layout: a LinearLayout root with a SwitchCompat autoBeanSwitch, a
 * LinearLayout contentGroup and a TextView errorView. bind looks the three up below the root in
 * that order and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads create the tree and
 * route its root through bind, so both paths share that check.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_rinsing_off.xml. */
public final class FragmentRinsingOffBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SwitchCompat autoBeanSwitch;
  @NonNull public final LinearLayout contentGroup;
  @NonNull public final TextView errorView;

  private FragmentRinsingOffBinding(LinearLayout rootView, SwitchCompat autoBeanSwitch, LinearLayout contentGroup, TextView errorView) {
    this.rootView = rootView;
    this.autoBeanSwitch = autoBeanSwitch;
    this.contentGroup = contentGroup;
    this.errorView = errorView;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRinsingOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRinsingOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rinsing_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRinsingOffBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the failed view; if
    // autoBeanSwitch and contentGroup exist but errorView does not, the message names errorView.
    missingId: {
      id = R.id.autoBeanSwitch;
      SwitchCompat autoBeanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoBeanSwitch == null) {
        break missingId;
      }
      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast; it is a different object from contentGroup,
      // which is a LinearLayout found below it.
      return new FragmentRinsingOffBinding((LinearLayout) rootView, autoBeanSwitch, contentGroup, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
