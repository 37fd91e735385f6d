package de.calteto.android.data.remote.api

import de.calteto.android.data.remote.id5.Id5RequestEntity
import de.calteto.android.data.remote.id5.Id5ResponseEntity

import unnamed.Body
import unnamed.Header
import unnamed.ListCall
import unnamed.POST

/**
 * The credentials string is sent verbatim as the Authorization header, with no scheme added.
 */
interface RelayAdminApi {

        @POST("ga/v1")
        fun getID5(
                @Header("Authorization") credentials: String,
                @Body requestBody: Id5RequestEntity
        ): ListCall<Id5ResponseEntity>

}
