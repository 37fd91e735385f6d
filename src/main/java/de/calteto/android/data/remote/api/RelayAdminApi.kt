/*
 * Declares one Retrofit call that posts an Id5RequestEntity with an Authorization header to ga/v1
 * and parses the reply as Id5ResponseEntity.
 */
package de.calteto.android.data.remote.api

import de.calteto.android.data.remote.id5.Id5RequestEntity
import de.calteto.android.data.remote.id5.Id5ResponseEntity

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.Call as ListCall
import retrofit2.http.POST

interface RelayAdminApi {

        @POST("ga/v1")
        fun getID5(
                @Header("Authorization") credentials: String,
                @Body requestBody: Id5RequestEntity
        ): ListCall<Id5ResponseEntity>

}
