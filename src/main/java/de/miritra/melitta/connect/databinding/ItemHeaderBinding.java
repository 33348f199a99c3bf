/*
 * Binds item_header: an entry view, an image and a title under a LinearLayout root. bind resolves
 * the three views beneath the root in that order. At the first one that is absent, it throws a
 * NullPointerException naming that id.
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

/** View binding of res/layout/item_header.xml. */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View entry;
  @NonNull public final ImageView image;
  @NonNull public final TextView title;

  private ItemHeaderBinding(LinearLayout rootView, View entry, ImageView image, TextView title) {
    this.rootView = rootView;
    this.entry = entry;
    this.image = image;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // If entry and image are found but title is not, id holds R.id.title and the message names
    // that resource.
    missingId: {
      id = R.id.entry;
      // entry is typed as plain View, so a view of any class with this id satisfies the lookup.
      View entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemHeaderBinding((LinearLayout) rootView, entry, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
