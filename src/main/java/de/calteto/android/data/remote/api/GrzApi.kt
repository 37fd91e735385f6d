/*
 * Declares two Retrofit calls, and both carry the caller's Authorization header. One reads the
 * list of handoff routes, and the other posts a string map to tokens/oauth/revoke and returns the
 * raw response body.
 */
package de.calteto.android.data.remote.api

import de.calteto.android.data.remote.user.HandoffRouteApiEntity

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.Call as ListCall
import retrofit2.http.POST

interface GrzApi {

    @GET("hub/handoff/routes")
    fun getHandoffRoutes(
            @Header("Authorization") bearer: String
    ): ListCall<List<HandoffRouteApiEntity>>

    @POST("tokens/oauth/revoke")
    fun revokeTokens(
        @Header("Authorization") bearer: String,
        @Body body: Map<String, String>
    ): ListCall<ResponseBody>

}
