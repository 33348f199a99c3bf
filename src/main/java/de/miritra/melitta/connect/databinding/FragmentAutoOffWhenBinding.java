/*
 * Wraps an inflated fragment_auto_off_when view tree with a LinearLayout root, exposing a progress
 * bar, an OK button and a TimePicker field named tp. Inflation goes through the inflate overloads
 * into bind. bind resolves the three children by id in the order loading, okButton, tp. It returns
 * a binding only when all three are found and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_auto_off_when.xml. */
public final class FragmentAutoOffWhenBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ProgressBar loading;
  @NonNull public final Button okButton;
  @NonNull public final TimePicker tp;

  private FragmentAutoOffWhenBinding(LinearLayout rootView, ProgressBar loading, Button okButton, TimePicker tp) {
    this.rootView = rootView;
    this.loading = loading;
    this.okButton = okButton;
    this.tp = tp;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoOffWhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoOffWhenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The addView below performs the single optional
    // attach.
    View root = inflater.inflate(R.layout.fragment_auto_off_when, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoOffWhenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // A null lookup breaks out with id naming that view. With okButton missing, the message names
    // okButton, and tp is never searched.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.tp;
      TimePicker tp = ViewBindings.findChildViewById(rootView, id);
      if (tp == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentAutoOffWhenBinding((LinearLayout) rootView, loading, okButton, tp);
    }
    // The resource name of the id that broke the block goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
