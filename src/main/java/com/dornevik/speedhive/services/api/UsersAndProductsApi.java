/*
 * Retrofit endpoints for accounts, chips, orders, achievements and the profile service. The v2
 * routes under api/v2 cover accounts, chip linking and naming, avatars, statistics, price lists
 * and orders. The v1 routes under api/v1/speedhiveprofile cover profiles, notification switches,
 * privacy, videos, timeline and following. Token and account-creation calls come last. Each method
 * returns an Observable, Single or Completable, so a request runs only when subscribed. A few
 * calls take an Authorization header per call, alongside overloads on the same paths that take
 * none.
 */
package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.badges.Badges;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.AccountAvatar;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.ErrorModel;
import com.dornevik.speedhive.models.products.accounts.NewUser;
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel;
import com.dornevik.speedhive.models.products.accounts.Profile;
import com.dornevik.speedhive.models.products.accounts.UserActivationModel;
import com.dornevik.speedhive.models.products.accounts.UserIdModel;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.RenameChipModel;
import com.dornevik.speedhive.models.products.orders.OrderRequest;
import com.dornevik.speedhive.models.products.orders.PriceListItem;
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderDetails;
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderStatus;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.models.products.profile.PersonalStatistics;
import com.dornevik.speedhive.models.products.profile.PersonalStatisticsFilter;
import com.dornevik.speedhive.models.products.profile.ProfileVideo;
import com.dornevik.speedhive.models.products.profile.ProfileVideos;
import com.dornevik.speedhive.models.timeline.Timeline;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each method maps to one request relative to the configured base URL; path arguments replace the
 * braced names, and null query arguments are left out of the URL.
 */
public interface UsersAndProductsApi {

    /*PRODUCTS and Accounts*/
    @POST("api/v2/products/chips/price-list/order-request")
    Observable<SubscriptionOrderDetails> createOrder(@Body OrderRequest orderRequest);

    /**
     * Links a chip to an account by number; chipNumber is a boxed Long, so null is rejected before
     * sending, and body goes out through the configured converter.
     */
    @POST("api/v2/accounts/{userId}/products/chips/{chipNumber}")
    Observable<ErrorModel> assignChipToUser(@Path("userId") String userId, @Path("chipNumber") Long chipNumber, @Body String body);

    /**
     * Same link by code, e.g. user u1 and code AB12 post to
     * api/v2/accounts/u1/products/chips/code/AB12.
     */
    @POST("api/v2/accounts/{userId}/products/chips/code/{chipCode}")
    Observable<ErrorModel> assignChipToUserByCode(@Path("userId") String userId, @Path("chipCode") String chipCode, @Body String body);

    /**
     * Clears a chip's name using only its number; no account id is sent.
     */
    @DELETE("api/v2/products/chips/{chipNumber}/name")
    Observable<ErrorModel> deleteChipName(@Path("chipNumber") long chipNumber);

    /**
     * Unlinks a chip from the given account; the reply is decoded as ErrorModel, like the other
     * chip mutations.
     */
    @DELETE("api/v2/accounts/{userId}/products/chips/{chipNumber}")
    Observable<ErrorModel> disconnectChipFromUser(@Path("userId") String userId, @Path("chipNumber") long chipNumber);

    /**
     * Details are narrowed by the int achievementType query, e.g. 3 gives ?achievementType=3.
     */
    @GET("api/v2/achievements/{profileId}/details")
    Observable<Badges> getAchievementsDetails(@Path("profileId") String profileId, @Query("achievementType") int achievementType);

    /**
     * Overview takes only the profile id and decodes into the same Badges type as the details
     * call.
     */
    @GET("api/v2/achievements/{profileId}/overview")
    Observable<Badges> getAchievementsOverview(@Path("profileId") String profileId);

    /**
     * deleteAvatar and setAvatar use this same path; setAvatar sends the AccountAvatar as body,
     * and both complete without a value.
     */
    @GET("api/v2/accounts/{userId}/avatars")
    Observable<AccountAvatar> getAvatar(@Path("userId") String userId);

    /**
     * Chip lookup by code, under the extra code/ segment.
     */
    @GET("api/v2/products/chips/code/{chipCode}")
    Observable<AccountsProductsChipsModel> getChipByCode(@Path("chipCode") String chipCode);

