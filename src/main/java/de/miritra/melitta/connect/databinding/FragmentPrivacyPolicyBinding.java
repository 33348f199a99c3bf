/*
 * Binds the fragment_privacy_policy layout, a FrameLayout root holding one WebView with id
 * privacy_policy. A layout inflated by either inflate overload, or a root passed in directly, goes
 * through bind. bind finds the WebView below the root and throws a NullPointerException naming the
 * id when it is absent.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_privacy_policy.xml. */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final WebView privacyPolicy;

  private FragmentPrivacyPolicyBinding(FrameLayout rootView, WebView privacyPolicy) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lends its layout parameters to the root; the root is attached only by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.privacy_policy;
      // The search starts at the root's children, so the WebView may sit at any depth below the
      // FrameLayout.
      WebView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      return new FragmentPrivacyPolicyBinding((FrameLayout) rootView, privacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
