/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. APIClient.getServiceAPI
 * turns it into a working object through the shared Retrofit instance, so every relative path here
 * resolves against the base URL that first built that instance. Each method only builds a Call;
 * nothing is sent until the caller runs execute or enqueue, and the lenient Gson converter parses
 * the JSON reply into the declared model type. Most calls post form-encoded fields, a few post
 * multipart bodies for file uploads, and the rest are bare GETs. Several endpoints are declared
 * more than once with different parameters or response types, so callers can send or read the same
 * request through different shapes.
 */
package com.minebex.android.api;

import com.minebex.android.model.AllPolicyAPI;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.model.EventSlider.SliderAPI;
import com.minebex.android.model.PageBanners.PageBannersAPI;
import com.minebex.android.model.TermConditionAPI;
import com.minebex.android.model.bookNow.BookNowAPI;
import com.minebex.android.model.cancelBooking.CancelBookingAPI;
import com.minebex.android.model.changePassword.CustomerChangePasswordAPI;
import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.customerLogin.CustomerLoginAPI;
import com.minebex.android.model.customerRegister.CustomerRegister;
import com.minebex.android.model.event.buildings.EventBuildingsAPI;
import com.minebex.android.model.event.flat.ChangeBuildingFloorAPI;
import com.minebex.android.model.event.flat.EventFlatAPI;
import com.minebex.android.model.event.floor.ChangeBuildingFlatAPI;
import com.minebex.android.model.event.floor.EventFloorAPI;
import com.minebex.android.model.event.gallery.EventGalleryAPI;
import com.minebex.android.model.eventHistory.EventHistoryAPI;
import com.minebex.android.model.eventHistory.EventTicketHistoryAPI;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.model.favourite.FavouriteEventAPI;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.model.forgotPassword.ForgotPasswordAPI;
import com.minebex.android.model.offline.OffLinePushNotificationAPI;
import com.minebex.android.model.packages.PackageAPI;
import com.minebex.android.model.packages.PackageDetailAPI;
import com.minebex.android.model.packages.PackageDetailDataAPI;
import com.minebex.android.model.review.CreateEventReviewAPI;
import com.minebex.android.model.review.CreateEventVideoUploadReviewAPI;
import com.minebex.android.model.review.CreatePresenterReviewAPI;
import com.minebex.android.model.review.DeleteReviewAPI;
import com.minebex.android.model.review.EventReviewAPI;
import com.minebex.android.model.review.OrganizerReviewAPI;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.model.ticket.TicketOrderDetailAPI;
import com.minebex.android.model.ticket.TicketsPayResponseModel;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.model.version.VersionAPI;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path. With the
 * default base ending in a slash, "Api/App/getUserDetail" becomes that base followed by
 * Api/App/getUserDetail; a leading slash would instead replace any path in the base.
 */
public interface APIConfiguration {

    @FormUrlEncoded
    @POST("Api/App/getUserDetail")
    Call<UserDetailAPI> setUserDetailAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/cancelBooking")
    Call<CancelBookingAPI> setCancelBookingAPI(@Field("id") String id);

    /**
     * Uses the same catgoriesSearch endpoint as the filter and search methods below, but sends
     * only the user and category keys.
     */
    @FormUrlEncoded
    @POST("Api/App/catgoriesSearch")
    Call<SearchCategoryAPI> getRelatedCategory(@Field("userid") String userid, @Field("category_id") String category_id);

    /**
     * The image part carries no name in its annotation because a MultipartBody.Part brings its own
     * name and filename. Every other argument must be wrapped by the caller as a RequestBody, and
     * each becomes a part named by its annotation.
     */
    @Multipart
    @POST("Api/App/saveReview")
    Call<CreateEventReviewAPI> setCreateEventReviewAPI(@Part("parent_id") RequestBody
                                                               parent_id, @Part("customer_id") RequestBody
                                                               customer_id, @Part("event_id") RequestBody
                                                               event_id, @Part("type") RequestBody
                                                               type, @Part MultipartBody.Part
                                                               image, @Part("image_name") RequestBody
                                                               image_name, @Part("message") RequestBody
                                                               message );

