/*
 * Binds the language layout, rooted in a ConstraintLayout, to twenty-three required child views: a
 * CardView, nineteen RadioButtons, a RadioGroup, a ProgressBar and a Button. inflate builds the
 * tree, optionally attaches it, and calls bind. bind looks up every child by id and stops at the
 * first absent one with an exception that names it; otherwise it passes all views to the
 * constructor. The numbered option fields follow no numeric order in either the lookups or the
 * constructor arguments, so code must pick options by field name, not by position.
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

/** View binding of res/layout/fragment_language.xml. */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final CardView cvLanguage;
  /**
   * The number in each languageOptionN field does not follow its position. languageOption9 is the
   * first button looked up, from id lang_da, and languageOption0 the second, from id lang_de.
   */
  @NonNull public final RadioButton languageOption9;
  @NonNull public final RadioButton languageOption0;
  @NonNull public final RadioButton languageOption1;
  @NonNull public final RadioButton languageOption5;
  @NonNull public final RadioButton languageOption15;
  @NonNull public final RadioButton languageOption10;
  @NonNull public final RadioButton languageOption2;
  @NonNull public final RadioButton languageOption4;
  @NonNull public final RadioButton languageOption17;
  @NonNull public final RadioButton languageOption14;
  @NonNull public final RadioButton languageOption16;
  @NonNull public final RadioButton languageOption3;
  @NonNull public final RadioButton languageOption8;
  @NonNull public final RadioButton languageOption11;
  @NonNull public final RadioButton languageOption12;
  @NonNull public final RadioButton languageOption7;
  @NonNull public final RadioButton languageOption6;
  @NonNull public final RadioButton languageOption13;
  @NonNull public final RadioButton languageOption18;
  /**
   * bind only checks that each view exists under the root, not how the buttons and languageGroup
   * are nested.
   */
  @NonNull public final RadioGroup languageGroup;
  /**
   * progressBar is filled from the id loading and apply from the id save, so these field names
   * differ from the layout's ids.
   */
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button apply;

  /**
   * The twenty-three views are passed by position, and nineteen of them share the RadioButton
   * type, so swapping two arguments compiles and mixes up options. bind passes them in the order
   * its lookups run.
   */
  public FragmentLanguageBinding(ConstraintLayout rootView, CardView cvLanguage, RadioButton languageOption9, RadioButton languageOption0, RadioButton languageOption1, RadioButton languageOption5, RadioButton languageOption15, RadioButton languageOption10, RadioButton languageOption2, RadioButton languageOption4, RadioButton languageOption17, RadioButton languageOption14, RadioButton languageOption16, RadioButton languageOption3, RadioButton languageOption8, RadioButton languageOption11, RadioButton languageOption12, RadioButton languageOption7, RadioButton languageOption6, RadioButton languageOption13, RadioButton languageOption18, RadioGroup languageGroup, ProgressBar progressBar, Button apply) {
    this.rootView = rootView;
    this.cvLanguage = cvLanguage;
    this.languageOption9 = languageOption9;
    this.languageOption0 = languageOption0;
    this.languageOption1 = languageOption1;
    this.languageOption5 = languageOption5;
    this.languageOption15 = languageOption15;
    this.languageOption10 = languageOption10;
    this.languageOption2 = languageOption2;
    this.languageOption4 = languageOption4;
    this.languageOption17 = languageOption17;
    this.languageOption14 = languageOption14;
    this.languageOption16 = languageOption16;
    this.languageOption3 = languageOption3;
    this.languageOption8 = languageOption8;
    this.languageOption11 = languageOption11;
    this.languageOption12 = languageOption12;
    this.languageOption7 = languageOption7;
    this.languageOption6 = languageOption6;
    this.languageOption13 = languageOption13;
    this.languageOption18 = languageOption18;
    this.languageGroup = languageGroup;
    this.progressBar = progressBar;
    this.apply = apply;
  }

  /**
   * Returns the ConstraintLayout that bind received, so callers need no cast.
   */
  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that this method, not the inflater, decides when
    // addView is called.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Twenty-three lookups run in a fixed order, each setting id before its check, and the first
    // null ends the block. For example, if lang_ko and lang_zh were both absent, the message names
    // lang_ko, because it is the tenth lookup and lang_zh the twentieth.
    missingId: {
      id = R.id.cvLanguage;
      CardView cvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvLanguage == null) {
        break missingId;
      }
      // The radio buttons are checked in alphabetical order of their ids, lang_da through lang_zh,
      // not in the order of the numbers in the field names.
      id = R.id.lang_da;
      RadioButton languageOption9 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption9 == null) {
        break missingId;
      }
      id = R.id.lang_de;
      RadioButton languageOption0 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption0 == null) {
        break missingId;
      }
      id = R.id.lang_en;
      RadioButton languageOption1 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption1 == null) {
        break missingId;
      }
      id = R.id.lang_es;
      RadioButton languageOption5 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption5 == null) {
        break missingId;
      }
      id = R.id.lang_et;
      RadioButton languageOption15 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption15 == null) {
        break missingId;
      }
      id = R.id.lang_fi;
      RadioButton languageOption10 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption10 == null) {
        break missingId;
      }
      id = R.id.lang_fr;
      RadioButton languageOption2 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption2 == null) {
        break missingId;
      }
      id = R.id.lang_it;
      RadioButton languageOption4 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption4 == null) {
        break missingId;
      }
      id = R.id.lang_ko;
      RadioButton languageOption17 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption17 == null) {
        break missingId;
      }
      id = R.id.lang_lt;
      RadioButton languageOption14 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption14 == null) {
        break missingId;
      }
      id = R.id.lang_lv;
      RadioButton languageOption16 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption16 == null) {
        break missingId;
      }
      id = R.id.lang_nl;
      RadioButton languageOption3 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption3 == null) {
        break missingId;
      }
      id = R.id.lang_no;
      RadioButton languageOption8 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption8 == null) {
        break missingId;
      }
      id = R.id.lang_pl;
      RadioButton languageOption11 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption11 == null) {
        break missingId;
      }
      id = R.id.lang_ru;
      RadioButton languageOption12 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption12 == null) {
        break missingId;
      }
      id = R.id.lang_sv;
      RadioButton languageOption7 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption7 == null) {
        break missingId;
      }
      id = R.id.lang_tr;
      RadioButton languageOption6 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption6 == null) {
        break missingId;
      }
      id = R.id.lang_uk;
      RadioButton languageOption13 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption13 == null) {
        break missingId;
      }
      id = R.id.lang_zh;
      RadioButton languageOption18 = ViewBindings.findChildViewById(rootView, id);
      if (languageOption18 == null) {
        break missingId;
      }
      // The group is checked only after all nineteen buttons, so a missing button is reported even
      // when the group is also absent.
      id = R.id.languageGroup;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // save is the last id checked; getting past it means every lookup succeeded.
      id = R.id.save;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }
      // Arguments go in lookup order, which matches the constructor's parameter order. The root
      // cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, cvLanguage, languageOption9, languageOption0, languageOption1, languageOption5, languageOption15, languageOption10, languageOption2, languageOption4, languageOption17, languageOption14, languageOption16, languageOption3, languageOption8, languageOption11, languageOption12, languageOption7, languageOption6, languageOption13, languageOption18, languageGroup, progressBar, apply);
    }
    // getResourceName gives the full name of the failing id, which includes its package and type
    // as well as the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the NonNull return promise, so no caller receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
