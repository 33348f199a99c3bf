/*
 * Holds typed references to the views of the profile_item layout: a LinearLayout root with an
 * active SwitchCompat, a SimpleDraweeView image and a name text. The inflate methods create the
 * view tree and pass its root to bind. bind looks up the three children by id in order and throws,
 * naming the first absent id. Otherwise it returns a binding whose public fields point at those
 * views.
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
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/profile_item.xml. */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A SwitchCompat, so its on or off state is read and set through the compound-button API.
   */
  @NonNull public final SwitchCompat active;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView name;

  private ProfileItemBinding(LinearLayout rootView, SwitchCompat active, SimpleDraweeView image, TextView name) {
    this.rootView = rootView;
    this.active = active;
    this.image = image;
    this.name = name;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. It is attached below
    // only when asked.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each id is set just before its lookup, so a break leaves id naming the missing view, and
    // later lookups are skipped. For example, if active is absent, id stays R.id.active and
    // neither image nor name is searched for.
    missingId: {
      id = R.id.active;
      SwitchCompat active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ProfileItemBinding((LinearLayout) rootView, active, image, name);
    }
    // The resource name comes back in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
