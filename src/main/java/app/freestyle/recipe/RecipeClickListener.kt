/*
 * Handles a view click for one of several screens, picked by the action code, and casts target to
 * the object that code expects. Code 0 opens the freestyle detail screen with no id, 1 cancels the
 * running product process, and 3 opens the licenses screen. Codes 6, 7 and 9 to 12 read a radio
 * group, checkbox, switch or time picker from the fragment's binding and write the value as a
 * numbered setting over Bluetooth, passing the result to the view model's execute with a reducer.
 * Code 2 and the fallback hand the current state to a renderer through withState. A target of the
 * wrong type throws ClassCastException.
 */
package app.freestyle.recipe

import android.content.Intent
import android.view.View
import app.bluetooth.setup.BluetoothConnectionFragment
import app.bluetooth.setup.ConnectionStateRenderer
import app.ralvitec.AutoBeanSelectFragment
import app.ralvitec.AutoOffAfterDuration
import app.ralvitec.AutoOffAfterFragment
import app.ralvitec.BaseFragment
import app.ralvitec.BluetoothRalviTecRepository
import app.ralvitec.ClockFragment
import app.ralvitec.EnergySavingFragment
import app.ralvitec.EnergySavingSetting
import app.ralvitec.LanguageFragment
import app.ralvitec.MachineLanguage
import app.ralvitec.MachineWriteResponse
import app.ralvitec.StateReducer
import app.milarex.MilaRexAdapter
import app.milarex.MilaRexFragment
import app.milarex.ProfilesStateHandler
import app.preparation.PreparationFragment
import app.preparation.PreparationRepository as PreparationRepository2
import app.staticcontent.ui.ImprintFragment
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.Process
import de.miritra.melitta.connect.databinding.FragmentAutoBeanSelectBinding
import de.miritra.melitta.connect.databinding.FragmentAutoOffAfterBinding
import de.miritra.melitta.connect.databinding.ClockBinding
import de.miritra.melitta.connect.databinding.EnergySavingBinding
import de.miritra.melitta.connect.databinding.FragmentRinsingOffBinding
import de.miritra.melitta.connect.databinding.FragmentLanguageBinding
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeDetailActivity
import de.miritra.melitta.connect.service.ActionDispatcher as ResultHandler
import de.miritra.melitta.connect.staticcontent.LicensesActivity
import java.io.Serializable

