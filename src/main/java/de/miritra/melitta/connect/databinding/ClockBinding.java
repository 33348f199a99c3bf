/*
 * Binds the clock layout: a FrameLayout root over a content LinearLayout, a ProgressBar, a
 * TimePicker and a save Button. inflate creates the layout unattached and passes it to bind, which
 * looks up the four views by id in order. bind constructs the binding only when all four are
 * present; otherwise a NullPointerException names the first absent id.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/clock.xml. */
public final class ClockBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, which none of the four lookups covers; it is the root view
   * passed to bind, cast.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final LinearLayout content;
  @NonNull public final ProgressBar progress;
  @NonNull public final TimePicker timePicker;
  @NonNull public final Button saveButton;

  private ClockBinding(FrameLayout rootView, LinearLayout content, ProgressBar progress, TimePicker timePicker, Button saveButton) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.timePicker = timePicker;
    this.saveButton = saveButton;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id on the failing view. With content and
    // progress present but no timePicker, the message names R.id.timePicker.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // Reached only when all four views are non-null, which is what lets the fields be @NonNull.
      return new ClockBinding((FrameLayout) rootView, content, progress, timePicker, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
