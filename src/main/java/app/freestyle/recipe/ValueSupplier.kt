/*
 * Zero-argument function whose kind picks what it does with target. Kind 0 returns a
 * FreestyleRecipeSaveFragment's cameraFile, kind 1 reports the activity as fully drawn and returns
 * null, and every other kind returns a MilaRexFragment's cameraFile. A target of the wrong type
 * for its kind fails with ClassCastException.
 */
package app.freestyle.recipe

import androidx.activity.ComponentActivity
import app.milarex.MilaRexFragment

class ValueSupplier(val kind: Int, val target: Any?) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (kind) {
		0 -> (target as FreestyleRecipeSaveFragment).cameraFile
		
		// reportFullyDrawn tells the system that the activity has finished drawing its content,
		// which marks the end of its startup timing.
		1 -> { (target as ComponentActivity).reportFullyDrawn()
		null }
		
		else -> (target as MilaRexFragment).cameraFile
		}
	}
}
