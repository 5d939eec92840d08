/*
 * Runs the booking screen for one event or package. It reads the event, price and ticket-limit
 * extras from the launching intent, then fetches the event's date and title, slider images
 * (events) or a package image (packages), and the signed-in user's own record plus their
 * relations. Ticking or unticking a person in the relations list fires adapter callbacks that
 * change the shared running total, the selection count and the selected-relation lists. The Book
 * Now button reads those same lists and opens PaymentGatewayBookingActivity. The Book Now handler
 * and the payment-type list are wired only after the user-detail request succeeds.
 */
package com.minebex.android.activity.bookingTicket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.bookingTicket.payment.PaymentGatewayBookingActivity;
import com.minebex.android.adapter.recyclerview.book.SliderBookingDetailViewPagerAdapter;
import com.minebex.android.adapter.recyclerview.payment.PaymentType;
import com.minebex.android.adapter.recyclerview.payment.PaymentTypeRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.profile.booking.RelationsBookingDetailRecyclerViewAdapter;
import com.minebex.android.adapter.viewpager.packages.detail.PackageDetailViewPagerAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.model.packages.PackageDetailDataAPI;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.utils.Utils.Constants;
import com.minebex.android.utils.Utils.LogUtil;
import com.minebex.android.utils.Utils.ProgressDialog;
import com.minebex.android.utils.Utils.TextResources;
import com.minebex.android.utils.Utils.Widgets;
import com.minebex.android.utils.Utils.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.minebex.android.schema.ActionPerformSchema.FILTER_EVENT;
import static com.minebex.android.schema.LogUtilSchema.BOOKING;
import static com.minebex.android.schema.LogUtilSchema.PAY_NOW_BOOKING;
import static com.minebex.android.schema.LogUtilSchema.RELATION_TYPE;
import static com.minebex.android.schema.LogUtilSchema.THROWABLE;
import static com.minebex.android.utils.Utils.Constants.relations;
import static com.minebex.android.utils.Utils.Constants.titles;

public class BookingDetailActivity extends ToolbarShareActivity {

    /**
     * Empty until a session exists; both the event and user-detail requests send this value.
     */
    private String userId = "";

    private Context context;
    private LoginSessionManager loginSessionManager;
    private int widthDisplaySize;
    private Dialog layoutProgressDialog;

    //Variable
    private float price = 0.f;
    /**
     * Per-ticket price from the intent; each selected person adds it to the total and each removal
     * subtracts it.
     */
    private float entryPrice;
    /**
     * Adapter position of the chosen payment row, or -1 while none is chosen; Book Now checks it
     * for eventType 2.
     */
    private int selectedEventType = -1;
    /**
     * Card type picked in the payment list; it stays null until a row is selected, and the
     * card-type extra is then left out of the payment intent.
     */
    private PaymentType.CardType cardType;

    /**
     * Event type from the intent: 0 and 1 hide the payment-type list, and 2 requires a payment row
     * before booking.
     */
    private int eventType;
    private String eventId;
    private String vPackageDetailsPageById;
    /**
     * Card label such as "Benefit" or "CrediMax", taken from the chosen PaymentType row and sent
     * on as PAYMENT_GATEWAY_TYPE.
     */
    private String paymentCardType;

    /**
     * Maximum number of people that may be booked. Selecting more than this hides the Book Now
     * button.
     */
    private int eventUserCounting = 1;

    //Slider
    private ViewPager vSliderViewPagerBookingDetail;
    private TabLayout vSliderIndicatorBookingDetail;

    /**
     * These two flags choose what fills the slider: event slider images, or the package image.
     */
    private boolean IsEventBooking;
    private boolean IsPackageBooking;

    private SliderBookingDetailViewPagerAdapter adapter;
    /**
     * Drives automatic slider paging; it is replaced on each slider setup and cancelled in
     * onDestroy.
     */
    private Timer timer;

    // Event Layout
    private TextView vDateTextViewBookingDetail, vTitleTextViewBookingDetail, vTypeTextViewBookingDetail, vTotalPriceTextViewBookingDetail;
    private Button vBookNowButtonBookingDetail;

    // User Relation
    private RecyclerView vUserRelationsRecyclerViewBookingDetail;

