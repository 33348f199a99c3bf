/*
 * Holds typed references to the views of the profile_dialog layout: a LinearLayout root with a
 * SimpleDraweeView image and an EditText nameInput. The inflate methods build the view tree and
 * pass its root to bind. bind looks up the image and then the input, throws with the first absent
 * id's resource name, and otherwise returns a binding whose public fields point at the two views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/profile_dialog.xml. */
public final class ProfileDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SimpleDraweeView image;
  /**
   * An EditText, so callers can both read the text the user typed and set it.
   */
  @NonNull public final EditText nameInput;

  private ProfileDialogBinding(LinearLayout rootView, SimpleDraweeView image, EditText nameInput) {
    this.rootView = rootView;
    this.image = image;
    this.nameInput = nameInput;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to produce fitting layout params. Attaching is done below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_dialog, parent, false);
    // An attach request with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    // For example, if nameInput is absent, id is R.id.nameInput and the message names it.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      // The root is cast only once both children are found.
      return new ProfileDialogBinding((LinearLayout) rootView, image, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
