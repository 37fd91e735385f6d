/*
 * Adds language and client headers to each outgoing OkHttp request before passing it on down the
 * chain. The app name, version and build code are fixed when the interceptor is built; the locale
 * is read again on every request.
 */
package de.calteto.android.data.api

import android.os.Build

import androidx.core.os.LocaleListCompat

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

import unnamed.Log2

class ApiRequestHeaderInterceptor(
    private val appName: String,
    private val versionName: String?,
    private val buildCode: Int
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the app's current locale
        val languageTag = LocaleListCompat.getAdjustedDefault().get(0)!!.toLanguageTag()
        Log2.logger.debug("intercept called with languageTag = %s", languageTag)

        val request = chain.request().newBuilder()
            .addHeader("Accept-Language", languageTag) // tag like en-EN, de-DE, etc.
            .addHeader("X-User-Agent","audioapp.example")
            .addHeader("User-Agent","$appName $versionName($buildCode) (Android ${Build.VERSION.SDK_INT}; ${Locale.getDefault().language})")
            .build()

        return chain.proceed(request)
    }
}
