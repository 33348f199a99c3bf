/*
 * Handles page loads and link taps for one pager page. A tapped link whose path ends in a resource
 * href moves the pager there, keeps the link's fragment in anchor and sets pendingAnchor.
 * onPageFinished then scrolls the loaded page to that element, or, for the primary page, applies
 * the adapter's pendingScroll.
 */
package app.manual.viewer

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import de.miritra.melitta.connect.databinding.FragmentWebviewBinding
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import org.json.JSONObject

class PageWebViewClient internal constructor(
        private val adapter: ManualPagerAdapter,
        private val anchor: Ref.ObjectRef<String?>,
        private val binding: FragmentWebviewBinding
) : WebViewClient() {

    override fun onLoadResource(view: WebView, url: String) {}

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (adapter.pendingAnchor) {
            Logger.t(anchor.element, url)
            // JSONObject.quote turns the anchor into a quoted, escaped JavaScript string literal.
            binding.webView.loadUrl("javascript:(function() { document.getElementById(${JSONObject.quote(anchor.element)}).scrollIntoView()})()")
            adapter.pendingAnchor = false
        } else if (binding.webView == adapter.webView) {
            adapter.pendingScroll?.let { scroll ->
                (binding.webView.contentHeight * scroll).takeUnless{ it.isNaN() }?.let { binding.webView.scrollTo(0, it.roundToInt()) }
            }
            // Cleared even when unused, so a fraction is applied at most once.
            adapter.pendingScroll = null
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var to = request.url.toString()
        if (to.indexOf("#") != -1) {
            to = to.split("#".toRegex()).toTypedArray()[0]
        }
        // The fragment is dropped first; the path is then taken from its first slash so it can
        // match a resource href, relative to the book's package directory, that ends it.
        to = to.substring(to.indexOf("/"))
        for (i in adapter.resources.indices) {
            val from = "/" + adapter.resources[i].href!!
            Logger.t()
            if (to.endsWith(from)) {
                adapter.onPageSelected(i)
                adapter.pendingAnchor = true
                if (request.url.toString().indexOf("#") != -1) {
                    anchor.element = request.url.toString().substring(request.url.toString().indexOf("#") + 1)
                }
                // True cancels this load, since the pager page for the resource loads it instead;
                // other URLs return false and load in this WebView.
                return true
            }
        }
        return false
    }
}
