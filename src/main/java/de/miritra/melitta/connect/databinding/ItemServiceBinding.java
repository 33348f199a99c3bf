/*
 * Holds typed references to the views of the item_service layout under a LinearLayout root: a
 * button, an image and three text views (description, phone and title). The inflate methods create
 * the view tree and pass its root to bind. bind fetches the five children by id in order, stops at
 * the first one that is absent, and throws with that id's resource name. Otherwise it returns a
 * binding whose public fields point straight at those views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/item_service.xml. */
public final class ItemServiceBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button button;
  @NonNull public final TextView description;
  @NonNull public final ImageView image;
  @NonNull public final TextView phone;
  @NonNull public final TextView title;

  private ItemServiceBinding(LinearLayout rootView, Button button, TextView description, ImageView image, TextView phone, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.phone = phone;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets fitting layout params. It is not
    // attached at this point.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // Attaching is opt-in, and it needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // On a break out of this block, id holds the id whose lookup returned null, because each id is
    // assigned just before its lookup. For example, if phone is absent, the button, description
    // and image lookups succeed, id is set to R.id.phone, the break skips title, and the message
    // names phone.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ItemServiceBinding((LinearLayout) rootView, button, description, image, phone, title);
    }
    // getResourceName returns the full name, in the form package:id/entry, which makes the missing
    // entry easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
