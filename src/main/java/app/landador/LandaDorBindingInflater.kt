/*
 * Builds the expert-settings view binding by inflating its layout and looking up every required
 * child view by id. invoke inflates without attaching, adds the root to the parent itself when
 * asked, and then passes the root to bind. bind checks the ids in a fixed order and stops at the
 * first view that is not found. It then throws a NullPointerException that names that id's
 * resource. When all views are found, it builds the binding with the root cast to ScrollView.
 */
package app.landador

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentExpertSettingsBinding

/**
 * Because the object implements the three-argument function type, it can be passed wherever an
 * (inflater, parent, attach) factory for this binding is expected.
 */
object LandaDorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentExpertSettingsBinding {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentExpertSettingsBinding {
        // Inflating with attach set to false returns the layout's own root instead of the parent,
        // so bind gets the view it needs; attaching is done by hand below.
        val root = inflater.inflate(R.layout.fragment_expert_settings, parent, false)
        if (attachToParent) {
            // The caller must pass a non-null parent when attachToParent is true, or the !!
            // throws.
            parent!!.addView(root)
        }
        return bind(root)
    }

    fun bind(root: View): FragmentExpertSettingsBinding {
        // Holds the id being looked up so a missing view can be reported by its resource name
        var id = R.id.actionOk
        // The labelled run lets any failed lookup leave through return@lookup and reach the error
        // path while id still holds the id that failed.
        run lookup@{
            val buttonOk = ViewBindings.findChildViewById<Button>(root, id) ?: return@lookup
            // Each id is assigned before its lookup; if sb_aroma is missing, id is R.id.sb_aroma
            // at the break and the message names that resource.
            id = R.id.sb_aroma
            val sb_aroma = ViewBindings.findChildViewById<SeekBar>(root, id) ?: return@lookup
            id = R.id.tvAromaMin
            val tvAromaMin = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.tvAromaMax
            val tvAromaMax = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.panelComponent1
            val panelComponent1 = ViewBindings.findChildViewById<CardView>(root, id) ?: return@lookup
            id = R.id.imageComponent1
            val imageComponent1 = ViewBindings.findChildViewById<SimpleDraweeView>(root, id) ?: return@lookup
            id = R.id.titleComponent1
            val titleComponent1 = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.panelComponent2
            val panelComponent2 = ViewBindings.findChildViewById<CardView>(root, id) ?: return@lookup
            id = R.id.imageComponent2
            val imageComponent2 = ViewBindings.findChildViewById<SimpleDraweeView>(root, id) ?: return@lookup
            id = R.id.titleComponent2
            val titleComponent2 = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.actionReset
            val buttonReset = ViewBindings.findChildViewById<ImageButton>(root, id) ?: return@lookup
            id = R.id.seekbarIntensity
            val seekbarIntensity = ViewBindings.findChildViewById<SeekBar>(root, id) ?: return@lookup
            id = R.id.sb_cups
            val sb_cups = ViewBindings.findChildViewById<SeekBar>(root, id) ?: return@lookup
            id = R.id.buttonCups
            val buttonCups = ViewBindings.findChildViewById<ImageButton>(root, id) ?: return@lookup
            id = R.id.sb_temperature
            val sb_temperature = ViewBindings.findChildViewById<SeekBar>(root, id) ?: return@lookup
            id = R.id.tvTemperatureMin
            val tvTemperatureMin = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.tvTemperatureNormal
            val tvTemperatureNormal = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup
            id = R.id.tvTemperatureMax
            val tvTemperatureMax = ViewBindings.findChildViewById<TextView>(root, id) ?: return@lookup

            // The cast throws ClassCastException if the layout root is not a ScrollView, and the
            // arguments must follow the binding constructor's parameter order.
            return FragmentExpertSettingsBinding(
                root as ScrollView,
                buttonOk,
                sb_aroma,
                tvAromaMin,
                tvAromaMax,
                panelComponent1,
                imageComponent1,
                titleComponent1,
                panelComponent2,
                imageComponent2,
                titleComponent2,
                buttonReset,
                seekbarIntensity,
                sb_cups,
                buttonCups,
                sb_temperature,
                tvTemperatureMin,
                tvTemperatureNormal,
                tvTemperatureMax
            )
        }
        // This line is reached only when a lookup returned null.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
