/*
 * Wraps an inflated fragment_auto_off_after view tree whose ConstraintLayout root holds five
 * numbered radio buttons, a CardView, a RadioGroup, a progress bar, a further radio button and a
 * save button. Callers get a binding from inflate, which inflates the layout and calls bind. bind
 * resolves all ten children by id in declaration order. It builds the binding only when every
 * lookup succeeds; the first id that resolves to no view stops the sequence and is named in a
 * NullPointerException. The constructor is public, so a binding can also be built directly from
 * views the caller already has, without any lookup.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_auto_off_after.xml. */
public final class FragmentAutoOffAfterBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final RadioButton radioButton1;
  @NonNull public final RadioButton radioButton2;
  @NonNull public final RadioButton radioButton3;
  @NonNull public final RadioButton radioButton4;
  @NonNull public final RadioButton radioButton5;
  @NonNull public final CardView layout;
  @NonNull public final RadioGroup radioGroup;
  @NonNull public final ProgressBar progress;
  @NonNull public final RadioButton savedEnabled;
  @NonNull public final Button tabSaveButton;

  public FragmentAutoOffAfterBinding(ConstraintLayout rootView, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, CardView layout, RadioGroup radioGroup, ProgressBar progress, RadioButton savedEnabled, Button tabSaveButton) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.progress = progress;
    this.savedEnabled = savedEnabled;
    this.tabSaveButton = tabSaveButton;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoOffAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoOffAfterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent alone decides whether the root joins parent.
    View root = inflater.inflate(R.layout.fragment_auto_off_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoOffAfterBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Ten lookups run in a fixed order, radioButton1 through tabSaveButton, with id updated before
    // each. For example, if radioButton1 and radioButton2 resolve but radioButton3 does not, the
    // block exits with id set to R.id.radioButton3. The remaining seven children are never
    // searched.
    missingId: {
      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }
      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }
      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }
      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }
      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }
      // layout is typed as a CardView, so the view with this id must be a CardView.
      id = R.id.layout;
      CardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // savedEnabled is found and typed like the five numbered buttons, as a RadioButton.
      id = R.id.savedEnabled;
      RadioButton savedEnabled = ViewBindings.findChildViewById(rootView, id);
      if (savedEnabled == null) {
        break missingId;
      }
      id = R.id.tabSaveButton;
      Button tabSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tabSaveButton == null) {
        break missingId;
      }
      // All ten children were found. The root must be a ConstraintLayout for the cast, and
      // arguments follow the constructor's parameter order.
      return new FragmentAutoOffAfterBinding((ConstraintLayout) rootView, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, layout, radioGroup, progress, savedEnabled, tabSaveButton);
    }
    // Resolves the last id tried to its resource name. An id with no name makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
