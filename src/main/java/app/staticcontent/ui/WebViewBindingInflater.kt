/*
 * Supplies the generated FragmentWebviewBinding.inflate as the inflater function BindingFragment
 * takes, passing parent and attach flag through unchanged.
 */
package app.staticcontent.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentWebviewBinding

object WebViewBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebviewBinding {
  override fun invoke(
    inflater: LayoutInflater,
    viewGroup: ViewGroup?,
    attachToParent: Boolean
  ): FragmentWebviewBinding = FragmentWebviewBinding.inflate(inflater, viewGroup, attachToParent)
}
