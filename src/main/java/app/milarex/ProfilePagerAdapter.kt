/*
 * Pages one MilaRexFragment per profile in a ViewPager. It records which profile number each live
 * fragment was made for, so that position lookups follow the profiles after the list changes.
 */
package app.milarex

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ProfilePagerAdapter(fragmentManager: FragmentManager, profiles: List<ProfileItem>) : FragmentStatePagerAdapter(fragmentManager) {
    var profiles: List<ProfileItem> = profiles
    /**
     * Entries are added in getItem and removed in destroyItem, so the map holds only fragments the
     * pager still keeps.
     */
    val profileIds = LinkedHashMap<Fragment, Short>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        profileIds.remove(obj as Fragment)
    }

    override fun getCount(): Int {
        return profiles.size
    }

    override fun getItemPosition(obj: Any): Int {
        // -2 is POSITION_NONE, returned for an untracked fragment or one whose profile is gone.
        // Otherwise the fragment gets its profile's current index: for example, profile 3 moving
        // to the second slot gives 1.
        val profileNumber = profileIds[obj as Fragment] ?: return -2
        return profiles.indexOfFirst { it.profileNumber == profileNumber }.takeIf { it >= 0 }
                ?: -2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return profiles[position].name
    }

    override fun getItem(position: Int): Fragment {
        val profileNumber = profiles[position].profileNumber
        val fragment = MilaRexFragment()
        val arguments = Bundle()
        // Mavericks reads this key as the fragment's view-model arguments.
        arguments.putShort("mavericks:arg", profileNumber)
        fragment.arguments = arguments
        profileIds.put(fragment, profileNumber)
        return fragment
    }
}