    /**
     * Chip lookup by primitive long number, which can never be null.
     */
    @GET("api/v2/products/chips/{chipNumber}")
    Observable<AccountsProductsChipsModel> getChipByNumber(@Path("chipNumber") long chipNumber);

    /**
     * Owner lookup from a boxed Long; a null value cannot fill the path and fails before sending.
     */
    @GET("api/v2/products/chips/{chipCode}/account")
    Observable<UserIdModel> getChipOwner(@Path("chipCode") Long chipNumber);

    /**
     * Owner lookup by code under the code/ segment.
     */
    @GET("api/v2/products/chips/code/{chipCode}/account")
    Observable<UserIdModel> getChipOwnerByChipCode(@Path("chipCode") String chipCode);

    /**
     * Returns a Single: exactly one Profile or an error, unlike the Observable calls around it.
     */
    @GET("api/v2/accounts/{userId}/profiles")
    Single<Profile> getUserProfile(@Path("userId") String userId);

    @GET("api/v2/accounts/{userId}")
    Observable<UserReturnModel> getUser(@Path("userId") String userId);

    /**
     * Looks up an account by the address in the path; a later overload posts the address in a body
     * with an Authorization header.
     */
    @GET("api/v2/accounts/email/{email}")
    Observable<UserReturnModel> getUserCredentials(@Path("email") String email);

    /**
     * Reads the status of an order identified by a String path value.
     */
    @GET("api/v2/products/chips/price-list/{orderId}/status")
    Observable<SubscriptionOrderStatus> getOrderStatus(@Path("orderId") String orderId);

    /**
     * Price list for a transponder id; country is a query, e.g. NL gives ?country=NL, and null
     * drops it.
     */
    @GET("api/v2/products/chips/price-list/{transponderId}")
    Observable<ArrayList<PriceListItem>> getPriceList(@Path("transponderId") String transponderId, @Query("country") String country);

    /**
     * Same path as getAccountsProductsChips, but without an Authorization parameter.
     */
    @GET("api/v2/accounts/{userId}/products")
    Observable<AccountsProductsChipsModel> getProducts(@Path("userId") String userId);

    @DELETE("api/v2/accounts/{userId}/avatars")
    Completable deleteAvatar(@Path("userId") String userId);

    /**
     * Wrapped in Response, so non-2xx statuses arrive as successful items and the caller must
     * check isSuccessful; usernameGuid fills the userId placeholder.
     */
    @DELETE("api/v2/accounts/{userId}")
    Single<Response<Void>> deleteAccount(@Path("userId") String usernameGuid);

    @PUT("api/v2/accounts/{userId}/avatars")
    Completable setAvatar(@Path("userId") String userId, @Body AccountAvatar avatar);

    /**
     * lookupYear is a String query, so null omits it and the call asks without a year.
     */
    @GET("api/v2/achievements/{profileId}/statistics")
    Observable<PersonalStatistics> getStatistics(@Path("profileId") String profileId, @Query("lookupYear") String lookupYear);

    @GET("api/v2/achievements/{profileId}/statistics-filter")
    Observable<PersonalStatisticsFilter> getStatisticsFilters(@Path("profileId") String profileId);

    /**
     * Renames by number here and by code in the next call; both send a RenameChipModel body to
     * distinct fixed paths.
     */
    @PUT("api/v2/products/chips/chipnumber/name")
    Observable<ErrorModel> renameChip(@Body RenameChipModel renameChipModel);

    @PUT("api/v2/products/chips/chipcode/name")
    Observable<ErrorModel> renameChipByCode(@Body RenameChipModel renameChipModel);

    /*PROFILES*/
    @GET("api/v1/speedhiveprofile/{userId}")
    Observable<SpeedhiveProfile> getSpeedhiveProfile(@Path("userId") String userId, @Query("profileId") String profileId, @Query("friends") boolean fetchFriends, @Query("videos") boolean fetchVideos, @Query("includeAchievement") boolean fetchAchievementsData, @Query("includeStatistics") boolean fetchStatisticsData, @Query("cacheInvalidator") long cacheInvalidator);