    /**
     * Posts to the same saveReview endpoint as the multipart version, but form-encoded, so the
     * image travels as a plain string field instead of a file part. It also adds added_ip, which
     * the multipart image variant does not send.
     */
    @FormUrlEncoded
    @POST("Api/App/saveReview")
    Call<CreateEventReviewAPI> setCreateImageEventReviewAPI(@Field("parent_id") String parent_id, @Field("customer_id") String customer_id, @Field("event_id") String event_id, @Field("type") String type,
         @Field("added_ip") String added_ip, @Field("image") String image, @Field("image_name") String image_name, @Field("message") String message);

    /**
     * Multipart even though no file is attached, so every value, including the message text, must
     * be passed as a RequestBody.
     */
    @Multipart
    @POST("Api/App/saveReview")
    Call<CreateEventReviewAPI> setCreateMessageEventReviewAPI(@Part("parent_id") RequestBody
                                                               parent_id, @Part("customer_id") RequestBody
                                                               customer_id, @Part("event_id") RequestBody
                                                               event_id, @Part("type") RequestBody
                                                               type, @Part("added_ip") RequestBody
                                                               added_ip, @Part("message") RequestBody
                                                               message );

  /**
   * The video part is unnamed in the annotation for the same reason as the image part above: the
   * MultipartBody.Part supplies its own form name and filename.
   */
  @Multipart
  @POST("Api/App/singleVideoUpload")
  Call<CreateEventVideoUploadReviewAPI> setCreateEventVideoUploadReviewAPI(@Part("parent_id") RequestBody
                                                                   parent_id, @Part("customer_id") RequestBody
                                                                   customer_id, @Part("event_id") RequestBody
                                                                   event_id, @Part("type") RequestBody
                                                                   type, @Part("added_ip") RequestBody
                                                                   added_ip, @Part MultipartBody.Part
                                                                   video, @Part("message") RequestBody
                                                                   message );

  /**
   * Same endpoint and fields as the video upload, except that a text part named "URL" replaces the
   * file part.
   */
  @Multipart
  @POST("Api/App/singleVideoUpload")
  Call<CreateEventVideoUploadReviewAPI> setCreateEventVideoUrlReviewAPI(@Part("parent_id") RequestBody
                                                                             parent_id, @Part("customer_id") RequestBody
                                                                             customer_id, @Part("event_id") RequestBody
                                                                             event_id, @Part("type") RequestBody
                                                                             type, @Part("added_ip") RequestBody
                                                                             added_ip, @Part("URL") RequestBody
                                                                             URL, @Part("message") RequestBody
                                                                             message );

  /**
   * Sends three plain fields: the customer, the organizer being rated and the rating value as a
   * string.
   */
  @FormUrlEncoded
    @POST("Api/App/addOrganizerReview")
    Call<CreatePresenterReviewAPI> setCreatePresenterReviewAPI(@Field("customer_id") String customer_id,  @Field("organizer_id") String organizer_id,  @Field("value") String value);

    @FormUrlEncoded
    @POST("Api/App/customer_Register")
    Call<CustomerRegister> setUpdateCustomerProfile(@Field("first_name") String first_name,  @Field("last_name") String last_name, @Field("email") String email, @Field("password") String password, @Field("gender") String gender, @Field("image") String image, @Field("image_name") String image_name,
         @Field("occupation") String occupation, @Field("dob") String dob, @Field("contact_no") String contact_no, @Field("contact_no2") String contact_no2,
         @Field("building_no") String building_no, @Field("floor_no") String floor_no, @Field("flat_no") String flat_no, @Field("nationality") String nationality
        , @Field("staying_status") String staying_status, @Field("title") String title, @Field("added_ip") String added_ip, @Field("old_image") String old_image,
        @Field("id") String id, @FieldMap HashMap<String, String> hashMap);

    /**
     * The fixed booking fields go first, then every entry of the map is added as an extra form
     * field. The price is a String, so the caller fixes its format before the call.
     */
    @FormUrlEncoded
    @POST("Api/App/bookNow")
    Call<BookNowAPI> setBookNowAPI(@Field("paymentGateway") String paymentGateway,  @Field("userid") String userid, @Field("by_booked") String by_booked, @Field("eventstype") String eventstype, @Field("eventid") String eventid,
     @Field("price") String price, @Field("emailid") String emailid, @FieldMap HashMap<String, String> hashMap);

