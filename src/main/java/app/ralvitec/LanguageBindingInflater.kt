/*
 * Inflates the language-selection layout and looks up its child views by id to build a
 * FragmentLanguageBinding. The lookups run in one fixed order, each nested inside the success of
 * the one before it, so the first missing view stops the chain. A running id records which lookup
 * is in progress, and that id's resource name goes into the NullPointerException thrown when a
 * view is absent. The class is itself a three-argument function (inflater, parent, attach) that
 * returns the binding. The companion holds one shared instance for callers to pass wherever such a
 * factory is expected.
 */
package app.ralvitec

import de.miritra.melitta.connect.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.databinding.FragmentLanguageBinding

/**
 * Keeps no fields and reads no state between calls, so one instance can serve every inflation and
 * the result depends only on the arguments.
 */
class LanguageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageBinding {
    /**
     * Either returns a binding whose views are all non-null or throws; it never hands back a
     * partly filled binding. When viewing is true, viewGroup must be non-null, because the attach
     * step uses !! and throws a NullPointerException for a null parent.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        viewing: Boolean
    ): FragmentLanguageBinding {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent.
        // The parent is used only for layout params, and the ConstraintLayout cast in the return
        // depends on getting the root.
        val view = layoutInflater.inflate(R.layout.fragment_language, viewGroup, false)
        if (viewing) {
            // Attaching happens before any lookup. If a required view then proves missing and the
            // method throws, the inflated layout has already been added to the parent.
            viewGroup!!.addView(view)
        }

        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.ivSaved
        // ViewBindings.findChildViewById searches the tree below the inflated root and yields null
        // when the id is absent. Every later lookup sits inside the previous non-null branch, so
        // views are checked strictly in this order.
        val ivSaved = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSaved)
        // The ImageView is only tested for presence and is not handed to the binding. The layout
        // must still contain it, or inflation fails here with ivSaved as the reported id.
        if (ivSaved != null) {
            // Each step first moves missingId to the id it is about to look up. If that lookup
            // then fails, the id left behind is exactly the missing view's. For example, with
            // lang_es absent, missingId was just set to R.id.lang_es and the chain falls through
            // carrying it.
            missingId = R.id.cvLanguage
            val cvLanguage = ViewBindings.findChildViewById<CardView>(view, R.id.cvLanguage)
            if (cvLanguage != null) {
                missingId = R.id.description
                // The TextView under R.id.description, like the image above, is required to exist
                // but is not passed to the binding.
                val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (tvLanguage != null) {
                    missingId = R.id.lang_da
                    // Option numbers do not follow the id order: lang_da becomes languageOption9
                    // while lang_de becomes languageOption0. SettingsStateHandler checks
                    // languageOptionN for language ordinal N, so renaming or renumbering a
                    // variable here changes which button a given ordinal checks.
                    val languageOption9 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_da)
                    if (languageOption9 != null) {
                        missingId = R.id.lang_de
                        // This is the button checked when the machine's language has ordinal 0.
                        val languageOption0 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_de)
                        if (languageOption0 != null) {
                            missingId = R.id.lang_en
                            // The radio lookups run in alphabetical order of their id names. If
                            // several buttons are missing, the alphabetically first id is the one
                            // reported. For example, with both lang_fr and lang_ko absent, the
                            // error names lang_fr.
                            val languageOption1 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_en)
                            if (languageOption1 != null) {
                                missingId = R.id.lang_es
                                val languageOption5 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_es)
                                if (languageOption5 != null) {
                                    missingId = R.id.lang_et
                                    val languageOption15 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_et)
                                    if (languageOption15 != null) {
                                        missingId = R.id.lang_fi
                                        val languageOption10 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_fi)
                                        if (languageOption10 != null) {
                                            missingId = R.id.lang_fr
                                            val languageOption2 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_fr)
                                            if (languageOption2 != null) {
                                                missingId = R.id.lang_it
                                                val languageOption4 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_it)
                                                if (languageOption4 != null) {
                                                    missingId = R.id.lang_ko
                                                    val languageOption17 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_ko)
                                                    if (languageOption17 != null) {
                                                        missingId = R.id.lang_lt
                                                        val languageOption14 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_lt)
                                                        if (languageOption14 != null) {
                                                            missingId = R.id.lang_lv
                                                            val languageOption16 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_lv)
                                                            if (languageOption16 != null) {
                                                                missingId = R.id.lang_nl
                                                                val languageOption3 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_nl)
                                                                if (languageOption3 != null) {
                                                                    missingId = R.id.lang_no
                                                                    val languageOption8 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_no)
                                                                    if (languageOption8 != null) {
                                                                        missingId = R.id.lang_pl
                                                                        val languageOption11 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_pl)
                                                                        if (languageOption11 != null) {
                                                                            missingId = R.id.lang_ru
                                                                            val languageOption12 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_ru)
                                                                            if (languageOption12 != null) {
                                                                                missingId = R.id.lang_sv
                                                                                val languageOption7 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_sv)
                                                                                if (languageOption7 != null) {
                                                                                    missingId = R.id.lang_tr
                                                                                    val languageOption6 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_tr)
                                                                                    if (languageOption6 != null) {
                                                                                        missingId = R.id.lang_uk
                                                                                        val languageOption13 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_uk)
                                                                                        if (languageOption13 != null) {
                                                                                            missingId = R.id.lang_zh
                                                                                            val languageOption18 = ViewBindings.findChildViewById<RadioButton>(view, R.id.lang_zh)
                                                                                            if (languageOption18 != null) {
                                                                                                missingId = R.id.languageGroup
                                                                                                // The RadioGroup is looked up after all nineteen
                                                                                                // buttons, so a layout missing both a button and the
                                                                                                // group reports the button.
                                                                                                val languageGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.languageGroup)
                                                                                                if (languageGroup != null) {
                                                                                                    missingId = R.id.loading
                                                                                                    // This progress bar and the card found above are the
                                                                                                    // pair that SettingsStateHandler switches between
                                                                                                    // VISIBLE and GONE while the language value loads.
                                                                                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
                                                                                                    if (progressBar != null) {
                                                                                                        missingId = R.id.save
                                                                                                        // The Button under R.id.save becomes the binding's
                                                                                                        // last constructor argument.
                                                                                                        val apply = ViewBindings.findChildViewById<Button>(view, R.id.save)
                                                                                                        if (apply != null) {
                                                                                                            missingId = R.id.scrollView
                                                                                                            // The ScrollView here and the title TextView in the
                                                                                                            // next lookup are, like the image and description,
                                                                                                            // checked for existence only and not handed to the
                                                                                                            // binding.
                                                                                                            val resetTemp = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
                                                                                                            if (resetTemp != null) {
                                                                                                                missingId = R.id.title
                                                                                                                val root = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                                                                                                if (root != null) {
                                                                                                                    // Arguments are positional and follow the lookup
                                                                                                                    // order, not the option numbers. Swapping two
                                                                                                                    // RadioButtons here would still compile but bind the
                                                                                                                    // wrong buttons. The root cast throws
                                                                                                                    // ClassCastException if the layout's top element is
                                                                                                                    // not a ConstraintLayout.
                                                                                                                    return FragmentLanguageBinding(
                                                                                                                        view as ConstraintLayout,
                                                                                                                        cvLanguage,
                                                                                                                        languageOption9,
                                                                                                                        languageOption0,
                                                                                                                        languageOption1,
                                                                                                                        languageOption5,
                                                                                                                        languageOption15,
                                                                                                                        languageOption10,
                                                                                                                        languageOption2,
                                                                                                                        languageOption4,
                                                                                                                        languageOption17,
                                                                                                                        languageOption14,
                                                                                                                        languageOption16,
                                                                                                                        languageOption3,
                                                                                                                        languageOption8,
                                                                                                                        languageOption11,
                                                                                                                        languageOption12,
                                                                                                                        languageOption7,
                                                                                                                        languageOption6,
                                                                                                                        languageOption13,
                                                                                                                        languageOption18,
                                                                                                                        languageGroup,
                                                                                                                        progressBar,
                                                                                                                        apply
                                                                                                                    )
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, because the success path returns from the
        // innermost branch. getResourceName turns the int id into its package:type/name form for a
        // readable message.
        val resourceName = view.resources.getResourceName(missingId)
        // Throwing here rather than returning null means no caller ever receives a binding with a
        // missing view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * A single reusable instance, which works because invoke depends on nothing but its
         * arguments.
         */
        val INSTANCE = LanguageBindingInflater()
    }
}
