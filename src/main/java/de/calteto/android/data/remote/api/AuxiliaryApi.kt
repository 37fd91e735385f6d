package de.calteto.android.data.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.Call as ListCall
import retrofit2.http.POST
import okhttp3.ResponseBody
import retrofit2.http.Url

interface AuxiliaryApi {

    /**
     * Posts to the passed url.
     */
    @POST
    fun postToUrl(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): ListCall<ResponseBody>

    /**
     * Just pass the raw URL as parameter and Retrofit should perform a request on it.
     */
    @GET
    fun getFromUrl(
        @Url url: String
    ): ListCall<ResponseBody>
}