    /**
     * Currency symbol placed before the amount in the total-price text.
     */
    private String symbol;

    /**
     * Number of people currently ticked in the relations list; selection callbacks raise it and
     * removal callbacks lower it.
     */
    private int selectedsize = 0;
    /**
     * Relation keys in selection order. Index i here pairs with entry i of relationsTypesMapList
     * when Book Now builds its request map.
     */
    private ArrayList<String> relationsTypeKey;

    /**
     * Selected relations kept as RelationsType objects, added and removed alongside the key list.
     */
    private List<RelationsBookingDetailRecyclerViewAdapter.RelationsType> relationsTypes;

    /**
     * Single map from relation key to relation type; every selection adds this same map instance
     * to relationsTypesMapList.
     */
    private Map<String, String> relationsTypesMap;
    /**
     * Holds the shared map once per selected person, so its size equals the selection count that
     * Book Now tests.
     */
    private List<Map<String, String>> relationsTypesMapList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the booking layout inside the parent class's toolbar layout; every findViewById
        // below depends on this content view.
        setContentViewToolbarLayout(R.layout.activity_booking_detail);
        // Sets a thread policy that permits all operations, so StrictMode does not flag disk or
        // network work on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        context = this;

        initializeToolbarShareView();

        symbol = TextResources.getCurrencySymbol(context);

        widthDisplaySize = Window.getWidthDisplaySize(context);
        layoutProgressDialog = ProgressDialog.create(context);
        // A dialog is shown only while the activity is not finishing, because showing one on a
        // finishing activity can fail on Android. The same guard is repeated before each later
        // show.
        if (!((AppCompatActivity) context).isFinishing()) {
            ProgressDialog.show(layoutProgressDialog);
        }

        loginSessionManager = new LoginSessionManager(context);

        // Without a session, userId stays empty and is still sent to the APIs below.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventType = bundle.getInt("EVENT_TYPE");
            entryPrice = bundle.getFloat("EVENT_PRICE");
            eventId = bundle.getString("ENTRY_EVENT_ID");
            IsEventBooking = bundle.getBoolean("IS_EVENT_BOOKING");
            IsPackageBooking = bundle.getBoolean("IS_PACKAGE_BOOKING");

            // The ticket limit arrives as a float and is cast down, so 3.0f becomes 3. When the
            // extra is absent, getFloat returns 0, the limit becomes 0, and any selection then
            // hides Book Now.
            eventUserCounting = (int) bundle.getFloat("EVENT_USER_COUNTING");