class RecipeClickListener(val action: Int, val target: Any): View.OnClickListener {
	override fun onClick(v: View) {
		val any = target
		when (action) {
			0 -> {
				// The adapter's listener must be a FreestyleRecipeListFragment, which supplies the
				// context and starts the activity.
				with(any as RecipeListAdapter) {
					with(listener as FreestyleRecipeListFragment) {
						val it = Intent(requireContext(), FreestyleRecipeDetailActivity::class.java)
						// The cast to Serializable? selects the Serializable overload of putExtra
						// for the null id.
						it.putExtra("id", null as Serializable?)
						it.putExtra("prepare_instantly", false)
						startActivity(it)
					}

				}

			}
			1 -> {
				val fragment = any as PreparationFragment
				with(fragment.viewModel) {
					with(preparationRepository as PreparationRepository2) {
						// Only the subscription is kept, tied to the view model's lifetime; no
						// reducer receives the cancel result.
						val it = bluetoothRepository.cancelProcess(Process.PRODUCT).subscribe()
						it.also { disposeOnClear(it) }

					}
				}
			}
			2 -> {
				val fragment = any as BluetoothConnectionFragment
				// No write happens here; the fragment's current state is passed to
				// ConnectionStateRenderer with variant 2.
				withState(fragment.viewModel, ConnectionStateRenderer(fragment, 2))
			}
			3 -> {
				with(any as ImprintFragment) {
					startActivity(Intent(requireContext(), LicensesActivity::class.java))
				}
			}
			6 -> {
				val fragment = any as AutoBeanSelectFragment
				with(fragment.viewModel) {
					with(ralviTecRepository as BluetoothRalviTecRepository) {
						// Writes 1 only when the on button is checked; any other button, or none
						// checked (id -1), writes 0.
						val checked = if ((fragment.binding as FragmentAutoBeanSelectBinding).radioGroup.checkedRadioButtonId == R.id.autoBeanSelectOn) 1 else 0
						val it = bluetoothRepository.writeNumericalValue(16.toShort(), checked)
						execute(it, ResultHandler(19))
					}
				}
			}
			7 -> {
				val fragment = any as AutoOffAfterFragment
				with(fragment.viewModel) {
					// Raw ids are the radio buttons of the duration group
					val duration = when ((fragment.binding as FragmentAutoOffAfterBinding).radioGroup.checkedRadioButtonId) {
						// Ids do not map to durations in button order, e.g. radioButton2 gives
						// MINUTES_30 and savedEnabled gives HOURS_OFF. An unchecked group returns
						// -1 and falls to else, so it writes the same value as radioButton1.
						R.id.radioButton4 -> AutoOffAfterDuration.HOURS_4
						R.id.savedEnabled -> AutoOffAfterDuration.HOURS_OFF
						R.id.radioButton2 -> AutoOffAfterDuration.MINUTES_30
						R.id.radioButton5 -> AutoOffAfterDuration.HOURS_8
						R.id.radioButton3 -> AutoOffAfterDuration.HOUR_1
						R.id.radioButton1 -> AutoOffAfterDuration.MINUTES_9
						else -> AutoOffAfterDuration.MINUTES_9
					}
					with(ralviTecRepository as BluetoothRalviTecRepository) {
						// The enum's code, not its ordinal, is the value sent.
						val it = bluetoothRepository.writeNumericalValue(13.toShort(), duration.code)
						execute(it, ResultHandler(22))
					}
				}
			}
			9 -> {
				val fragment = any as ClockFragment
				with(fragment.viewModel) {
					// Time of day in minutes
					val minutes = (fragment.binding as ClockBinding).timePicker.hour * 60 +
						(fragment.binding as ClockBinding).timePicker.minute
					// The picker's hour runs from 0 to 23, so values range from 0 to 1439; for
					// example, 7:30 gives 7 * 60 + 30 = 450.
					with(repository as BluetoothRalviTecRepository) {
						val it = bluetoothRepository.writeNumericalValue(21.toShort(), minutes)
						execute(it, ResultHandler(26))
					}
				}
			}
			10 -> {
				val fragment = any as EnergySavingFragment
				with(fragment.viewModel) {
					// The turbo mode box picks the mode written
					val time = if ((fragment.binding as EnergySavingBinding).checkBoxTurboMode.isChecked) EnergySavingSetting.TURBO_AFTER_BREW else EnergySavingSetting.ECO_MODE
					with(ralviTecRepository as BluetoothRalviTecRepository) {
						// The write emits no value, so toSingleDefault wraps the written value in
						// a MachineWriteResponse that the reducer can read.
						val it = bluetoothRepository.writeNumericalValue(12.toShort(), time.value).toSingleDefault(MachineWriteResponse(time.value))
						execute(it, ResultHandler(28))
					}
				}
			}
			11 -> {
				val fragment = any as LanguageFragment
				with(fragment.viewModel) {
					// Raw ids are the radio buttons of the language group
					val language = when ((fragment.binding as FragmentLanguageBinding).languageGroup.checkedRadioButtonId) {
						// An unchecked group or any id not listed falls back to DE.
						R.id.lang_da -> MachineLanguage.DA
						R.id.lang_de -> MachineLanguage.DE
						R.id.lang_en -> MachineLanguage.EN
						R.id.lang_es -> MachineLanguage.ES
						R.id.lang_et -> MachineLanguage.ET
						R.id.lang_fi -> MachineLanguage.FI
						R.id.lang_fr -> MachineLanguage.FR
						R.id.lang_it -> MachineLanguage.IT
						R.id.lang_ko -> MachineLanguage.KO
						R.id.lang_lt -> MachineLanguage.LT
						R.id.lang_lv -> MachineLanguage.LV
						R.id.lang_nl -> MachineLanguage.NL
						R.id.lang_no -> MachineLanguage.NO
						R.id.lang_pl -> MachineLanguage.PL
						R.id.lang_ru -> MachineLanguage.RU
						R.id.lang_sv -> MachineLanguage.SV
						R.id.lang_tr -> MachineLanguage.TR
						R.id.lang_uk -> MachineLanguage.UK
						R.id.lang_zh -> MachineLanguage.ZH
						else -> MachineLanguage.DE
					}
					with(ralviTecRepository as BluetoothRalviTecRepository) {
						val it = bluetoothRepository.writeNumericalValue(15.toShort(), language.value)
						// Here the result goes to a StateReducer, not an ActionDispatcher as in
						// codes 6 to 10.
						execute(it, StateReducer(0))
					}
				}
			}
			12 -> {
				// Any BaseFragment is accepted, but its binding must be a
				// FragmentRinsingOffBinding or the cast below throws.
				val fragment = any as BaseFragment
				with(fragment.viewModel) {
					// The switch on writes 1, and off writes 0, to setting 18.
					val checked = if ((fragment.binding as FragmentRinsingOffBinding).autoBeanSwitch.isChecked) 1 else 0
					with(repository as BluetoothRalviTecRepository) {
						val it = bluetoothRepository.writeNumericalValue(18.toShort(), checked)
						execute(it, StateReducer(4))
					}
				}
			}
			else -> {
				// Every action code not listed above lands here and must carry a
				// MilaRexAdapter.
				any as MilaRexAdapter
				// The adapter's clickListener must be the MilaRexFragment, whose view model state
				// goes to ProfilesStateHandler variant 1.
				val fragment = any.clickListener as MilaRexFragment
				withState(fragment.viewModel, ProfilesStateHandler(fragment, 1))
			}
		}
	}
}
