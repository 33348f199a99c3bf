/*
 * Shows the expert settings for one recipe component and sends the edited component back to the
 * calling activity. The Mavericks view model supplies the state, and invalidate passes it to
 * LandaDorStateHandler. The seek bars, panels and buttons are wired to listeners that call back
 * into this fragment by kind. The grinder choice and the initialized flag live in fields that
 * survive recreation through the saved instance state. OK ends in submitResult, which reads every
 * bar, copies the state's component and finishes the activity with RESULT_OK.
 */
package app.landador

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import de.miritra.melitta.connect.databinding.FragmentExpertSettingsBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.Aroma
import de.miritra.melitta.connect.bluetooth.Blend
import de.miritra.melitta.connect.bluetooth.Intensity
import de.miritra.melitta.connect.bluetooth.Shots
import de.miritra.melitta.connect.bluetooth.Temperature
import de.miritra.utils.binding.BindingFragment

class LandaDorFragment : BindingFragment<FragmentExpertSettingsBinding>(
    LandaDorBindingInflater), MavericksView {

  companion object

  /**
   * Saved and restored with the instance state. It is only read and written here and by the
   * handlers that get this fragment.
   */
  var initialized = false
  /**
   * Three-valued: true picks the first component, false picks the second, and null means neither
   * was chosen. In submitResult, null maps to Blend.BARISTA_T.
   */
  var grinderFirst: Boolean? = null

  override fun invalidate() {
    // Mavericks calls this on each state change. The current state is handed to handler kind 0.
    withState(viewModel, LandaDorStateHandler(this, 0))
  }

  val viewModel: LandaDorViewModel by fragmentViewModel()

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("initialized", initialized)
    // The key is written only when the value is non-null, so on restore containsKey can tell a
    // null apart from false.
    grinderFirst?.let { outState.putBoolean("grinderFirst", it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    savedInstanceState?.let {
      initialized = it.getBoolean("initialized")
      grinderFirst = if (it.containsKey("grinderFirst")) {
        it.getBoolean("grinderFirst")
      } else {
        null
      }

      // Both null and true select the first component. Only a saved false selects the second.
      selectFirstComponent(grinderFirst != false)
    }

    binding.sbAroma.viewTreeObserver.addOnGlobalLayoutListener(
        SeekBarLayoutListener(
            this,
            1
        )
    )
    // Aroma uses listener kind 0 and temperature uses kind 2, which update their min, normal and
    // max labels.
    binding.sbAroma.setOnSeekBarChangeListener(ExpertSeekBarListener(this, 0))
    binding.sbTemperature.viewTreeObserver.addOnGlobalLayoutListener(
        SeekBarLayoutListener(
            this,
            0
        )
    )
    binding.sbTemperature.setOnSeekBarChangeListener(ExpertSeekBarListener(this, 2))
    // Click listener kinds 0 to 4 map to cups, component 1, component 2, reset and OK.
    binding.buttonCups.setOnClickListener(LandaDorClickListener(this, 0))
    binding.panelComponent1.setOnClickListener(LandaDorClickListener(this, 1))
    binding.panelComponent2.setOnClickListener(LandaDorClickListener(this, 2))
    binding.actionReset.setOnClickListener(LandaDorClickListener(this, 3))
    binding.actionOk.setOnClickListener(LandaDorClickListener(this, 4))
    // The back and toolbar-home callbacks are bound to viewLifecycleOwner, so they are removed
    // when the view is destroyed.
    requireActivity().onBackPressedDispatcher
        .addCallback(viewLifecycleOwner, BackCallback(this, 0))
    requireActivity().addMenuProvider(ToolbarMenuProvider(this, 0), viewLifecycleOwner)
  }

  /**
   * Sets the grinder choice and shows it. When true, component 1 shows the active indicator and an
   * activated title. When false, component 2 shows the checked inactive indicator and gets the
   * activated title.
   */
  fun selectFirstComponent(value: Boolean) {
    grinderFirst = value
    binding.imageComponent1.setActualImageResource(
        if (value)
          R.drawable.activatable_indicator_active
        else
          R.drawable.activatable_indicator
    )
    binding.imageComponent2.setActualImageResource(
        if (value)
          R.drawable.activatable_indicator_inactive
        else
          R.drawable.activatable_indicator_inactive_checked
    )
    binding.titleComponent1.isActivated = value
    binding.titleComponent2.isActivated = !value
  }

  fun submitResult(state: LandaDorState) {
    // Example: grinderFirst false gives BLEND_2.
    val blend = when (grinderFirst) {
      true -> Blend.BLEND_1
      false -> Blend.BLEND_2
      null -> Blend.BARISTA_T
    }
    // the shots seek bar starts at the second Shots value
    val shots = Shots.values()[binding.sbCups.progress + 1]
    // Each bar's progress is taken as an enum ordinal, so each bar's range must match its enum's
    // size.
    val intensity = Intensity.values()[binding.seekbarIntensity.progress]
    val aroma = Aroma.values()[binding.sbAroma.progress]
    val temperature = Temperature.values()[binding.sbTemperature.progress]
    val component = state.component.copy(
        shots = shots,
        blend = blend,
        intensity = intensity,
        aroma = aroma,
        temperature = temperature
    )
    // OpenLandaDorListener sends the component under the same "component" key.
    val data = Intent().apply { putExtra("component", component) }
    requireActivity().setResult(Activity.RESULT_OK, data)
    requireActivity().finish()
  }
}
