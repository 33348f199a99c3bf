/*
 * Binds the fragment_partner_links layout, a ScrollView root wrapping one TextView with id
 * partner_links_text. The inflate overloads build the tree and pass its root to bind. bind finds
 * that TextView among the root's descendants and throws a NullPointerException naming the id if
 * none matches; getRoot returns the ScrollView.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_partner_links.xml. */
public final class FragmentPartnerLinksBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final TextView partnerLinksText;

  public FragmentPartnerLinksBinding(ScrollView rootView, TextView partnerLinksText) {
    this.rootView = rootView;
    this.partnerLinksText = partnerLinksText;
  }

  @Override @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerLinksBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.partner_links_text;
      // The search runs through the subtree under the root, so the TextView need not be a direct
      // child of the ScrollView.
      TextView partnerLinksText = ViewBindings.findChildViewById(rootView, id);
      if (partnerLinksText == null) {
        break missingId;
      }
      // Cast to ScrollView; a different root type throws ClassCastException.
      return new FragmentPartnerLinksBinding((ScrollView) rootView, partnerLinksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
