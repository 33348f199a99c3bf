/*
 * Binds the fragment_temperature layout: a LinearLayout root holding a LinearLayout contentGroup,
 * a TextView errorView, a RadioGroup temperatureGroup and a Button saveButton. bind looks them up
 * below the root in that order and builds the binding only when all four are found. The first
 * missing one ends the search with a NullPointerException naming its id. Both inflate overloads
 * inflate the layout and then go through bind, so the same check applies either way.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_temperature.xml. */
public final class FragmentTemperatureBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout contentGroup;
  @NonNull public final TextView errorView;
  @NonNull public final RadioGroup temperatureGroup;
  @NonNull public final Button saveButton;

  private FragmentTemperatureBinding(LinearLayout rootView, LinearLayout contentGroup, TextView errorView, RadioGroup temperatureGroup, Button saveButton) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.errorView = errorView;
    this.temperatureGroup = temperatureGroup;
    this.saveButton = saveButton;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the LinearLayout root; when
    // attachToParent is true, the root is added to parent right after, and parent then must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // For example, with contentGroup, errorView and temperatureGroup found but saveButton missing,
    // id ends as R.id.saveButton and that name is reported.
    missingId: {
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
      id = R.id.temperatureGroup;
      RadioGroup temperatureGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGroup == null) {
        break missingId;
      }
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // contentGroup is found below the root, so it is a different LinearLayout from the one cast
      // here.
      return new FragmentTemperatureBinding((LinearLayout) rootView, contentGroup, errorView, temperatureGroup, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
