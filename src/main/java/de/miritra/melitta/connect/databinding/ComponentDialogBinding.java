/*
 * Gives typed access to a component_dialog view tree whose root is itself a RadioGroup, so no
 * child lookups are done. The inflate overloads inflate the layout and hand the root to bind,
 * which casts it and wraps it.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/component_dialog.xml. */
public final class ComponentDialogBinding implements ViewBinding {
  @NonNull private final RadioGroup rootView;
  @NonNull public final RadioGroup content;

  private ComponentDialogBinding(RadioGroup rootView, RadioGroup content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDialogBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name in the message. Without this check it would
    // fail at a later step with a less clear error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // content and rootView refer to the same RadioGroup object. A root that is not a RadioGroup
    // throws ClassCastException at this cast.
    RadioGroup content = (RadioGroup) rootView;
    return new ComponentDialogBinding((RadioGroup) rootView, content);
  }
}
