/*
 * Binds the fragment_preparation layout: a LinearLayout root with a cancel Button, an ImageView, a
 * message TextView and a ProgressBar, each found by its id. bind looks these up in field order
 * (cancelButton, image, message, progressBar) and stops at the first one that is missing. It then
 * throws a NullPointerException with that view's resource name. All four must be present for a
 * binding to be built, and both inflate overloads feed a freshly inflated root into this same
 * check.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_preparation.xml. */
public final class FragmentPreparationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button cancelButton;
  @NonNull public final ImageView image;
  @NonNull public final TextView message;
  @NonNull public final ProgressBar progressBar;

  private FragmentPreparationBinding(LinearLayout rootView, Button cancelButton, ImageView image, TextView message, ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.image = image;
    this.message = message;
    this.progressBar = progressBar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreparationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_preparation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreparationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Order decides which id is reported: with image and progressBar both missing, the break
    // happens at image, so the message names image and progressBar is never checked.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // All four lookups succeeded; the root cast fails with ClassCastException if the top view is
      // not a LinearLayout.
      return new FragmentPreparationBinding((LinearLayout) rootView, cancelButton, image, message, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
