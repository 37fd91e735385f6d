package de.calteto.android.data.remote.api

import unnamed.Body
import unnamed.GET
import unnamed.HeaderMap
import unnamed.ListCall
import unnamed.POST
import unnamed.ResponseBody
import unnamed.Url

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
