package api

import retrofit2.http.GET

/**
 * API for get user geo.
 */
interface GeoApi {

    /**
     * Absolute URL replaces the Retrofit base URL for this call.
     */
    @GET("https://service.example/get_geo")
    suspend fun fetchGeo(): String
}
