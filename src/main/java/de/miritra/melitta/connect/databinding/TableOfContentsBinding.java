/*
 * Holds a typed reference to the title text of the table_of_contents layout, under a FrameLayout
 * root. The inflate methods build the view tree and pass its root to bind. bind looks up the title
 * and either returns the binding or throws, naming the missing id.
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
import de.miritra.melitta.connect.R;

/** View binding of res/layout/table_of_contents.xml. */
public final class TableOfContentsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView title;

  /**
   * Public, so a binding can be made directly from any two views, without the lookup and check
   * that bind performs.
   */
  public TableOfContentsBinding(FrameLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableOfContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableOfContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.table_of_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableOfContentsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Only one lookup is made, so on a break id is always R.id.title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast after the title is found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new TableOfContentsBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
