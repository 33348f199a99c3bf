/*
 * Builds slideshow pages for a ViewPager from an untyped list: with type 0 each item is an
 * installation manual page whose image and HTML text come from resources, and with any other type
 * each item is a tutorial step whose image loads through Fresco and whose description becomes
 * tappable HTML. instantiateItem inflates a page, adds it to the container and returns the view
 * itself as the page key. isViewFromObject therefore compares by identity, and destroyItem removes
 * that same view. The list is only read by index.
 */
package app.bluetooth.setup

import app.wire.IntentLauncher
import app.wire.IntentLauncher.buildConnectUri
import com.facebook.drawee.backends.pipeline.Fresco
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import app.camera.ListTagHandler
import app.tutorial.dao.TutorialStep
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import constants.InstallationManualPage
import de.miritra.melitta.connect.databinding.TutorialStepBinding
import de.miritra.melitta.connect.databinding.TutorialStepDetailBinding

/**
 * Slideshow adapter: type 0 shows installation manual pages, any other type
 * shows tutorial steps.
 */
class TutorialPagerAdapter(
    private val context: Context,
    private val items: List<*>,
    private val type: Int,
) : PagerAdapter() {
    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        container.removeView(`object` as View)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        when (type) {
            0 -> {
                val binding = TutorialStepBinding.inflate(LayoutInflater.from(context), container, false)
                // The cast throws ClassCastException if type is 0 but the list holds anything
                // other than manual pages.
                val item = items[position] as InstallationManualPage

                binding.image.setImageResource(item.imageRes)
                val html = context.getString(item.textRes)
                // Only pages flagged for inline images get the image getter and list tag handler,
                // so their img tags resolve to the fixed 75-pixel drawables.
                if (item.hasInlineImages) {
                    binding.text.text = HtmlCompat.fromHtml(
                        html,
                        0,
                        DrawableImageGetter(context),
                        ListTagHandler(context),
                    )
                } else {
                    binding.text.text = HtmlCompat.fromHtml(html, 0)
                }

                // The binding was inflated with attachToRoot false, so the view must be added
                // here; the returned root is the object later passed to isViewFromObject and
                // destroyItem.
                container.addView(binding.root)
                binding.root
            }
            else -> {
                val binding = TutorialStepDetailBinding.inflate(LayoutInflater.from(context), container, false)
                val step = items[position] as TutorialStep

                binding.title.text = step.title
                val request = ImageRequestBuilder.newBuilderWithSource(step.image.buildConnectUri())
                    .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                    .build()
                // Passing the current controller lets Fresco reuse it for the new request.
                binding.image.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(binding.image.controller)
                    .build()
                binding.text.text = IntentLauncher.toSpannedHtml(context, step.description)
                // Without a movement method the links in the spanned description would show but
                // not respond to taps.
                binding.text.movementMethod = LinkMovementMethod.getInstance()

                container.addView(binding.root)
                binding.root
            }
        }
}
