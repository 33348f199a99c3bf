package app.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import app.settings.AppSettingsRepository

/**
 * Adds to each server request the language the content is asked in and the user's country,
 * once one is chosen.
 */
class HeaderInterceptor(private val appSettingsRepository: AppSettingsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val country = appSettingsRepository.observeCountryCode().blockingFirst("")
        val request = chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
        if (country.isNotEmpty()) request.header("X-Country", country)
        return chain.proceed(request.build())
    }
}
