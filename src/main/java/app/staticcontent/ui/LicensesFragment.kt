/*
 * Shows the bundled licence page from the app's assets in a web view, loaded once the fragment's
 * view exists.
 */
package app.staticcontent.ui

import android.os.Bundle
import android.view.View
import de.miritra.melitta.connect.databinding.FragmentWebviewBinding
import de.miritra.utils.binding.BindingFragment

class LicensesFragment : BindingFragment<FragmentWebviewBinding>(WebViewBindingInflater) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.webView.loadUrl("file:///android_asset/licenses.html")
  }

}
