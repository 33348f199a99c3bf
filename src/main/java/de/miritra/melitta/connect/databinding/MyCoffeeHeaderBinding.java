/*
 * Holds typed references to the views of the my_coffee_header layout: a ConstraintLayout root with
 * a SimpleDraweeView profilePhoto, a profileName text and an editButton ImageButton. The inflate
 * methods build the view tree and pass its root to bind. bind looks up the three children by id in
 * order and throws, naming the first absent id. Otherwise it returns a binding whose public fields
 * point at those views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/my_coffee_header.xml. */
public final class MyCoffeeHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final SimpleDraweeView profilePhoto;
  @NonNull public final TextView profileName;
  @NonNull public final ImageButton editButton;

  /**
   * Public, so a binding can also be built without bind. In that case nothing checks that the
   * views are non-null or that they belong to one layout.
   */
  public MyCoffeeHeaderBinding(ConstraintLayout rootView, SimpleDraweeView profilePhoto, TextView profileName, ImageButton editButton) {
    this.rootView = rootView;
    this.profilePhoto = profilePhoto;
    this.profileName = profileName;
    this.editButton = editButton;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCoffeeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoffeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for the root. Attaching is done separately,
    // and only on request.
    View root = inflater.inflate(R.layout.my_coffee_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoffeeHeaderBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is set just before each lookup, so a break leaves it naming the view that was not found.
    // For example, if profileName is absent, id is R.id.profileName and editButton is not looked
    // up.
    missingId: {
      id = R.id.profilePhoto;
      SimpleDraweeView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }
      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      // The root is cast only after all three lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new MyCoffeeHeaderBinding((ConstraintLayout) rootView, profilePhoto, profileName, editButton);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
