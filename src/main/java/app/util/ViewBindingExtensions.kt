package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The context of the binding's views. */
val ViewBinding.intentLauncher: Context
    get() = root.context

/** The colour [id] in this fragment's theme. */
fun Fragment.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)
