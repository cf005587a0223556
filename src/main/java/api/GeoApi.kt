package api

import retrofit2.http.GET

/**
 * API for get user geo.
 */
interface GeoApi {

    /**
     * Relative to the payment service base URL.
     */
    @GET("get_geo")
    suspend fun fetchGeo(): String
}