    /**
     * Public lookup with profileId in the path and userId as a query, the reverse of
     * getSpeedhiveProfile, and without cacheInvalidator.
     */
    @GET("api/v1/speedhiveprofile/public/{profileId}")
    Observable<SpeedhiveProfile> getPublicProfile(@Path("profileId") String profileId, @Query("userId") String userId, @Query("friends") boolean fetchFriends, @Query("videos") boolean fetchVideos, @Query("includeAchievement") boolean fetchAchievementsData, @Query("includeStatistics") boolean fetchStatisticsData);

    /**
     * Public profile by a transponder String in the path; only the friends flag goes with it.
     */
    @GET("api/v1/speedhiveprofile/public/tx/{transponder}")
    Observable<SpeedhiveProfile> getPublicProfileByTx(@Path("transponder") String transponder, @Query("userId") String userId, @Query("friends") boolean fetchFriends);

    /**
     * Boolean path values become text, e.g. (u1, true) posts to
     * api/v1/speedhiveprofile/emailnotify/u1/true; no body is returned.
     */
    @POST("api/v1/speedhiveprofile/emailnotify/{userId}/{emailnotify}")
    Completable setEmailNotify(@Path("userId") String userId, @Path("emailnotify") boolean emailnotify);

    /**
     * Switch for published events, under its own eventspublished segment.
     */
    @POST("api/v1/speedhiveprofile/appnotify/eventspublished/{userId}/{eventspublished}")
    Completable setEventsPublishedNotify(@Path("userId") String userId, @Path("eventspublished") boolean eventspublished);

    /**
     * Appnotify switch at the bare appnotify segment; the per-topic switches add their own segment
     * first.
     */
    @POST("api/v1/speedhiveprofile/appnotify/{userId}/{appnotify}")
    Completable setAppNotify(@Path("userId") String userId, @Path("appnotify") boolean appnotify);

    /**
     * Per-topic switch for friends' published events.
     */
    @POST("api/v1/speedhiveprofile/appnotify/friendeventspublished/{userId}/{friendeventspublished}")
    Completable setFriendEventsPublishedNotify(@Path("userId") String userId, @Path("friendeventspublished") boolean friendeventspublished);

    /**
     * Per-topic switch for friend-follow notices.
     */
    @POST("api/v1/speedhiveprofile/appnotify/friendfollowed/{userId}/{friendfollowed}")
    Completable setFriendFollowedNotify(@Path("userId") String userId, @Path("friendfollowed") boolean friendfollowed);

    /**
     * Per-topic switch for friends' session starts.
     */
    @POST("api/v1/speedhiveprofile/appnotify/friendsessionstarted/{userId}/{friendsessionstarted}")
    Completable setFriendSessionStartedNotify(@Path("userId") String userId, @Path("friendsessionstarted") boolean friendsessionstarted);

    /**
     * Per-topic switch for the user's own session starts.
     */
    @POST("api/v1/speedhiveprofile/appnotify/sessionstarted/{userId}/{sessionstarted}")
    Completable setSessionStartedNotify(@Path("userId") String userId, @Path("sessionstarted") boolean sessionstarted);

    /**
     * Per-topic switch for product expiry warnings.
     */
    @POST("api/v1/speedhiveprofile/appnotify/productexpirewarning/{userId}/{productexpirewarning}")
    Completable setProductExpireWarningNotify(@Path("userId") String userId, @Path("productexpirewarning") boolean productexpirewarning);

    /**
     * Privacy flag in the path, e.g. false posts .../privateprofile/u1/false.
     */
    @POST("api/v1/speedhiveprofile/privateprofile/{userId}/{privateProfile}")
    Completable setProfilePrivate(@Path("userId") String userId, @Path("privateProfile") boolean privateProfile);

    /**
     * Deletes through a POST; eventId is a nullable Integer query, omitted when null, and the
     * reply is the resulting ProfileVideos.
     */
    @POST("api/v1/speedhiveprofile/videos/delete/{userId}/{videoId}")
    Observable<ProfileVideos> deleteVideo(@Path("userId") String userId, @Path("videoId") String videoId, @Query("eventId") Integer eventId);

