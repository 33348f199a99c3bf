/*
 * Builds a FragmentStartBinding for the start screen by inflating fragment_start and checking that
 * its progress bar, text, image and start group exist. Only the root goes into the binding; the
 * lookups serve to fail early with a NullPointerException naming the first missing id. Passing
 * attachToParent as true requires a non-null parent.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentStartBinding

object StartFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStartBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStartBinding {
        // Always inflated detached; the root is attached below with addView when attachToParent is
        // true.
        val root = inflater.inflate(R.layout.fragment_start, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        return root.run {
            val rootView = this as ConstraintLayout
            // The results are discarded; each lookup only verifies that the view exists.
            ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressBar)
                ?: missingId(resources.getResourceName(R.id.progressBar))
            ViewBindings.findChildViewById<TextView>(this, R.id.textView)
                ?: missingId(resources.getResourceName(R.id.textView))
            ViewBindings.findChildViewById<ImageView>(this, R.id.imageView)
                ?: missingId(resources.getResourceName(R.id.imageView))
            ViewBindings.findChildViewById<Group>(this, R.id.startGroup)
                ?: missingId(resources.getResourceName(R.id.startGroup))

            FragmentStartBinding(
                rootView,
            )
        }
    }
}

/**
 * Private at top level, so it is visible only in this file and does not clash with the same helper
 * in CountryItemInflater.
 */
private fun missingId(resourceName: String): Nothing =
    throw NullPointerException("Missing required view with ID: " + resourceName)
