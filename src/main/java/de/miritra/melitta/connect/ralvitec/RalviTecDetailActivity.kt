/*
 * Shows one machine setting screen in a toolbar activity with a close icon. The fragment is chosen
 * from the serialized MachineSetting held under the "setting" extra. createFragment reads that
 * extra in the way the API level allows and maps each enum constant to its own fragment. onCreate
 * only sets the settings title after the base setup.
 */
package de.miritra.melitta.connect.ralvitec

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.camera.NavigationIcon
import app.camera.ToolbarActivity
import de.miritra.melitta.connect.R
import app.coffeemachine.data.MachineSetting
import app.ralvitec.AutoBeanSelectFragment
import app.ralvitec.AutoOffAfterFragment
import app.ralvitec.AutoOffWhenFragment
import app.ralvitec.BaseFragment
import app.ralvitec.ClockFragment
import app.ralvitec.EnergySavingFragment
import app.ralvitec.LanguageFragment
import app.ralvitec.TemperatureFragment
import app.ralvitec.WaterHardnessFragment

class RalviTecDetailActivity : ToolbarActivity(NavigationIcon.CLOSE, true) {

    /**
     * Picks the fragment for the setting passed in the intent
     */
    override fun createFragment(): Fragment {
        // API 33 and later use the typed overload; older versions cast the untyped result, which
        // gives null when the value is missing or of another type.
        val setting = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("setting", MachineSetting::class.java)
        } else {
            intent.getSerializableExtra("setting") as? MachineSetting
        }
        // A null setting throws NullPointerException here; the when has no else branch, so it must
        // list every MachineSetting constant to compile.
        return when (setting!!) {
            MachineSetting.BASE -> BaseFragment()
            MachineSetting.TEMPERATURE -> TemperatureFragment()
            MachineSetting.LANGUAGE -> LanguageFragment()
            MachineSetting.WATER_HARDNESS -> WaterHardnessFragment()
            MachineSetting.AUTO_OFF_AFTER -> AutoOffAfterFragment()
            MachineSetting.AUTO_OFF_WHEN -> AutoOffWhenFragment()
            MachineSetting.CLOCK -> ClockFragment()
            MachineSetting.AUTO_BEAN_SELECTION -> AutoBeanSelectFragment()
            MachineSetting.ENERGY_SAVING -> EnergySavingFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.machine_settings)
    }

    companion object {
        const val defaultIndex = 0
    }

}
