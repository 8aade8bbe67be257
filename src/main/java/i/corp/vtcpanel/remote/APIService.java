/*
 * Declares the Retrofit endpoints of the portal backend, which ApiUtils binds to
 * Utils.Constants.API_URL. Each method returns a Call that has not run yet, and the caller must
 * enqueue or execute it. The annotations decide where each argument goes: @Field goes into a
 * form-encoded body, @Query and @QueryMap go into the URL query string, and @Path goes into the
 * URL path. The user token is sent under different parameter names (key_id, key, keyid, u, id) or
 * as a path segment, so each call must use the name its endpoint declares.
 */
package i.corp.vtcpanel.remote;

import i.corp.vtcpanel.app.models.BestTruckStat;
import i.corp.vtcpanel.app.models.BestUserStat;
import i.corp.vtcpanel.app.models.CompanyProfile;
import i.corp.vtcpanel.app.models.CompanyQuestion;
import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.app.models.ConvoyDetail;
import i.corp.vtcpanel.app.models.ErrorMessage;
import i.corp.vtcpanel.app.models.InfoContract;
import i.corp.vtcpanel.app.models.Notification;
import i.corp.vtcpanel.app.models.OpenContract;
import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.app.models.StatusResponse;
import i.corp.vtcpanel.app.models.UserProfile;
import i.corp.vtcpanel.app.models.UserResponse;
import i.corp.vtcpanel.app.models.WeekContract;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {

    @FormUrlEncoded
    @POST("/include/mobile_auch_engine.php")
    Call<UserResponse> auth(@Field("login") String username,
                            @Field("pass") String password,
                            @Field("key") String fcmToken);

    //Contract Call
    @GET("/api_v2_refuseContract.php?")
    Call<ErrorMessage> declineContract(@Query("key_id") String userToken);

    /**
     * The token is substituted into the {token} path segment, while the variant and game go in the
     * form body.
     */
    @FormUrlEncoded
    @POST("/api/v2/{token}/TakeContract/")
    Call<ErrorMessage> acceptContract(@Path("token") String userToken,
                                      @Field("VariantContract") String contractVariant,
                                      @Field("IsGame") String game);

    @GET("/api_v2_todaysContracts.php")
    Call<OpenContract> getUserOpenContracts();

    @GET("/api_v2_contracts.php")
    Call<InfoContract> getUserContractInfo(@Query("key_id") String userToken);

    @GET("/api_v3_company.php")
    Call<CompanyProfile> getCompanyInfo(@Query("id") String userCompanyID);

    @GET("/api_v3_weekContracts.php")
    Call<WeekContract> getWeekContract();

    /**
     * This POST and likePost send their parameters in the query string with no request body.
     */
    @POST("/api_v3_weekTakeContract.php?")
    Call<ErrorMessage> acceptWeekContract(@Query("key_id") String userToken);

    /**
     * Paged lists take the page as a String in the list parameter, and
     * Utils.Constants.DEFAULT_PAGE supplies "0" as the default.
     */
    @GET("/api_v3_noti.php")
    Call<List<Notification>> getUserNotification(@Query("key") String userToken,
                                                 @Query("list") String pageNumber);

    @GET("/api_v3_user.php")
    Call<UserProfile> getMyProfile(@Query("id") String userToken);

    @GET("/api_v3_user_id.php")
    Call<UserProfile> getUserInfo(@Query("id") String userID);

    @GET("/api_v3_news.php")
    Call<List<Post>> getPosts(@Query("keyid") String userId,
                              @Query("list") String pageNumber);

    @POST("/api_v3_liked.php")
    Call<StatusResponse> likePost(@Query("key_id") String userToken,
                                  @Query("post_id") String postID);

    @GET("/api_v3_rept.php?")
    Call<BestUserStat> getStat(@Query("key") String key,
                               @Query("type") String statType,
                               @Query("game") String game);

    @GET("/api_v3_rept_truck.php?")
    Call<BestTruckStat> getTruckStat(@Query("key") String key,
                                     @Query("type") String statType,
                                     @Query("game") String game);

    @GET("/api_v3_convoy.php")
    Call<ConvoyDetail> getConvoy(@Query("c") String convoyID,
                                 @Query("u") String userToken);

    @GET("/api_convoysvtc.php")
    Call<List<Convoy>> getUserCompanyConvoys(@Query("vtc") String userCompanyID,
                                             @Query("key") String userToken,
                                             @Query("list") String page);

    @GET("/api_v3_join.php?")
    Call<CompanyQuestion> getCompanyQuestions(@Query("id") String userCompanyID);

    /**
     * Each map entry becomes one query parameter on the POST URL, which lets the caller send a
     * variable set of fields.
     */
    @POST("/api_v3_joinAdd.php")
    Call<ErrorMessage> joinToCompany(@QueryMap Map<String, String> data);

}
