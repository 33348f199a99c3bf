/*
 * Wraps an inflated dialog_manage_profile view tree, exposing a profile image view and a profile
 * name text view. Both inflate overloads end in bind. bind resolves the two children by id, image
 * first, and creates the binding only if both are present. If either is absent, it throws a
 * NullPointerException whose message carries that child's resource name.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/dialog_manage_profile.xml. */
public final class DialogManageProfileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SimpleDraweeView profileImage;
  @NonNull public final TextView profileName;

  private DialogManageProfileBinding(LinearLayout rootView, SimpleDraweeView profileImage, TextView profileName) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the root can be added to parent only once, by
    // addView below.
    View root = inflater.inflate(R.layout.dialog_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageProfileBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id follows the lookup in progress. A break leaves it naming the view that was not found; if
    // profileImage is missing, profileName is not searched.
    missingId: {
      id = R.id.profileImage;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      // Only reached when both children exist. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DialogManageProfileBinding((LinearLayout) rootView, profileImage, profileName);
    }
    // getResourceName produces the readable name used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
