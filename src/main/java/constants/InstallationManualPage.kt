package constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the installation manual: an image over an HTML text, which may hold inline images.
 */
data class InstallationManualPage(
    @DrawableRes val imageRes: Int,
    val hasInlineImages: Boolean,
    @StringRes val textRes: Int,
)
