/*
 * Wraps an inflated coffee_machine_item view tree and gives typed handles to its image, name and
 * overlay views. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when all three are found.
 * Otherwise it throws, naming the first id in that order that has no view. The fields are final
 * and set only by the constructor, so a binding keeps pointing at the tree it was built from.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/coffee_machine_item.xml. */
public final class CoffeeMachineItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SimpleDraweeView image;
  @NonNull public final TextView name;
  @NonNull public final View overlay;

  private CoffeeMachineItemBinding(FrameLayout rootView, SimpleDraweeView image, TextView name, View overlay) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.overlay = overlay;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoffeeMachineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoffeeMachineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout parameters.
    // Attaching is done by the addView call below, so the root is added to the parent at most
    // once.
    View root = inflater.inflate(R.layout.coffee_machine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoffeeMachineItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if image and name are found but overlay is not, id is R.id.overlay when the block
    // exits, and the message names overlay.
    missingId: {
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
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Reaching here means all three lookups succeeded. The cast requires the root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new CoffeeMachineItemBinding((FrameLayout) rootView, image, name, overlay);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
