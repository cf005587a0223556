/*
 * Declares the Retrofit calls used to fetch media info. Three take the full address on each call;
 * one posts a form relative to the base URL.
 */
package app.info

import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.RequestBody

interface VideoInfoApi {
    @GET
    suspend fun fetchInstagramContent(
        @Url url: String,
        @Header("Cookie") cookie: String
    ): GetInfoFromInstagramUseCase.InstagramContent

    /**
     * sig and expires are added as query parameters to the given URL.
     */
    @GET
    suspend fun fetchYoutubeSignature(
        @Url url: String,
        @Query("sig") sig: String,
        @Query("expires") expires: String,
    ): GetInfoFromYoutubeUseCase.Signature

    /**
     * key becomes a query parameter, and the body is sent with its own content type.
     */
    @POST
    suspend fun fetchYoutubeInfo(
        @Url url: String,
        @Query("key") key: String,
        @Body body: RequestBody
    ): GetInfoFromYoutubeUseCase.YoutubeInfo

    /**
     * The fields are form-url-encoded; savefrom.php resolves against the Retrofit base URL, and
     * the response text is returned.
     */
    @FormUrlEncoded
    @POST("savefrom.php")
    suspend fun postSavefromForm(
        @Field("sf_url") url: String,
        @Field("pagebody") pageBody: String,
        @Field("sf_submit") sfSubmit: String,
        @Field("new") new: Int,
        @Field("lang") lang: String,
        @Field("app") appTag: String,
        @Field("version") version: String
    ): String
}
