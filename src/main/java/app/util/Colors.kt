package app.util

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The colour [id] in the fragment's theme. */
fun fragmentColor(fragment: Fragment, id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)

/** The colour [id] in the theme of the binding's views. */
fun bindingColor(binding: ViewBinding, id: Int): Int = ContextCompat.getColor(binding.root.context, id)
