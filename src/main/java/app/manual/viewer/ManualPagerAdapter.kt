/*
 * Pages through the book's resources, each shown in its own WebView loaded from the OEBPS folder
 * of the unpacked directory. instantiateItem returns the page's root view, which holds its binding
 * in tag so setPrimaryItem can publish the current WebView as webView. The fragment and each
 * page's PageWebViewClient share pendingScroll and pendingAnchor through this adapter, and
 * onPageFinished consumes them.
 */
package app.manual.viewer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewpager.widget.PagerAdapter
import app.epub.EpubResource
import logging.Logger
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentWebviewBinding
import kotlin.jvm.internal.Ref

class ManualPagerAdapter(
    val resources: List<EpubResource>,
    private val directory: String,
    private val textZoom: Int,
    val onPageSelected: (Int) -> Unit
) : PagerAdapter() {

    /**
     * Null until the pager first picks a primary page.
     */
    var webView: WebView? = null
    var pendingScroll: Float? = null
    /**
     * Set when a link to another page was followed; the next page to finish loading scrolls to the
     * anchor.
     */
    var pendingAnchor: Boolean = false

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return resources.size
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val manualBinding = FragmentWebviewBinding.inflate(LayoutInflater.from(container.context), container, false)
        manualBinding.webView.clearCache(true)
        manualBinding.webView.settings.javaScriptEnabled = true
        manualBinding.webView.settings.setSupportZoom(true)
        manualBinding.webView.settings.domStorageEnabled = true
        manualBinding.webView.settings.textZoom = textZoom
        manualBinding.webView.settings.allowFileAccess = true

        // One per page, written by its client when a link carries a fragment.
        val anchor = Ref.ObjectRef<String?>()

        manualBinding.webView.webViewClient = PageWebViewClient(this, anchor, manualBinding)
        var path = resources[position].href
        Logger.t()
        manualBinding.webView.loadUrl("file:///${directory}OEBPS/$path")

        val params: ViewGroup.MarginLayoutParams = manualBinding.webView.layoutParams as ViewGroup.MarginLayoutParams
        val margin = container.resources.getDimensionPixelSize(R.dimen.margin_small)
        params.setMargins(margin, margin, margin, margin)

        container.addView(manualBinding.root)
        // setPrimaryItem reads the binding back from this tag.
        manualBinding.root.tag = manualBinding

        return manualBinding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        webView = (`object` as View).tag.let {
            (it as FragmentWebviewBinding).webView
        }
    }

}
