/*
 * Binds item_export_contact: country, description and phone text views plus a SimpleDraweeView
 * image under a LinearLayout root. inflate creates the tree and bind looks up the four views
 * beneath the root in a fixed order. At the first absent view it throws a NullPointerException
 * whose message holds that view's resource name.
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

/** View binding of res/layout/item_export_contact.xml. */
public final class ItemExportContactBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView country;
  @NonNull public final TextView description;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView phone;

  private ItemExportContactBinding(LinearLayout rootView, TextView country, TextView description, SimpleDraweeView image, TextView phone) {
    this.rootView = rootView;
    this.country = country;
    this.description = description;
    this.image = image;
    this.phone = phone;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_export_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportContactBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Order is country, description, image, phone. If image is missing, country and description
    // were found, id is R.id.image, and phone is never searched.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.image;
      // The lookup result is cast to the declared type, so a view with this id of another class
      // fails with ClassCastException rather than a null.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemExportContactBinding((LinearLayout) rootView, country, description, image, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
