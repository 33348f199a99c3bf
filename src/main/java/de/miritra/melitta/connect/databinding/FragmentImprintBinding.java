/*
 * Binds the imprint layout, a ScrollView, to two TextViews and a Button. inflate builds the tree,
 * optionally attaches it, and calls bind. bind looks the children up in the order imprint_text,
 * licenses_button, version_text, and it either returns a full binding or throws, naming the first
 * id it could not find.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_imprint.xml. */
public final class FragmentImprintBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  /**
   * The three child fields come from ids written with underscores: imprint_text, licenses_button
   * and version_text.
   */
  @NonNull public final TextView imprintText;
  @NonNull public final Button licensesButton;
  @NonNull public final TextView versionText;

  /**
   * Public; stores its arguments as given, without checks.
   */
  public FragmentImprintBinding(ScrollView rootView, TextView imprintText, Button licensesButton, TextView versionText) {
    this.rootView = rootView;
    this.imprintText = imprintText;
    this.licensesButton = licensesButton;
    this.versionText = versionText;
  }

  @Override @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_imprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImprintBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // If imprint_text is missing, the block is left at once, and licenses_button and version_text
    // are never looked up.
    missingId: {
      id = R.id.imprint_text;
      TextView imprintText = ViewBindings.findChildViewById(rootView, id);
      if (imprintText == null) {
        break missingId;
      }
      id = R.id.licenses_button;
      Button licensesButton = ViewBindings.findChildViewById(rootView, id);
      if (licensesButton == null) {
        break missingId;
      }
      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      return new FragmentImprintBinding((ScrollView) rootView, imprintText, licensesButton, versionText);
    }
    // The name is read from the root's resources, so getResourceName throws
    // Resources.NotFoundException if the id is not known there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
