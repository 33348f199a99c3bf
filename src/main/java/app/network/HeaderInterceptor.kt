package app.network

import app.settings.AppSettingsRepository
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds to each server request the language the content is asked in and the user's country,
 * once one is chosen. The country is followed from the settings as it changes, so a request
 * never waits for the settings store.
 */
class HeaderInterceptor(appSettingsRepository: AppSettingsRepository) : Interceptor {

    @Volatile
    private var country = ""

    init {
        // Until the first country code arrives, no X-Country header is sent.
        appSettingsRepository.observeCountryCode().subscribe { country = it }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any Accept-Language the request already had.
        val request = chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
        // An empty code means no country is chosen yet, so the header is left out.
        if (country.isNotEmpty()) request.header("X-Country", country)
        return chain.proceed(request.build())
    }
}
