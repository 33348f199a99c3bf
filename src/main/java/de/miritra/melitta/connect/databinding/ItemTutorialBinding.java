/*
 * Holds typed references to the views of the item_tutorial layout: a LinearLayout root with a
 * description text, a SimpleDraweeView image and a title text. The inflate methods create the view
 * tree and pass its root to bind. bind looks up the three children by id in order, throws for the
 * first one that is absent, and otherwise returns a binding with the views in its public fields.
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

/** View binding of res/layout/item_tutorial.xml. */
public final class ItemTutorialBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView description;
  /**
   * A SimpleDraweeView rather than a plain ImageView, so callers set its content through the
   * drawee API.
   */
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView title;

  private ItemTutorialBinding(LinearLayout rootView, TextView description, SimpleDraweeView image, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params of the root. Whether the root is attached is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the missing view. For
    // example, if image is absent, id is R.id.image and title is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast only here, after all three lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ItemTutorialBinding((LinearLayout) rootView, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
