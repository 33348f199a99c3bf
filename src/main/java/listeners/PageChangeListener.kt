package listeners

import androidx.viewpager.widget.ViewPager
import app.tutorial.dao.TutorialDetailFragment

/**
 * Follows the page a ViewPager shows; [kind] picks whose page it keeps.
 * Kind 1: the tutorial step the detail screen shows.
 */
class PageChangeListener(private val owner: Any, private val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            // Any other kind does nothing; the cast throws if owner is not a
            // TutorialDetailFragment.
            1 -> (owner as TutorialDetailFragment).currentPage = position
        }
    }
}
