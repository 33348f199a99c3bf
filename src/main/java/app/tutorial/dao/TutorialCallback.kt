/*
 * Acts as one function object with two roles chosen by kind. Kind 0 takes a tutorial UUID and
 * opens the detail screen. Any other kind takes a TutorialListState and pushes the loaded
 * tutorials into the fragment's adapter.
 */
package app.tutorial.dao

import android.content.Intent
import com.airbnb.mvrx.Success
import de.miritra.melitta.connect.tutorial.TutorialDetailActivity
import java.util.UUID

class TutorialCallback(private val kind: Int, private val fragment: TutorialListFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireContext(), TutorialDetailActivity::class.java).apply {  putExtra("id", p1 as UUID) })
            }
            else -> {
                with (p1 as TutorialListState) {
                    // Loading, failed or uninitialized states leave the shown list as it is.
                    if (tutorials is Success) {
                        tutorials()!!.let {
                            // An empty result is shown as a single placeholder row
                            (fragment.adapter as TutorialListAdapter).submitList(if (it.isEmpty()) listOf(null) else it)
                        }
                    }
                }

            }
        }
    }

}
