/*
 * Wraps an inflated expert-settings layout, rooted in a ScrollView, and gives typed access to its
 * eighteen required child views. Calls flow from inflate to bind to the constructor. inflate
 * builds the tree and may attach it to a parent. bind finds each child by id in a fixed order and
 * passes the views to the constructor, which stores them in final fields. When bind returns, every
 * public field holds a view; if any id is absent, bind throws instead of returning a partial
 * object.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_expert_settings.xml. */
public final class FragmentExpertSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * ScrollView.
   */
  @NonNull private final ScrollView rootView;
  /**
   * Each public field is final and set once in the constructor. In a binding made by bind, it
   * holds the view found for its id, for example actionOk for the id actionOk.
   */
  @NonNull public final Button actionOk;
  @NonNull public final SeekBar sbAroma;
  @NonNull public final TextView tvAromaMin;
  @NonNull public final TextView tvAromaMax;
  @NonNull public final CardView panelComponent1;
  @NonNull public final SimpleDraweeView imageComponent1;
  @NonNull public final TextView titleComponent1;
  @NonNull public final CardView panelComponent2;
  @NonNull public final SimpleDraweeView imageComponent2;
  @NonNull public final TextView titleComponent2;
  @NonNull public final ImageButton actionReset;
  @NonNull public final SeekBar seekbarIntensity;
  @NonNull public final SeekBar sbCups;
  @NonNull public final ImageButton buttonCups;
  @NonNull public final SeekBar sbTemperature;
  @NonNull public final TextView tvTemperatureMin;
  @NonNull public final TextView tvTemperatureNormal;
  @NonNull public final TextView tvTemperatureMax;

  /**
   * Stores each argument as given, with no null or type checks, so the non-null promise on the
   * fields holds only when the caller, normally bind, has verified every view.
   */
  public FragmentExpertSettingsBinding(ScrollView rootView, Button actionOk, SeekBar sbAroma, TextView tvAromaMin, TextView tvAromaMax, CardView panelComponent1, SimpleDraweeView imageComponent1, TextView titleComponent1, CardView panelComponent2, SimpleDraweeView imageComponent2, TextView titleComponent2, ImageButton actionReset, SeekBar seekbarIntensity, SeekBar sbCups, ImageButton buttonCups, SeekBar sbTemperature, TextView tvTemperatureMin, TextView tvTemperatureNormal, TextView tvTemperatureMax) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.sbAroma = sbAroma;
    this.tvAromaMin = tvAromaMin;
    this.tvAromaMax = tvAromaMax;
    this.panelComponent1 = panelComponent1;
    this.imageComponent1 = imageComponent1;
    this.titleComponent1 = titleComponent1;
    this.panelComponent2 = panelComponent2;
    this.imageComponent2 = imageComponent2;
    this.titleComponent2 = titleComponent2;
    this.actionReset = actionReset;
    this.seekbarIntensity = seekbarIntensity;
    this.sbCups = sbCups;
    this.buttonCups = buttonCups;
    this.sbTemperature = sbTemperature;
    this.tvTemperatureMin = tvTemperatureMin;
    this.tvTemperatureNormal = tvTemperatureNormal;
    this.tvTemperatureMax = tvTemperatureMax;
  }

  /**
   * Typed as ScrollView rather than View, so callers get the concrete root without a cast.
   */
  @Override @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent and stays detached.
   */
  @NonNull
  public static FragmentExpertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentExpertSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_expert_settings, parent, false);
    // Attaching happens before bind, so if a required view is missing, the new tree is already in
    // parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertSettingsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each lookup sets id before its null check, and a null breaks out of the labeled block, so
    // the code after it knows which id failed. Only the first missing id is reported: if both
    // sb_aroma and sb_cups were absent, the message names sb_aroma, because it is checked earlier.
    // A child of the wrong type throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.actionOk;
      Button actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }
      id = R.id.sb_aroma;
      SeekBar sbAroma = ViewBindings.findChildViewById(rootView, id);
      if (sbAroma == null) {
        break missingId;
      }
      id = R.id.tvAromaMin;
      TextView tvAromaMin = ViewBindings.findChildViewById(rootView, id);
      if (tvAromaMin == null) {
        break missingId;
      }
      id = R.id.tvAromaMax;
      TextView tvAromaMax = ViewBindings.findChildViewById(rootView, id);
      if (tvAromaMax == null) {
        break missingId;
      }
      id = R.id.panelComponent1;
      CardView panelComponent1 = ViewBindings.findChildViewById(rootView, id);
      if (panelComponent1 == null) {
        break missingId;
      }
      id = R.id.imageComponent1;
      SimpleDraweeView imageComponent1 = ViewBindings.findChildViewById(rootView, id);
      if (imageComponent1 == null) {
        break missingId;
      }
      id = R.id.titleComponent1;
      TextView titleComponent1 = ViewBindings.findChildViewById(rootView, id);
      if (titleComponent1 == null) {
        break missingId;
      }
      id = R.id.panelComponent2;
      CardView panelComponent2 = ViewBindings.findChildViewById(rootView, id);
      if (panelComponent2 == null) {
        break missingId;
      }
      id = R.id.imageComponent2;
      SimpleDraweeView imageComponent2 = ViewBindings.findChildViewById(rootView, id);
      if (imageComponent2 == null) {
        break missingId;
      }
      id = R.id.titleComponent2;
      TextView titleComponent2 = ViewBindings.findChildViewById(rootView, id);
      if (titleComponent2 == null) {
        break missingId;
      }
      id = R.id.actionReset;
      ImageButton actionReset = ViewBindings.findChildViewById(rootView, id);
      if (actionReset == null) {
        break missingId;
      }
      id = R.id.seekbarIntensity;
      SeekBar seekbarIntensity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarIntensity == null) {
        break missingId;
      }
      id = R.id.sb_cups;
      SeekBar sbCups = ViewBindings.findChildViewById(rootView, id);
      if (sbCups == null) {
        break missingId;
      }
      id = R.id.buttonCups;
      ImageButton buttonCups = ViewBindings.findChildViewById(rootView, id);
      if (buttonCups == null) {
        break missingId;
      }
      id = R.id.sb_temperature;
      SeekBar sbTemperature = ViewBindings.findChildViewById(rootView, id);
      if (sbTemperature == null) {
        break missingId;
      }
      id = R.id.tvTemperatureMin;
      TextView tvTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMin == null) {
        break missingId;
      }
      id = R.id.tvTemperatureNormal;
      TextView tvTemperatureNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureNormal == null) {
        break missingId;
      }
      id = R.id.tvTemperatureMax;
      TextView tvTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureMax == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a ScrollView.
      return new FragmentExpertSettingsBinding((ScrollView) rootView, actionOk, sbAroma, tvAromaMin, tvAromaMax, panelComponent1, imageComponent1, titleComponent1, panelComponent2, imageComponent2, titleComponent2, actionReset, seekbarIntensity, sbCups, buttonCups, sbTemperature, tvTemperatureMin, tvTemperatureNormal, tvTemperatureMax);
    }
    // The local reuses the label's name, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