    /**
     * This overload and the next differ only in their last parameter. A String there sends a
     * single change_event_type field, while a map sends any number of extra fields. Passing a
     * literal null as that argument does not compile, because it matches both overloads.
     */
    @FormUrlEncoded
    @POST("Api/App/catgoriesSearch")
    Call<SearchCategoryAPI> setFilterSearchCategory(@Field("id") String id,  @Field("userid") String userid, @Field("event_date") String event_date, @Field("category_id") String category_id,
         @Field("change_event_type") String change_event_type);

    /**
     * Each map entry becomes its own field. A map holding "min_price"→"10" would add min_price=10
     * next to the four named fields.
     */
    @FormUrlEncoded
    @POST("Api/App/catgoriesSearch")
    Call<SearchCategoryAPI> setFilterSearchCategory(@Field("id") String id,  @Field("userid") String userid, @Field("event_date") String event_date, @Field("category_id") String category_id,
                                                    @FieldMap HashMap<String, String> price_type);

    /**
     * Same endpoint and same fields as the String overload of setFilterSearchCategory, under a
     * separate method name.
     */
    @FormUrlEncoded
    @POST("Api/App/catgoriesSearch")
    Call<SearchCategoryAPI> setSearchCategory(@Field("id") String id,  @Field("userid") String userid, @Field("event_date") String event_date, @Field("category_id") String category_id,
         @Field("change_event_type") String change_event_type);

    /**
     * The reply is parsed into the ChangeBuildingFloorAPI model imported from the flat package.
     */
    @FormUrlEncoded
    @POST("Api/App/changeBuildingGetFloor")
    Call<ChangeBuildingFloorAPI> setChangeBuildingFloorAPI(@Field("building_id") String building_id);

    /**
     * The argument is sent under the form key floor_id; the Java parameter name has no effect on
     * the request.
     */
    @FormUrlEncoded
    @POST("Api/App/changeBuildingGetFlat")
    Call<ChangeBuildingFlatAPI> setChangeBuildingFlat(@Field("floor_id") String building_id);

    /**
     * Both this method and the next post the same id to packageData. Gson fills only the fields
     * each model declares, so the two callers read different parts of one reply.
     */
    @FormUrlEncoded
    @POST("Api/App/packageData")
    Call<PackageAPI> setPackageAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/packageData")
    Call<PackageDetailAPI>setPackageDetailAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/packageDetailData")
    Call<PackageDetailDataAPI> setPackageDetailDataAPI(@Field("id") String id);

    /**
     * Takes no arguments, so the request is a plain GET with no query string.
     */
    @GET("Api/App/countryList")
    Call<CountryAPI> setCountryAPI();

    @GET("Api/App/termCondition")
    Call<TermConditionAPI> getTermCondition();

    @FormUrlEncoded
    @POST("Api/App/getOrderData")
    Call<TicketOrderDetailAPI> getOrderData(@Field("id") String id);

    /**
     * The event price is sent as a string, so any rounding or currency formatting has to happen
     * before the call.
     */
    @FormUrlEncoded
    @POST("Api/App/userBookingEventTicketsPay")
    Call<TicketsPayResponseModel> userBookingEventTicketsPay(@Field("id") String id, @Field("userid") String userid, @Field("eventprice") String eventprice);

    /**
     * Sends the device's push token without any user id, together with a by_mobile marker.
     */
    @FormUrlEncoded
    @POST("Api/App/offLinePushNotification")
    Call<OffLinePushNotificationAPI> setOffLinePushNotification(@Field("fcm_token") String fcm_token, @Field("by_mobile") String by_mobile);

    /**
     * The device_id and fcm_token are posted in the same form as the credentials, so a login call
     * also delivers the push token.
     */
    @FormUrlEncoded
    @POST("Api/App/customerLogin")
    Call<CustomerLoginAPI> setCustomerLogin(@Field("email") String email, @Field("password") String password, @Field("device_id") String device_id, @Field("fcm_token") String fcm_token);

    @FormUrlEncoded
    @POST("Api/App/customerChangePassword")
    Call<CustomerChangePasswordAPI> setCustomerChangePassword(@Field("userid") String userid, @Field("current_password") String current_password, @Field("new_password") String new_password);

