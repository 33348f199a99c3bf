package app.ralvitec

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
 * Inflates the language layout and resolves every required child, failing fast if any is missing.
 */
class LanguageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        viewing: Boolean
    ): FragmentLanguageBinding {
        // attachToRoot is false here; the view is added manually below only when requested, which
        // requires a non-null viewGroup.
        val view = layoutInflater.inflate(2131492933, viewGroup, false)
        if (viewing) {
            viewGroup!!.addView(view)
        }

        // id of the view currently looked up, reported if it is missing
        var missingId = 2131296364
        // Each lookup runs only after the one before it succeeded, so the order of these lookups
        // sets which missing id gets reported.
        val ivSaved = ViewBindings.findChildViewById<ImageView>(view, 2131296364)
        if (ivSaved != null) {
            missingId = 2131296424
            val cvLanguage = ViewBindings.findChildViewById<CardView>(view, 2131296424)
            if (cvLanguage != null) {
                missingId = 2131296445
                val tvLanguage = ViewBindings.findChildViewById<TextView>(view, 2131296445)
                if (tvLanguage != null) {
                    missingId = 2131296596
                    val languageOption9 = ViewBindings.findChildViewById<RadioButton>(view, 2131296596)
                    if (languageOption9 != null) {
                        missingId = 2131296597
                        val languageOption0 = ViewBindings.findChildViewById<RadioButton>(view, 2131296597)
                        if (languageOption0 != null) {
                            missingId = 2131296598
                            val languageOption1 = ViewBindings.findChildViewById<RadioButton>(view, 2131296598)
                            if (languageOption1 != null) {
                                missingId = 2131296599
                                val languageOption5 = ViewBindings.findChildViewById<RadioButton>(view, 2131296599)
                                if (languageOption5 != null) {
                                    missingId = 2131296600
                                    val languageOption15 = ViewBindings.findChildViewById<RadioButton>(view, 2131296600)
                                    if (languageOption15 != null) {
                                        missingId = 2131296601
                                        val languageOption10 = ViewBindings.findChildViewById<RadioButton>(view, 2131296601)
                                        if (languageOption10 != null) {
                                            missingId = 2131296602
                                            val languageOption2 = ViewBindings.findChildViewById<RadioButton>(view, 2131296602)
                                            if (languageOption2 != null) {
                                                missingId = 2131296603
                                                val languageOption4 = ViewBindings.findChildViewById<RadioButton>(view, 2131296603)
                                                if (languageOption4 != null) {
                                                    missingId = 2131296604
                                                    val languageOption17 = ViewBindings.findChildViewById<RadioButton>(view, 2131296604)
                                                    if (languageOption17 != null) {
                                                        missingId = 2131296605
                                                        val languageOption14 = ViewBindings.findChildViewById<RadioButton>(view, 2131296605)
                                                        if (languageOption14 != null) {
                                                            missingId = 2131296606
                                                            val languageOption16 = ViewBindings.findChildViewById<RadioButton>(view, 2131296606)
                                                            if (languageOption16 != null) {
                                                                missingId = 2131296607
                                                                val languageOption3 = ViewBindings.findChildViewById<RadioButton>(view, 2131296607)
                                                                if (languageOption3 != null) {
                                                                    missingId = 2131296608
                                                                    val languageOption8 = ViewBindings.findChildViewById<RadioButton>(view, 2131296608)
                                                                    if (languageOption8 != null) {
                                                                        missingId = 2131296609
                                                                        val languageOption11 = ViewBindings.findChildViewById<RadioButton>(view, 2131296609)
                                                                        if (languageOption11 != null) {
                                                                            missingId = 2131296610
                                                                            val languageOption12 = ViewBindings.findChildViewById<RadioButton>(view, 2131296610)
                                                                            if (languageOption12 != null) {
                                                                                missingId = 2131296611
                                                                                val languageOption7 = ViewBindings.findChildViewById<RadioButton>(view, 2131296611)
                                                                                if (languageOption7 != null) {
                                                                                    missingId = 2131296612
                                                                                    val languageOption6 = ViewBindings.findChildViewById<RadioButton>(view, 2131296612)
                                                                                    if (languageOption6 != null) {
                                                                                        missingId = 2131296613
                                                                                        val languageOption13 = ViewBindings.findChildViewById<RadioButton>(view, 2131296613)
                                                                                        if (languageOption13 != null) {
                                                                                            missingId = 2131296614
                                                                                            val languageOption18 = ViewBindings.findChildViewById<RadioButton>(view, 2131296614)
                                                                                            if (languageOption18 != null) {
                                                                                                missingId = 2131296615
                                                                                                val languageGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131296615)
                                                                                                if (languageGroup != null) {
                                                                                                    missingId = 2131296627
                                                                                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131296627)
                                                                                                    if (progressBar != null) {
                                                                                                        missingId = 2131296789
                                                                                                        val apply = ViewBindings.findChildViewById<Button>(view, 2131296789)
                                                                                                        if (apply != null) {
                                                                                                            missingId = 2131296801
                                                                                                            val resetTemp = ViewBindings.findChildViewById<ScrollView>(view, 2131296801)
                                                                                                            if (resetTemp != null) {
                                                                                                                missingId = 2131296907
                                                                                                                val root = ViewBindings.findChildViewById<TextView>(view, 2131296907)
                                                                                                                if (root != null) {
                                                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                                                    // layout's top element must be one; some found views
                                                                                                                    // are checked but not passed into the binding.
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

        // Turns the first missing id into its resource name so the exception names the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The inflater keeps no state, so one shared instance is enough.
         */
        val INSTANCE = LanguageBindingInflater()
    }
}