            LogUtil.e("Event Type : " + eventType
                    + "\nEvent Price : " + entryPrice
                    + "\nEvent Id : " + eventId
                    + "\nIs Event : " + IsEventBooking
                    + "\nIs Package : " + IsPackageBooking, BOOKING);
        }
        // Must run after the extras are read, because it uses eventId and IsEventBooking to choose
        // its requests.
        initializeEventDetail();

        // The package image goes into the same slider ViewPager, so when both flags are true the
        // response that arrives last decides what is shown.
        if (IsPackageBooking) {
            if (bundle != null) {
                vPackageDetailsPageById = bundle.getString("PACKAGE_DETAILS_ID");
                initializePackageDetailAPI(vPackageDetailsPageById);
            }
        }
        // Starts the user-detail request. The Book Now handler and the payment list exist only
        // once this request succeeds.
        initializeRelation();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops slider ticks from posting work to the UI thread after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Binds the summary views, starts the slider request for events, shows the initial total, and
     * fetches the event's date and title asynchronously.
     */
    private void initializeEventDetail() {

        vSliderViewPagerBookingDetail = findViewById(R.id.SliderViewPagerBookingDetail);
        vSliderIndicatorBookingDetail = findViewById(R.id.SliderIndicatorBookingDetail);

        if (IsEventBooking) {
            initializeEventSliderAPI();
        }

        vDateTextViewBookingDetail = findViewById(R.id.DateTextViewBookingDetail);
        vTitleTextViewBookingDetail = findViewById(R.id.TitleTextViewBookingDetail);
        vTypeTextViewBookingDetail = findViewById(R.id.TypeTextViewBookingDetail);
        vTotalPriceTextViewBookingDetail = findViewById(R.id.TotalPriceTextViewBookingDetail);
        vBookNowButtonBookingDetail = findViewById(R.id.BookNowButtonBookingDetail);

        // The type label stays invisible for the whole screen, since nothing later in this
        // activity makes it visible again.
        vTypeTextViewBookingDetail.setVisibility(View.INVISIBLE);

        // Price is still 0 at this point, so the total line starts hidden with the "Free" text.
        initializePrice(price);

        if (!((AppCompatActivity) context).isFinishing()) {
            ProgressDialog.show(layoutProgressDialog);
        }

        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        // The second argument is sent as an empty string. Only the first element of the response
        // list supplies the date and title, so an empty list would throw at get(0).
        APIClient.getServiceAPI().setPageBannersEvent(userId, "", eventId).enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(@NonNull Call<EventDataAPI> call, Response<EventDataAPI> response) {
                // On an HTTP error the spinner is dismissed and the date and title are left as
                // they were.
                if (!response.isSuccessful()) {
                    ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventDataAPI eventDataAPI = response.body();
                if (eventDataAPI.getStatus()) {
                    List<EventDataAPI.EventDataResponse> eventDataResponses = eventDataAPI.getEventDataResponses();
                    vDateTextViewBookingDetail.setText(TextResources.getDateFormat(eventDataResponses.get(0).getAddedDate()));
                    String eventName = TextResources.setCapitalSentence(eventDataResponses.get(0).getEventName());
                    vTitleTextViewBookingDetail.setText(eventName);

                    ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EventDataAPI> call, Throwable t) {
                ProgressDialog.dismiss(layoutProgressDialog);
                LogUtil.e(t.toString(), THROWABLE);
            }
        });
    }

    /**
     * Loads the user and their relations, builds the table rows with a header first, then wires
     * the selection callbacks, the Book Now button and the payment list.
     */
    private void initializeRelation() {

        vUserRelationsRecyclerViewBookingDetail = findViewById(R.id.UserRelationsRecyclerViewBookingDetail);
        vUserRelationsRecyclerViewBookingDetail.setLayoutManager(new LinearLayoutManager(context));
        vUserRelationsRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

        if (!((AppCompatActivity) context).isFinishing()) {
            ProgressDialog.show(layoutProgressDialog);
        }

        // The request is sent even when userId is empty because no session exists.
        APIClient.getServiceAPI().setUserDetailAPI(userId).enqueue(new Callback<UserDetailAPI>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailAPI> call, Response<UserDetailAPI> response) {
                if (!response.isSuccessful()) {
                    ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                UserDetailAPI userDetailAPI = response.body();
                if (userDetailAPI.getStatus()) {

                    String imageUrl = userDetailAPI.getImageUrl() + userDetailAPI.getFolder() + "/main/";
                    List<UserDetailAPI.UserDetailResponse> userDetailResponseList = userDetailAPI.getResponse();

                    List<UserDetailAPI.UserDetailResponse> userDetailResponses = new ArrayList<>();

                    // Header row of the relations table
                    UserDetailAPI userDetailAPIa = new UserDetailAPI();
                    UserDetailAPI.UserDetailResponse userDetailResponse = userDetailAPIa.new UserDetailResponse();

                    userDetailResponse.setId("S.No.");
                    userDetailResponse.setTitle("Title");
                    userDetailResponse.setFirstName("Name");
                    userDetailResponse.setLastName("");
                    userDetailResponse.setSlug("");
                    userDetailResponse.setGender("");
                    userDetailResponse.setOccupation("");
                    userDetailResponse.setDob("DOB");
                    userDetailResponse.setContactNo("Mobile");
                    userDetailResponse.setContactNo2("");
                    userDetailResponse.setEmail("Email");
                    userDetailResponse.setPass("");
                    userDetailResponse.setVerificationCode("");
                    userDetailResponse.setBuildingNo("");
                    userDetailResponse.setFloorNo("");
                    userDetailResponse.setFlatNo("");
                    userDetailResponse.setImage("");
                    userDetailResponse.setNationality("");
                    userDetailResponse.setStayingStatus("");
                    userDetailResponse.setLanguageKnown("");
                    userDetailResponse.setVerified("");
                    userDetailResponse.setStatus("");
                    userDetailResponse.setAddedIp("");
                    userDetailResponse.setFeatured("");
                    userDetailResponse.setAddedDate("");
                    userDetailResponse.setModifiedDate("");
                    userDetailResponse.setIsDeleted("");
                    userDetailResponse.setType("Relation");

                    userDetailResponses.add(userDetailResponse);

                    // Each server record is copied into a new row. A title sent as an index string
                    // becomes a label, so "1" becomes titles[1].
                    for (int i = 0; i < userDetailResponseList.size(); i++) {

                        UserDetailAPI userDetailAPIn = new UserDetailAPI();
                        UserDetailAPI.UserDetailResponse userDetailResponsen = userDetailAPIn.new UserDetailResponse();

                        // A title index outside titles leaves the row's title null, and a
                        // non-numeric title makes parseInt throw NumberFormatException.
                        for (int j = 0; j < titles.length; j++) {
                            if (Integer.parseInt(userDetailResponseList.get(i).getTitle()) == j) {
                                userDetailResponsen.setTitle(titles[j]);
                            }
                        }

                        userDetailResponsen.setId(userDetailResponseList.get(i).getId());
                        userDetailResponsen.setFirstName(userDetailResponseList.get(i).getFirstName());
                        userDetailResponsen.setLastName(userDetailResponseList.get(i).getLastName());
                        userDetailResponsen.setSlug(userDetailResponseList.get(i).getSlug());
                        userDetailResponsen.setGender(userDetailResponseList.get(i).getGender());
                        userDetailResponsen.setOccupation(userDetailResponseList.get(i).getOccupation());
                        userDetailResponsen.setDob(userDetailResponseList.get(i).getDob());
                        userDetailResponsen.setContactNo(userDetailResponseList.get(i).getContactNo());
                        userDetailResponsen.setContactNo2(userDetailResponseList.get(i).getContactNo2());
                        userDetailResponsen.setEmail(userDetailResponseList.get(i).getEmail());
                        userDetailResponsen.setPass(userDetailResponseList.get(i).getPass());
                        userDetailResponsen.setVerificationCode(userDetailResponseList.get(i).getVerificationCode());
                        userDetailResponsen.setBuildingNo(userDetailResponseList.get(i).getBuildingNo());
                        userDetailResponsen.setFloorNo(userDetailResponseList.get(i).getFloorNo());
                        userDetailResponsen.setFlatNo(userDetailResponseList.get(i).getFlatNo());
                        userDetailResponsen.setImage(userDetailResponseList.get(i).getImage());
                        userDetailResponsen.setNationality(userDetailResponseList.get(i).getNationality());
                        userDetailResponsen.setStayingStatus(userDetailResponseList.get(i).getStayingStatus());
                        userDetailResponsen.setLanguageKnown(userDetailResponseList.get(i).getLanguageKnown());
                        userDetailResponsen.setVerified(userDetailResponseList.get(i).getVerified());
                        userDetailResponsen.setStatus(userDetailResponseList.get(i).getStatus());
                        userDetailResponsen.setAddedIp(userDetailResponseList.get(i).getAddedIp());
                        userDetailResponsen.setFeatured(userDetailResponseList.get(i).getFeatured());
                        userDetailResponsen.setAddedDate(userDetailResponseList.get(i).getAddedDate());
                        userDetailResponsen.setModifiedDate(userDetailResponseList.get(i).getModifiedDate());
                        userDetailResponsen.setIsDeleted(userDetailResponseList.get(i).getIsDeleted());
                        userDetailResponsen.setBuildingName(userDetailResponseList.get(i).getBuildingName());
                        userDetailResponsen.setFloorName(userDetailResponseList.get(i).getFloorName());
                        userDetailResponsen.setFlatName(userDetailResponseList.get(i).getFlatName());

                        // The first server record is treated as the signed-in user and labelled
                        // "Self" with an empty key. Later records map their numeric type to
                        // relations[j], keeping j as the key, so type "2" gives relations[2] and
                        // key "2".
                        if (i > 0) {
                            for (int j = 0; j < relations.length; j++) {
                                if (Integer.parseInt(userDetailResponseList.get(i).getType()) == j) {
                                    userDetailResponsen.setType(relations[j]);
                                    userDetailResponsen.setTypeKey(String.valueOf(j));
                                }
                            }
                        } else {
                            userDetailResponsen.setType("Self");
                            userDetailResponsen.setTypeKey("");
                        }

                        userDetailResponses.add(userDetailResponsen);
                    }

                    // The second constructor argument is false here and again in the two callbacks
                    // below that build throwaway adapters.
                    RelationsBookingDetailRecyclerViewAdapter relationsBookingDetailRecyclerViewAdapter = new RelationsBookingDetailRecyclerViewAdapter(context, false);
                    relationsBookingDetailRecyclerViewAdapter.setUserDetailResponse(userDetailResponses);
                    vUserRelationsRecyclerViewBookingDetail.setAdapter(relationsBookingDetailRecyclerViewAdapter);
                    vUserRelationsRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

                    // Selection state starts empty each time the request succeeds. The callbacks
                    // below and the Book Now handler share these collections.
                    relationsTypes = new ArrayList<>();
                    relationsTypeKey = new ArrayList<>();
                    relationsTypesMap = new HashMap<>();
                    relationsTypesMapList = new ArrayList<>();

                    // The adapter reports each tick and untick twice: once to change the count and
                    // price, and once with the relation key and type.
                    relationsBookingDetailRecyclerViewAdapter.setOnRelationSelectChangePriceInterface(new RelationsBookingDetailRecyclerViewAdapter.OnRelationSelectChangePriceInterface() {
                        @Override
                        public void isSelected() {
                            // Example with entryPrice 10 and a limit of 2: the first tick gives
                            // 10, the second gives 20, and a third gives 30 with count 3, which is
                            // over 2 and hides Book Now with a toast.
                            selectedsize = selectedsize + 1;

                            price = price + entryPrice;
                            initializePrice(price);

                            if (eventUserCounting < selectedsize) {
                                Utils.Toast.toast(context, "You can book only " + eventUserCounting + "Ticket");
                                vBookNowButtonBookingDetail.setVisibility(View.GONE);
                            } else {
                                vBookNowButtonBookingDetail.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void isSelected(String rulesRelation, String relationType) {

                            // RelationsType is an inner class, so it needs an adapter instance as
                            // its enclosing object; a new adapter is made only to serve as that
                            // instance.
                            RelationsBookingDetailRecyclerViewAdapter.RelationsType r = new RelationsBookingDetailRecyclerViewAdapter(context, false).new RelationsType();
                            r.setRelationId(rulesRelation);
                            r.setRelationType(relationType);

                            relationsTypes.add(r);
                            relationsTypeKey.add(rulesRelation);

                            relationsTypesMap.put(rulesRelation, relationType);
                            // The same map object is appended once per selection, so every list
                            // entry can look up any selected key.
                            relationsTypesMapList.add(relationsTypesMap);
                        }

                        @Override
                        public void isRemoved() {
                            selectedsize = selectedsize - 1;
                            // When the last person is removed the total is set to exactly 0
                            // instead of subtracting, so after 10 + 10 - 10 - 10 it shows the
                            // hidden "Free" state.
                            if (selectedsize == 0) {
                                price = 0.f;
                            } else {
                                price = price - entryPrice;
                            }
                            initializePrice(price);

                            // The limit check is repeated on removal, so dropping back to the
                            // limit shows Book Now again.
                            if (eventUserCounting < selectedsize) {
                                Utils.Toast.toast(context, "You can book only " + eventUserCounting + "Ticket");
                                vBookNowButtonBookingDetail.setVisibility(View.GONE);
                            } else {
                                vBookNowButtonBookingDetail.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void isRemoved(String rulesRelation, String relationType) {

                            RelationsBookingDetailRecyclerViewAdapter.RelationsType r = new RelationsBookingDetailRecyclerViewAdapter(context, false).new RelationsType();
                            r.setRelationId(rulesRelation);
                            r.setRelationType(relationType);

                            relationsTypes.remove(r);
                            // Called with a String, remove(Object) deletes the first equal key
                            // rather than an element by index.
                            relationsTypeKey.remove(rulesRelation);

                            relationsTypesMap.put(rulesRelation, relationType);
                            // Removes one occurrence of the shared map, which keeps the list size
                            // equal to the number still selected.
                            relationsTypesMapList.remove(relationsTypesMap);
                        }
                    });

                    vBookNowButtonBookingDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The static map is reset on every click, so a click with no selection
                            // leaves it empty instead of holding an earlier booking's people.
                            Constants.PaymentGatewayRelations = new HashMap<>();

                            HashMap<String, String> selectedPersons = new HashMap<>();
                            // Each list entry is the shared map, so looking up key i yields that
                            // key's relation type. Key "5" with type "3" becomes the entry
                            // "selectperson[5]" = "3".
                            for (int i = 0; i < relationsTypesMapList.size(); i++) {
                                String s = relationsTypesMapList.get(i).get(relationsTypeKey.get(i));
                                LogUtil.e(relationsTypeKey.get(i) + " = " + s, RELATION_TYPE);

                                selectedPersons.put("selectperson[" + relationsTypeKey.get(i) + "]", s);
                            }

                            for (int i = 0; i < relationsTypes.size(); i++) {
                            }

                            // At least one person must be selected. For eventType 2 a payment row
                            // must also be chosen before the payment screen opens.
                            if (relationsTypesMapList.size() > 0) {
                                Constants.PaymentGatewayRelations = selectedPersons;

                                if (eventType == 2 && selectedEventType == -1) {
                                    Utils.Toast.toast(context, "Please Select Payment Type");
                                } else {
                                    initializePaymentGateway();
                                }
                            } else {
                                Utils.Toast.toast(context, "Please Add Users");
                            }
                        }
                    });

                    initializePaymentType();

                    ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailAPI> call, Throwable t) {
                ProgressDialog.dismiss(layoutProgressDialog);
                LogUtil.e(t.toString(), THROWABLE);
            }
        });
    }

    /**
     * A positive price shows "Total Amount : " followed by the symbol and the amount, with the
     * second part in a different colour and size. Zero or a negative value hides the line but
     * still sets it to "Free".
     */
    private void initializePrice(float price) {
        if (price > 0) {
            vTotalPriceTextViewBookingDetail.setVisibility(View.VISIBLE);
            vTotalPriceTextViewBookingDetail.setText(TextResources.setResizableText(context, "Total Amount : ", symbol + " " + price,
                    R.color.colorBooking, R.color.colorLightBlack, 1.2f, 1.3f));
        } else {
            vTotalPriceTextViewBookingDetail.setVisibility(View.INVISIBLE);

            vTotalPriceTextViewBookingDetail.setText(TextResources.setResizableText(context, "Total Amount : ", "Free ",
                    R.color.colorBooking, R.color.colorLightBlack, 1.2f, 1.3f));
        }
    }

    private void initializePaymentGateway() {

        // Stack frame 2 is the method that called initializePaymentGateway, and it is logged
        // together with the booking values.
        LogUtil.e(Thread.currentThread().getStackTrace()[2].toString()
                + "Event Type : " + eventType + "\nEvent Price : " + entryPrice + "\nEvent Id : " + eventId
                + "\nPayment Card Type : " + paymentCardType
                + "\nCard Type : " + (cardType != null ? cardType.name() : null)
                + "\nIs Event : " + IsEventBooking
                + "\nIs Package : " + IsPackageBooking, PAY_NOW_BOOKING);

        // The selected relation list reaches the next screen through a static field, not the
        // intent.
        Constants.PaymentGatewayRelation = relationsTypesMapList;

        Intent intent = new Intent(context, PaymentGatewayBookingActivity.class);
        if (cardType != null) {
            intent.putExtra("PAYMENT_GATEWAY_CARD_TYPE", cardType.name());
        }
        intent.putExtra("PAYMENT_GATEWAY_TYPE", paymentCardType);
        // The full total and the single-ticket price are both sent, so the next screen gets the
        // count-adjusted amount and the unit price.
        intent.putExtra("PAYMENT_GATEWAY_PRICE", price);
        intent.putExtra("PAYMENT_GATEWAY_SINGLE_PRICE", entryPrice);
        intent.putExtra("IS_EVENT_BOOKING_PAYMENT_GATEWAY", IsEventBooking);
        intent.putExtra("IS_PACKAGE_BOOKING_PAYMENT_GATEWAY", IsPackageBooking);
        intent.putExtra("PAYMENT_GATEWAY_ENTRY_EVENT_ID", eventId);
        intent.putExtra("PAYMENT_GATEWAY_ENTRY_EVENT_TYPE", eventType);
        startActivity(intent);
    }

    /**
     * Builds the two fixed payment choices, debit and credit, and records which one the user taps.
     * The list is hidden for event types 0 and 1 but is still filled.
     */
    private void initializePaymentType() {

        RecyclerView paymentTypePaymentMethodRecyclerViewBookingDetail = findViewById(R.id.PaymentTypePaymentMethodRecyclerViewBookingDetail);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setLayoutManager(new LinearLayoutManager(context));
        paymentTypePaymentMethodRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

        if (eventType == 0 || eventType == 1) {
            paymentTypePaymentMethodRecyclerViewBookingDetail.setVisibility(View.GONE);
        }

        Widgets.setCustomDivider(context, paymentTypePaymentMethodRecyclerViewBookingDetail, R.drawable.active_academy_divider_staying);

        /*
         *   Payment Type List
         */
        final List<PaymentType> paymentTypes = new ArrayList<>();

        //Debit Card
        ArrayList<Integer> debitCardViewArray = new ArrayList<>();
        debitCardViewArray.add(R.drawable.benefit);

        PaymentType paymentType1 = new PaymentType();
        paymentType1.setPaymentViewArray(debitCardViewArray);
        paymentType1.setPaymentView(R.drawable.debit_card);
        paymentType1.setPaymentTitle("Debit Card");
        paymentType1.setPaymentCardType("Benefit");
        paymentType1.setPaymentDirection(context.getResources().getString(R.string.icon_right_arrow));
        paymentType1.setCardType(PaymentType.CardType.DEBIT_CARD);
        paymentTypes.add(paymentType1);

        //Credit Card
        ArrayList<Integer> creditCardViewArray = new ArrayList<>();
        creditCardViewArray.add(R.drawable.visa);
        creditCardViewArray.add(R.drawable.mastercard);
        creditCardViewArray.add(R.drawable.jcb);

        PaymentType paymentType2 = new PaymentType();
        paymentType2.setPaymentViewArray(creditCardViewArray);
        paymentType2.setPaymentView(R.drawable.credit_card);
        paymentType2.setPaymentTitle("Credit Card");
        paymentType2.setPaymentCardType("CrediMax");
        paymentType2.setPaymentDirection(context.getResources().getString(R.string.icon_right_arrow));
        paymentType2.setCardType(PaymentType.CardType.CREDIT_CARD);
        paymentTypes.add(paymentType2);

        PaymentTypeRecyclerViewAdapter p = new PaymentTypeRecyclerViewAdapter(context, paymentTypes);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setAdapter(p);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

        p.setPaymentTypeInterface(new PaymentTypeRecyclerViewAdapter.PaymentTypeInterface() {
            @Override
            public void select(int position, PaymentType.CardType cardType, String paymentCardType) {
                // The label, card type and position are stored together. Until this fires,
                // selectedEventType stays -1 and an eventType 2 booking is refused.
                BookingDetailActivity.this.paymentCardType = paymentCardType;
                BookingDetailActivity.this.cardType = cardType;
                selectedEventType = position;
            }
        });
    }

    /**
     * Fetches slider images for the event and starts automatic paging once they arrive.
     */
    private void initializeEventSliderAPI() {
        // Slider Call here

        if (!((AppCompatActivity) context).isFinishing()) {
            ProgressDialog.show(layoutProgressDialog);
        }

        APIClient.getServiceAPI().setEventSlider(eventId).enqueue(new Callback<EventSliderAPI>() {
            @Override
            public void onResponse(@NonNull Call<EventSliderAPI> call, Response<EventSliderAPI> response) {
                if (!response.isSuccessful()) {

                    ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventSliderAPI eventSliderAPI = response.body();

                // When the status is false the spinner is not dismissed here.
                if (eventSliderAPI.getStatus()) {

                    List<EventSliderAPI.EventSliderResponse> eventSliderResponses = eventSliderAPI.getResponse();
                    // Slider image base URL: image host + event folder + "/temp/", to which the
                    // adapter is given each response.
                    String eventSliderUrl = eventSliderAPI.getImageUrl() + eventSliderAPI.getEventfolder() + "/temp/";

                    adapter = new SliderBookingDetailViewPagerAdapter(context, eventSliderResponses, eventSliderUrl);

                    adapter.setEventDetailsInterface(new SliderBookingDetailViewPagerAdapter.EventDetailsInterface() {
                        @Override
                        public void dimension(int position, final int imageHeight) {
                            int width = Window.getWidthDisplaySize(context);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.width = width;
                            layoutParams.height = imageHeight;
                            vSliderViewPagerBookingDetail.setLayoutParams(layoutParams);
                        }
                    });
                    // The adapter is attached and the timer started only after the request
                    // succeeds, so a failed request leaves the slider empty and still.
                    initializeSliderTimerContinue(vSliderViewPagerBookingDetail, adapter, vSliderIndicatorBookingDetail);
                    ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EventSliderAPI> call, Throwable t) {
                ProgressDialog.dismiss(layoutProgressDialog);
                LogUtil.e(t.toString(), THROWABLE);
            }
        });
    }


    /**
     * Attaches the adapter, links the dot indicator, and restarts paging every 4000 ms after an
     * initial 4000 ms delay.
     */
    private void initializeSliderTimerContinue(ViewPager viewPager, PagerAdapter adapters, TabLayout tabLayout) {

        viewPager.setAdapter(adapters);
        tabLayout.setupWithViewPager(viewPager, true);

        // Cancelling any earlier timer keeps repeated setups from stacking several pagers ticking
        // at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new SliderTimer(viewPager, adapters), 4000, 4000);
    }

    /**
     * Timer task that moves the slider forward one page and wraps to the start.
     */
    private class SliderTimer extends TimerTask {
        private ViewPager viewPager;
        private PagerAdapter adapter;

        public SliderTimer(ViewPager viewPager, PagerAdapter adapter) {
            this.viewPager = viewPager;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With 3 pages the index goes 0→1→2→0. With 0 pages the test 0 < -1 fails
                        // and setCurrentItem(0) runs.
                        if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches the package record and shows its single image in the slider ViewPager, with no
     * auto-paging timer.
     */
    private void initializePackageDetailAPI(String id) {
        // Logs the caller's stack frame, the event type and the package id under the BOOKING tag.
        LogUtil.logCrash(BOOKING, new Object[]{Thread.currentThread().getStackTrace()[2].toString(), eventType, id});

        APIClient.getServiceAPI().setPackageDetailDataAPI(id).enqueue(new Callback<PackageDetailDataAPI>() {
            @Override
            public void onResponse(@NonNull Call<PackageDetailDataAPI> call, Response<PackageDetailDataAPI> response) {
                if (!response.isSuccessful()) {
                    ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                PackageDetailDataAPI packageDetailDataAPI = response.body();

                if (packageDetailDataAPI.getStatus()) {

                    PackageDetailDataAPI.PackageDetailDataResponse packageDetailDataResponse = packageDetailDataAPI.getPackageDetailDataResponse();
                    // Full image URL: image host + package folder + "/temp/" + the package's image
                    // file name.
                    String imageUrl = packageDetailDataAPI.getImageUrl() + packageDetailDataAPI.getPackagefolder() + "/temp/" + packageDetailDataResponse.getImage();
                    PackageDetailViewPagerAdapter packageDetailViewPagerAdapter = new PackageDetailViewPagerAdapter(context);
                    packageDetailViewPagerAdapter.setPackageImageUrlSliders(imageUrl);
                    vSliderViewPagerBookingDetail.setAdapter(packageDetailViewPagerAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PackageDetailDataAPI> call, Throwable t) {
                ProgressDialog.dismiss(layoutProgressDialog);
                LogUtil.e(t.toString(), THROWABLE);
            }
        });
    }

    /*
     *   Toolbar View
     */
    private void initializeToolbarShareView() {
        // Sets up the inherited toolbar with back handling, the "Booking Detail" title, search
        // hidden, and the notification badge views hidden.
        initializeToolbar();
        initializeToolbarBackEvent(FILTER_EVENT);
        initializeToolbarTitle("Booking Detail");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
    /*
     *   Toolbar View End
     */
}