    /**
     * This method and setDeleteReply hit different endpoints but share the DeleteReviewAPI reply
     * model.
     */
    @FormUrlEncoded
    @POST("Api/App/deleteReview")
    Call<DeleteReviewAPI> setDeleteReview(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/deleteReply")
    Call<DeleteReviewAPI> setDeleteReply(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/forgotPassword")
    Call<ForgotPasswordAPI> setForgotPassword(@Field("email") String email);

    /**
     * Removing and adding a favourite (next method) send the same id and userid pair and differ
     * only in path and reply model.
     */
    @FormUrlEncoded
    @POST("Api/App/deleteFavourite")
    Call<DeleteFavouriteAPI> setDeleteFavourite(@Field("id") String id, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("Api/App/eventFavourite")
    Call<EventFavouriteAPI> setEventFavourite(@Field("id") String id, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("Api/App/getFavouriteEvent")
    Call<FavouriteEventAPI> setFavouriteEvent(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("Api/App/eventBuildings")
    Call<EventBuildingsAPI> setEventBuildingsAPI(@Field("id") String id, @Field("status") String status, @Field("slug") String slug);

    /**
     * Same fields as eventBuildings plus the building_id that selects which flats are returned.
     */
    @FormUrlEncoded
    @POST("Api/App/eventFlat")
    Call<EventFlatAPI> setEventFlatAPI(@Field("id") String id, @Field("status") String status, @Field("slug") String slug, @Field("building_id") String building_id);

    @GET("Api/App/floorList")
    Call<EventFloorAPI> setEventFloorAPI();

    @FormUrlEncoded
    @POST("Api/App/eventHistory")
    Call<EventHistoryAPI> setEventHistoryAPI(@Field("id") String id);

    /**
     * Reuses the eventHistory endpoint with a different reply model, so this reads the ticket view
     * of the same response.
     */
    @FormUrlEncoded
    @POST("Api/App/eventHistory")
    Call<EventTicketHistoryAPI> setEventTicketHistoryAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/eventReview")
    Call<EventReviewAPI> setEventReviewAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/eventSlider")
    Call<EventSliderAPI> setEventSlider(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/categoryList")
    Call<FeatureCategoryAPI> setFeatureCategory(@Field("id") String id);

    /**
     * The reply uses the PageBannersAPI model, the same one as setPageBanners and
     * setPagesSliderList.
     */
    @FormUrlEncoded
    @POST("Api/App/eventPresenterData")
    Call<PageBannersAPI> setEventPresenterData(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/allCmsPages")
    Call<AllPolicyAPI> getAllPolicyAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/pagesBannerList")
    Call<PageBannersAPI> setPageBanners(@Field("status") String status, @Field("page_id") String page_id);

    /**
     * Despite the banner-style name, this posts to eventData and parses an EventDataAPI.
     */
    @FormUrlEncoded
    @POST("Api/App/eventData")
    Call<EventDataAPI> setPageBannersEvent(@Field("userid") String userid, @Field("status") String status, @Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/pagesSliderList")
    Call<PageBannersAPI> setPagesSliderList(@Field("status") String status);

    @FormUrlEncoded
    @POST("Api/App/eventGalleryData")
    Call<EventGalleryAPI> setEventGalleryAPI(@Field("id") String id);

    @FormUrlEncoded
    @POST("Api/App/organizerReviewList")
    Call<OrganizerReviewAPI> setOrganizerReviewAPI(@Field("organizer_id") String organizer_id);

    @GET("Api/App/slider")
    Call<SliderAPI> setSliderAPI();

    /**
     * Registration sends the device type and push token with the profile fields. Any extra fields
     * ride in the map, under the same null rules as the profile update.
     */
    @FormUrlEncoded
    @POST("Api/App/customer_Register")
    Call<CustomerRegister> setCustomerRegister(@Field("first_name") String first_name, @Field("last_name") String last_name,  @Field("email") String email, @Field("password") String password, @Field("gender") String gender, @Field("image") String image, @Field("image_name") String image_name,
         @Field("occupation") String occupation, @Field("dob") String dob, @Field("contact_no") String contact_no, @Field("contact_no2") String contact_no2,
         @Field("building_no") String building_no, @Field("floor_no") String floor_no, @Field("flat_no") String flat_no, @Field("nationality") String nationality
        , @Field("staying_status") String staying_status, @Field("title") String title, @Field("added_ip") String added_ip, @Field("added_type_device") String added_type_device,
        @Field("fcm_token") String fcm_token,@FieldMap HashMap<String, String> hashMap);

    /**
     * A GET with no parameters that returns the backend's API version model.
     */
    @GET("Api/App/apiVersion")
    Call<VersionAPI> getVersion();

}
