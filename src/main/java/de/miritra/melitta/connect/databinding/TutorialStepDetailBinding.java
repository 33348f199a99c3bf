/*
 * Holds typed references to the views of the tutorial_step_detail layout: a ScrollView root with a
 * SimpleDraweeView image, a body text and a title text. The inflate methods build the view tree
 * and pass its root to bind. bind looks up the three children by id in order and throws, naming
 * the first one that is absent. Otherwise it returns a binding whose public fields point at those
 * views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/tutorial_step_detail.xml. */
public final class TutorialStepDetailBinding implements ViewBinding {
  /**
   * A ScrollView, so the content inside it can be scrolled when it is taller than the screen.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView text;
  @NonNull public final TextView title;

  private TutorialStepDetailBinding(ScrollView rootView, SimpleDraweeView image, TextView text, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.tutorial_step_detail, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialStepDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, and
    // later lookups are skipped. For example, if text is absent, id is R.id.text and title is
    // never searched for.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast last, after all three children are found, so a missing child is reported
      // before a wrong root type.
      return new TutorialStepDetailBinding((ScrollView) rootView, image, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
