/*
 * Acts on one tapped setting, given as a pair. When the pair's first value is null, it opens
 * RalviTecDetailActivity with the MachineSetting under the "setting" extra. Any non-null Boolean
 * is passed to ErrorToast.show with the fragment instead, and no activity starts.
 */
package app.ralvitec

import android.content.Intent
import app.coffeemachine.data.MachineSetting
import de.miritra.melitta.connect.ralvitec.RalviTecDetailActivity

class SettingClickHandler(private val value: Pair<Boolean?, MachineSetting>, private val fragment: RalviTecListFragment) {
    fun handle() {
        when (val errorMessageFullId = value.first) {
            null -> {
                val context = fragment.requireContext()
                val intent = Intent(context, RalviTecDetailActivity::class.java)
                intent.putExtra("setting", value.second)
                fragment.startActivity(intent)
            }
            else -> ErrorToast.show(fragment, errorMessageFullId)
        }
    }
}
