/*
 * Shows the downloaded EPUB manual as a pager of WebView pages, with its table of contents in a
 * side drawer. invalidate follows the view model: a blocking dialog shows while the file loads,
 * and once a file is present the book is parsed, the contents list filled and the pager rebuilt by
 * reloadPager. A page and scroll fraction saved with instance state wait in initialPage and
 * initialScroll until that first rebuild. The zoom items change textZoom and rebuild the pager,
 * keeping the page and relative scroll position.
 */
package app.manual.viewer

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.MenuProvider
import app.epub.EpubResource
import logging.Logger
import com.airbnb.mvrx.Loading
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentManualBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.utils.binding.BindingListFragment
import java.io.FileInputStream
import kotlin.math.roundToInt
import nl.siegmann.epublib.epub.EpubReader

class ManualFragment : BindingListFragment<FragmentManualBinding>(
    { it.tableOfContents },
    FragmentManualBinding::inflate
), MavericksView,
    MenuProvider {

    // Scoped to this fragment; changes to its ePub state reach invalidate.
    private val viewModel: ManualViewModel by fragmentViewModel()

    // Built in onViewCreated and not cancelable, so it stays up until invalidate sees a loaded
    // file.
    private lateinit var loadingDialog: AlertDialog

    private var pagerAdapter: ManualPagerAdapter? = null
    // Saved values used only by the first rebuild in invalidate, then nulled so later rebuilds
    // keep the live pager position.
    private var initialPage: Int? = null
    private var initialScroll: Float? = null
    private var stream: FileInputStream? = null
    private var resources: ArrayList<EpubResource>? = null
    private var directory: String? = null
    // Text zoom in percent, moved in steps of 25 within 50..200; from 125 every reachable value
    // matches a branch of onPrepareMenu.
    private var textZoom: Int = 125

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.ePub is Loading) loadingDialog.show()
            // Null until the state carries a file; every call that sees one parses the book again
            // and rebuilds the pager.
            state.ePub()?.let { ePub ->
                // book is loaded, we dont need the loading dialog anymore
                loadingDialog.dismiss()
                stream = FileInputStream(ePub)
                val book = EpubReader().readEpub(stream)

                // The directory the book was unpacked into, beside the EPUB file; the trailing
                // slash lets the pages' paths be appended directly.
                directory = "${ePub.parent!!}/"
                // The pages are the cover, the spine, the table of contents and the guide, each
                // once, in that order (epublib's Book.getContents()).
                resources = book.contents.mapTo(ArrayList()) { EpubResource.fromResource(it) }
                (adapter as TableOfContentsAdapter).submitList(book.tableOfContents.tocReferences.flatMap { EpubResource.fromTocReference(it) })
                reloadPager(initialPage, initialScroll)
                initialPage = null
                initialScroll = null
            }
        }
    }

    // Builds a new adapter because textZoom is fixed per adapter. The fraction is scrollY over
    // contentHeight: 600 over 2400 gives 0.25, which at a new height of 3000 scrolls to 750.
    private fun reloadPager(initialPage: Int?, initialScroll: Float?) {
        // Before a book is stored there is nothing to show, so a zoom change then only updates
        // textZoom.
        val resources = resources ?: return
        val dirty = directory ?: return
        val currentPage = initialPage ?: binding.pager.currentItem
        val scrollFraction = initialScroll ?: pagerAdapter?.let { adapter ->
            adapter.webView?.takeIf { it.contentHeight > 0 }?.let { view -> view.scrollY / view.contentHeight.toFloat() }
        }
        pagerAdapter = ManualPagerAdapter(
            resources = resources,
            directory = dirty,
            textZoom = textZoom
        ) { position ->
            binding.pager.currentItem = position
        }
        binding.pager.adapter = pagerAdapter
        binding.pager.setCurrentItem(currentPage)
        // A fully loaded page is scrolled in a post after the pager update; otherwise the fraction
        // waits for PageWebViewClient.onPageFinished.
        if (scrollFraction != null) {
            pagerAdapter?.let { adapter ->
                adapter.webView?.let { web ->
                    if (web.progress == 100) {
                        web.post {
                            run {
                                Logger.t(scrollFraction, web.contentHeight, (web.contentHeight * scrollFraction).roundToInt())
                                web.scrollTo(0, (web.contentHeight * scrollFraction).roundToInt())
                            }
                        }
                    } else {
                        adapter.pendingScroll = scrollFraction
                    }
                }
            }
        }
    }

    // A contents entry opens the first page with the same href; indexOfFirst gives -1 when none
    // matches.
    override fun createAdapter(): TableOfContentsAdapter {
        return TableOfContentsAdapter { item ->
            binding.pager.setCurrentItem(resources.orEmpty().indexOfFirst { it.href == item.href })
            binding.drawer.closeDrawers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        loadingDialog.dismiss()
        stream?.close()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Read back in onViewCreated; the scroll fraction is left out when no primary WebView has
        // measured content.
        savedInstanceState.putInt("page", binding.pager.currentItem)
        val scrollFraction = pagerAdapter?.let { adapter ->
            adapter.webView?.takeIf { it.contentHeight > 0 }?.let { view -> view.scrollY / view.contentHeight.toFloat() }
        }
        if (scrollFraction != null) {
            savedInstanceState.putFloat("scroll", scrollFraction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            initialPage = savedInstanceState.getInt("page")
            // getFloat would give 0, the top of the page, for a missing key, so containsKey keeps
            // an absent fraction null.
            initialScroll = if (savedInstanceState.containsKey("scroll")) savedInstanceState.getFloat("scroll") else null
        }

        loadingDialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.loading)
            setMessage(R.string.please_wait)
            setCancelable(false)
        }.create()

        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_manual, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        val zoomIn = menu.findItem(R.id.action_zoom_in)
        val zoomOut = menu.findItem(R.id.action_zoom_out)
        when (textZoom) {
            50 -> {
                zoomIn.isEnabled = true
                zoomOut.isEnabled = false
            }
            in 51..199 -> {
                zoomIn.isEnabled = true
                zoomOut.isEnabled = true
            }
            200 -> {
                zoomIn.isEnabled = false
                zoomOut.isEnabled = true
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_drawer -> {
                if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    binding.drawer.closeDrawers()
                } else {
                    binding.drawer.openDrawer(GravityCompat.START)
                }
            }
            R.id.action_zoom_in -> {
                // Zoom stops at 200.
                if (textZoom < 200) {
                    // Rebuilds with the current page and scroll, then invalidates the menu so
                    // onPrepareMenu updates the enabled zoom items.
                    textZoom += 25
                    reloadPager(null, null)
                    requireActivity().invalidateOptionsMenu()
                }
            }
            R.id.action_zoom_out -> {
                // Zoom stops at 50.
                if (textZoom > 50) {
                    textZoom -= 25
                    reloadPager(null, null)
                    requireActivity().invalidateOptionsMenu()
                }
            }
            else -> return false
        }
        // True marks the item handled; other items return false for other providers.
        return true
    }

}
