/*
 * Wraps an inflated fragment_bluetooth_connection view tree whose FrameLayout root holds a device
 * list with its header, footer and empty-state text, the section that contains them, two progress
 * indicators and a title. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the eight children by id in declaration order and creates the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id that had no view.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_bluetooth_connection.xml. */
public final class FragmentBluetoothConnectionBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView deviceListFooter;
  @NonNull public final TextView deviceListHeader;
  /**
   * A LinearLayout found by id under the FrameLayout root, separate from the root itself.
   */
  @NonNull public final LinearLayout deviceSection;
  @NonNull public final TextView emptyView;
  @NonNull public final RecyclerView list;
  /**
   * loadingIndicator and resetIndicator are separate ProgressBar views with different ids, and
   * bind finds each one separately.
   */
  @NonNull public final ProgressBar loadingIndicator;
  @NonNull public final ProgressBar resetIndicator;
  @NonNull public final TextView titleText;

  private FragmentBluetoothConnectionBinding(FrameLayout rootView, TextView deviceListFooter, TextView deviceListHeader, LinearLayout deviceSection, TextView emptyView, RecyclerView list, ProgressBar loadingIndicator, ProgressBar resetIndicator, TextView titleText) {
    this.rootView = rootView;
    this.deviceListFooter = deviceListFooter;
    this.deviceListHeader = deviceListHeader;
    this.deviceSection = deviceSection;
    this.emptyView = emptyView;
    this.list = list;
    this.loadingIndicator = loadingIndicator;
    this.resetIndicator = resetIndicator;
    this.titleText = titleText;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. The root is added to parent by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bluetooth_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConnectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Lookups run deviceListFooter, deviceListHeader, deviceSection, emptyView, list,
    // loadingIndicator, resetIndicator, titleText, with id updated before each. For example, if
    // the first four resolve and list does not, the block exits with id equal to R.id.list. The
    // three indicator and title lookups are skipped.
    missingId: {
      id = R.id.deviceListFooter;
      TextView deviceListFooter = ViewBindings.findChildViewById(rootView, id);
      if (deviceListFooter == null) {
        break missingId;
      }
      id = R.id.deviceListHeader;
      TextView deviceListHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceListHeader == null) {
        break missingId;
      }
      id = R.id.deviceSection;
      LinearLayout deviceSection = ViewBindings.findChildViewById(rootView, id);
      if (deviceSection == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.list;
      // list is typed as a RecyclerView, so the view with this id must be one.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.resetIndicator;
      ProgressBar resetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (resetIndicator == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // All eight children were found. The cast needs a FrameLayout root, and the views are passed
      // in the constructor's parameter order.
      return new FragmentBluetoothConnectionBinding((FrameLayout) rootView, deviceListFooter, deviceListHeader, deviceSection, emptyView, list, loadingIndicator, resetIndicator, titleText);
    }
    // Turns the id that broke the block into its resource name for the exception. An id with no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