    /**
     * Overload that sends a full ProfileVideo as the request body.
     */
    @POST("api/v1/speedhiveprofile/videos/add/{userId}")
    Observable<ProfileVideos> addVideo(@Path("userId") String userId, @Body ProfileVideo video);

    /**
     * Overload that adds by videoId in the path, with no body.
     */
    @POST("api/v1/speedhiveprofile/videos/add/{userId}/{videoId}")
    Observable<ProfileVideos> addVideo(@Path("userId") String userId, @Path("videoId") String videoId);

    @GET("api/v1/speedhiveprofile/videos/{profileId}")
    Observable<ProfileVideos> getVideos(@Path("profileId") String profileId);

    /**
     * eventId is a boxed Integer in the path, so null fails before sending.
     */
    @GET("api/v1/speedhiveprofile/videos/event/{eventId}")
    Observable<ProfileVideos> getEventVideos(@Path("eventId") Integer eventId);

    @GET("api/v1/speedhiveprofile/timeline/{profileId}")
    Observable<Timeline> getTimeline(@Path("profileId") String profileId);

    /**
     * Followers of profileId, with the caller's userId sent as a query.
     */
    @GET("api/v1/speedhiveprofile/friends/{profileId}")
    Observable<FollowFriends> getFollowers(@Path("profileId") String profileId, @Query("userId") String userId);

    /**
     * One endpoint for both follow and unfollow; the follow query carries the choice, e.g. false
     * gives ?follow=false.
     */
    @POST("api/v1/speedhiveprofile/friends/follow/{userId}/{followUserId}")
    Completable followUser(@Path("userId") String userId, @Path("followUserId") String followUserId, @Query("follow") boolean followUser);

    // The email and password screens (activities/LoginActivity, SignupActivity,
    // CreatePasswordActivity, SignupConfirmationActivity, PasswordResetConfirmationActivity)
    // sign in with a password grant and pass the resulting Authorization header themselves.

    @FormUrlEncoded
    @POST("token")
    Observable<OAuthTokenModel> getToken(@Header("Authorization") String authorization, @Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    /**
     * Posts an EmailUser body with an explicit Authorization header instead of putting the address
     * in the path.
     */
    @POST("api/v2/accounts/email")
    Observable<UserReturnModel> getUserCredentials(@Header("Authorization") String authorization, @Body EmailUser emailUser);

    /**
     * Same path as getProducts, with the Authorization header supplied per call.
     */
    @GET("api/v2/accounts/{userId}/products")
    Observable<AccountsProductsChipsModel> getAccountsProductsChips(@Header("Authorization") String authorization, @Path("userId") String userId);

    /**
     * Header variant of getSpeedhiveProfile; a different cacheInvalidator on each call yields a
     * distinct URL, so a URL-keyed HTTP cache cannot answer it.
     */
    @GET("api/v1/speedhiveprofile/{userId}")
    Observable<SpeedhiveProfile> getSpeedhiveProfile(@Header("Authorization") String authorization, @Path("userId") String userId, @Query("profileId") String profileId, @Query("friends") boolean fetchFriends, @Query("videos") boolean fetchVideos, @Query("includeAchievement") boolean fetchAchievementsData, @Query("includeStatistics") boolean fetchStatisticsData, @Query("cacheInvalidator") long cacheInvalidator);

    /**
     * Creates an account from NewUser and takes no Authorization parameter.
     */
    @POST("api/v2/accounts")
    Observable<UserReturnModel> createUserCredentials(@Body NewUser newUser);

    /**
     * Activates an account from the activation model; the reply is decoded as ErrorModel.
     */
    @POST("api/v2/accounts/activation")
    Observable<ErrorModel> activateAccount(@Body UserActivationModel userActivationModel);

    /**
     * Resends the activation mail for the address in EmailUser.
     */
    @POST("api/v2/accounts/activation/mail")
    Observable<ErrorModel> resendAccountActivationMail(@Body EmailUser emailUser);

    /**
     * Requests a password reset for the address in EmailUser, reusing the body type of the resend
     * call.
     */
    @POST("api/v2/accounts/password/reset")
    Observable<ErrorModel> requestPasswordReset(@Body EmailUser emailUser);
}
