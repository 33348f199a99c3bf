/*
 * Binds the recipe-save layout, rooted in a ConstraintLayout, to five child views: a CheckBox, a
 * SimpleDraweeView, a plain View, a TextView and an EditText. inflate creates the tree and hands
 * it to bind. bind finds each child by id in declaration order and throws an exception naming the
 * first absent id instead of returning a partial binding.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_freestyle_recipe_save.xml. */
public final class FragmentFreestyleRecipeSaveBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final CheckBox favorite;
  @NonNull public final SimpleDraweeView image;
  /**
   * camera is filled from the id imageOverlay and add from the id imageLabel, so a search for
   * these field names will not find their ids in the layout.
   */
  @NonNull public final View camera;
  @NonNull public final TextView add;
  @NonNull public final EditText name;

  /**
   * Public, and it stores whatever it receives, so only instances made by bind are sure to have
   * non-null fields.
   */
  public FragmentFreestyleRecipeSaveBinding(ConstraintLayout rootView, CheckBox favorite, SimpleDraweeView image, View camera, TextView add, EditText name) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.image = image;
    this.camera = camera;
    this.add = add;
    this.name = name;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreestyleRecipeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreestyleRecipeSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes inflation here; adding to it happens separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_freestyle_recipe_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreestyleRecipeSaveBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.favorite;
      CheckBox favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // Declared as plain View, so any view class under imageOverlay is accepted; the other
      // lookups must match their declared types or throw ClassCastException.
      id = R.id.imageOverlay;
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      id = R.id.imageLabel;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentFreestyleRecipeSaveBinding((ConstraintLayout) rootView, favorite, image, camera, add, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
