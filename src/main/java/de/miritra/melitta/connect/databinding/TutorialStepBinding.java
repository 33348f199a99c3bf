/*
 * Holds typed references to the views of the tutorial_step layout: a LinearLayout root with an
 * image and a text. The inflate methods create the view tree and pass its root to bind. bind looks
 * up the image and then the text, throws with the first missing id's resource name, and otherwise
 * returns a binding whose public fields point at the two views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/tutorial_step.xml. */
public final class TutorialStepBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView image;
  @NonNull public final TextView text;

  private TutorialStepBinding(LinearLayout rootView, ImageView image, TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params. It is attached below only
    // on request.
    View root = inflater.inflate(R.layout.tutorial_step, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialStepBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was not
    // found. For example, if image is absent, id is R.id.image and text is never looked up.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new TutorialStepBinding((LinearLayout) rootView, image, text);
    }
    // getResourceName yields the full name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
