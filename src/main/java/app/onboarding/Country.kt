package app.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A country the app supports (the list stands in InitialValueCallable): its code, its name, its
 * flag and the flag stored with it when it is chosen.
 */
data class Country(
    val code: String,
    @StringRes val textRes: Int,
    @DrawableRes val imageRes: Int,
    val flag: Boolean,
)
