package de.calteto.android.data.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit API connector for external APIs.
 *
 * The URLs must always be absolute.
 */
interface ExternalApi {

    @GET
    fun getFromUrl(@Url url: String): Call<ResponseBody>
}
