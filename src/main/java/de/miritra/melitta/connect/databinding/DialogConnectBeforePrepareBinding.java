/*
 * Binds an inflated dialog_connect_before_prepare view tree to typed fields: a checkbox, an icon,
 * a nested LinearLayout and two text views. Inflation goes through the inflate overloads into
 * bind. bind checks five child ids in order and builds the binding only when every one resolves. A
 * missing view stops the sequence at that point and is reported by its resource name in a
 * NullPointerException.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/dialog_connect_before_prepare.xml. */
public final class DialogConnectBeforePrepareBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CheckBox checkbox;
  @NonNull public final ImageView icon;
  /**
   * A separate LinearLayout found by id below the root, distinct from rootView even though both
   * are LinearLayouts.
   */
  @NonNull public final LinearLayout layoutConnect;
  @NonNull public final TextView text;
  @NonNull public final TextView title;

  private DialogConnectBeforePrepareBinding(LinearLayout rootView, CheckBox checkbox, ImageView icon, LinearLayout layoutConnect, TextView text, TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.layoutConnect = layoutConnect;
    this.text = text;
    this.title = title;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBeforePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBeforePrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the root is added to
    // parent.
    View root = inflater.inflate(R.layout.dialog_connect_before_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBeforePrepareBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // The lookups run checkbox, icon, layoutConnect, text, title. The first null one is the one
    // reported. For example, with icon missing, id holds R.id.icon when the block exits, and
    // layoutConnect, text and title are never searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.layoutConnect;
      LinearLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root. The five found views are passed in the same order
      // as the constructor's parameters.
      return new DialogConnectBeforePrepareBinding((LinearLayout) rootView, checkbox, icon, layoutConnect, text, title);
    }
    // Converts the last id tried into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
