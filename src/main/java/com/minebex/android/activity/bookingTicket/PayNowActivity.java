/*
 * Shows a booking's details and lets the user pick a payment method before handing off to the
 * payment screen. onCreate reads the intent extras (event type, price, event id, booking id,
 * booking flags), then starts three asynchronous requests: slider images, the event's title and
 * date, and the booking's attendees. The attendee response builds the attendee list, fills a map
 * keyed "selectperson[<customer id>]", wires the book button and builds the payment-type list,
 * whose selection callback stores the chosen card type, label and row position. A click publishes
 * the map to Utils.Constants.PaymentGatewayRelations and, for event type 2 with a payment row
 * chosen, starts PaymentGatewayBookingActivity. One progress dialog is shared by all requests, and
 * a Timer auto-advances the slider until onDestroy cancels it.
 */
package com.minebex.android.activity.bookingTicket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.bookingTicket.payment.PaymentGatewayBookingActivity;
import com.minebex.android.adapter.recyclerview.book.SliderBookingDetailViewPagerAdapter;
import com.minebex.android.adapter.recyclerview.payment.PaymentType;
import com.minebex.android.adapter.recyclerview.payment.PaymentTypeRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.profile.booking.RelationsBookingDetailRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.model.ticket.TicketsPayResponse;
import com.minebex.android.model.ticket.TicketsPayResponseModel;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayNowActivity extends ToolbarShareActivity {

    private Context context;
    private LoginSessionManager loginSessionManager;
    /**
     * Stays empty when no login session exists, and is then sent as-is to both the event and the
     * ticket requests.
     */
    private String userId = "";

    private ViewPager vSliderViewPagerBookingDetail;
    private TabLayout vSliderIndicatorBookingDetail;

    private TextView vTitleTextViewBookingDetail, vDateTextViewBookingDetail, vTypeTextViewBookingDetail;
    private RecyclerView vUserRelationsRecyclerViewBookingDetail;
    private Button vBookNowButtonBookingDetail;
    private String eventId, symbol;
    private int eventType, widthDisplaySize;
    /**
     * Read from the extras and only forwarded to the payment screen and the logs; nothing here
     * branches on them.
     */
    private boolean IsEventBooking, IsPackageBooking;
    private TextView vTotalPriceTextViewBookingDetail;
    private List<RelationsBookingDetailRecyclerViewAdapter.RelationsType> relationsTypes;
    /**
     * Replaced by the BOOKING_ID extra when extras exist, which is null if that key is absent.
     */
    private String bookingId = "";
    private Dialog layoutProgressDialog;
    private ArrayList<String> relationsTypeKey;
    private Map<String, String> relationsTypesMap;
    /**
     * Used both as the displayed total and as the price sent with the ticket request and to the
     * payment screen.
     */
    private float entryPrice = 0;
    private float price = 0;
    /**
     * Label string of the chosen payment row, set only by the payment-type selection callback.
     */
    private String paymentCardType;
    /**
     * Holds the adapter position of the chosen payment row: 0 for debit, 1 for credit, -1 until
     * the user picks one; the book button checks it.
     */
    private int selectedEventType = -1;
    /**
     * Rebuilt on every ticket response, so a click always publishes the entries from the latest
     * response; a repeated customer id overwrites the earlier entry.
     */
    private HashMap<String, String> relationsTypesMapList;
    /**
     * Null until a payment row is selected.
     */
    private PaymentType.CardType cardType;
    /**
     * Kept so onDestroy can cancel the slider's auto-advance.
     */
    private Timer sliderTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById call below, since it inflates the layout those ids live
        // in.
        setContentViewToolbarLayout(R.layout.activity_pay_now);
        // The activity itself; later cast to AppCompatActivity for isFinishing and runOnUiThread.
        context = PayNowActivity.this;
        initializeToolbarShareView();

        symbol = Utils.TextResources.getCurrencySymbol(context);

        widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
        // Created once and shared: each request shows it and each of their callbacks dismisses it,
        // so the first request to finish hides it while others may still be pending.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        if (!((AppCompatActivity) context).isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);

        loginSessionManager = new LoginSessionManager(context);
        // Without a session userId keeps its empty default.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        // Without extras the fields keep their defaults: eventType 0, entryPrice 0, eventId null,
        // both flags false.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // getInt and getFloat return 0 for a missing key, so an absent EVENT_TYPE is treated
            // like type 0.
            eventType = extra.getInt("EVENT_TYPE");
            entryPrice = extra.getFloat("EVENT_PRICE");
            eventId = extra.getString("ENTRY_EVENT_ID");
            IsEventBooking = extra.getBoolean("IS_EVENT_BOOKING");
            IsPackageBooking = extra.getBoolean("IS_PACKAGE_BOOKING");
            bookingId = extra.getString("BOOKING_ID");

            Utils.LogUtil.e(Thread.currentThread().getStackTrace()[2].toString() +
                    "Event Type : " + eventType + "\n" +
                    "Event Price : " + entryPrice + "\n" +
                    "Event Id : " + eventId + "\n" +
                    "Is Event : " + IsEventBooking + "\n" +
                    "Is Package : " + IsPackageBooking, LogUtilSchema.PAY_NOW_BOOKING);
        }

        // Both calls start asynchronous requests, so their responses may arrive in any order;
        // neither depends on the other's result.
        initializeEventDetail();
        initializeRelation();
    }

    /**
     * Binds the detail views, starts the slider request, and fetches the event so its date and
     * name fill the header.
     */
    private void initializeEventDetail() {
        vSliderViewPagerBookingDetail = (ViewPager) findViewById(R.id.SliderViewPagerBookingDetail);
        vSliderIndicatorBookingDetail = (TabLayout) findViewById(R.id.SliderIndicatorBookingDetail);
        // Started before the text views below are looked up; its callbacks only touch the slider
        // pager and indicator.
        initializeEventSliderAPI();

        vDateTextViewBookingDetail = (TextView) findViewById(R.id.DateTextViewBookingDetail);
        vTitleTextViewBookingDetail = (TextView) findViewById(R.id.TitleTextViewBookingDetail);
        vTypeTextViewBookingDetail = (TextView) findViewById(R.id.TypeTextViewBookingDetail);
        vTotalPriceTextViewBookingDetail = (TextView) findViewById(R.id.TotalPriceTextViewBookingDetail);
        vBookNowButtonBookingDetail = (Button) findViewById(R.id.BookNowButtonBookingDetail);

        vTypeTextViewBookingDetail.setVisibility(View.INVISIBLE);
        // Shows the total from the extras; a float concatenates with a decimal point, so 25
        // arrives and prints as symbol + " 25.0".
        vTotalPriceTextViewBookingDetail.setText(Utils.TextResources.setResizableText(context, "Total Amount : ", symbol + " " + entryPrice, R.color.colorBooking, R.color.colorLightBlack, 1.2f, 1.3f));

        if (!((AppCompatActivity) context).isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);

        // Read again here so this request uses the session user even when called apart from
        // onCreate.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }

        APIClient.getServiceAPI().setPageBannersEvent(userId, "", eventId).enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {
                // A non-2xx reply leaves the date and title blank and only hides the dialog.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventDataAPI eventDataAPI = response.body();
                // Only the first entry of the returned list is used for the date and the title.
                if (eventDataAPI.getStatus()) {
                    List<EventDataAPI.EventDataResponse> eventDataResponses = eventDataAPI.getEventDataResponses();

                    vDateTextViewBookingDetail.setText(Utils.TextResources.getDateFormat(eventDataResponses.get(0).getAddedDate()));
                    String capitalText = Utils.TextResources.setCapitalSentence(eventDataResponses.get(0).getEventName());
                    vTitleTextViewBookingDetail.setText(capitalText);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });


    }

    /**
     * Fetches the booking's tickets and, when any come back, builds the attendee list, the
     * relation map, the book button handler and the payment-type list.
     */
    private void initializeRelation() {
        vUserRelationsRecyclerViewBookingDetail = (RecyclerView) findViewById(R.id.UserRelationsRecyclerViewBookingDetail);
        vUserRelationsRecyclerViewBookingDetail.setLayoutManager(new LinearLayoutManager(context));

        if (!((AppCompatActivity) context).isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);

        // Sends the price as text; 25.0f becomes "25.0".
        String singlePrice = entryPrice + "";
        APIClient.getServiceAPI().userBookingEventTicketsPay(bookingId, userId, singlePrice).enqueue(new Callback<TicketsPayResponseModel>() {
            @Override
            public void onResponse(Call<TicketsPayResponseModel> call, Response<TicketsPayResponseModel> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                relationsTypesMapList = new HashMap<>();
                TicketsPayResponseModel ticketsPayResponseModel = response.body();
                // On a null or empty list no adapter, button listener or payment list is set, so
                // the button does nothing when tapped.
                if (ticketsPayResponseModel.getResponse() != null && ticketsPayResponseModel.getResponse().size() > 0) {
                    List<TicketsPayResponse> ticketsPayResponses = ticketsPayResponseModel.getResponse();
                    List<UserDetailAPI.UserDetailResponse> userDetailResponses = new ArrayList<>();

                    // Header row carrying column labels; it sits at index 0, so n tickets give the
                    // adapter n + 1 rows.
                    UserDetailAPI.UserDetailResponse userDetailModel = new UserDetailAPI().new UserDetailResponse();
                    userDetailModel.setTitle("Title");
                    userDetailModel.setFirstName("Name");
                    userDetailModel.setLastName("");
                    userDetailModel.setOccupation("");
                    userDetailModel.setDob("DOB");
                    userDetailModel.setContactNo("Mobile");
                    userDetailModel.setEmail("Email");
                    userDetailModel.setType("Relation");

                    userDetailResponses.add(userDetailModel);

                    // Copies each ticket's person fields into a row and records its relation id in
                    // the map.
                    for (int i = 0; i < ticketsPayResponses.size(); i++) {
                        UserDetailAPI.UserDetailResponse userDetail = new UserDetailAPI().new UserDetailResponse();

                        userDetail.setTitle(ticketsPayResponses.get(i).getTitle());
                        userDetail.setFirstName(ticketsPayResponses.get(i).getFirstName());
                        userDetail.setLastName(ticketsPayResponses.get(i).getLastName());
                        userDetail.setOccupation(ticketsPayResponses.get(i).getOccupation());
                        userDetail.setDob(ticketsPayResponses.get(i).getDob());
                        userDetail.setContactNo(ticketsPayResponses.get(i).getContactNo());
                        userDetail.setEmail(ticketsPayResponses.get(i).getEmail());
                        userDetail.setType(ticketsPayResponses.get(i).getType());

                        userDetailResponses.add(userDetail);

                        // Example: customer id 17 with relation id "3" gives the entry
                        // "selectperson[17]" -> "3".
                        relationsTypesMapList.put("selectperson[" + ticketsPayResponses.get(i).getCustomer_id() + "]", ticketsPayResponses.get(i).getRelationID());
                    }

                    RelationsBookingDetailRecyclerViewAdapter relationsBookingDetailRecyclerViewAdapter = new RelationsBookingDetailRecyclerViewAdapter(context, true);
                    relationsBookingDetailRecyclerViewAdapter.setUserDetailResponse(userDetailResponses);
                    vUserRelationsRecyclerViewBookingDetail.setAdapter(relationsBookingDetailRecyclerViewAdapter);
                    vUserRelationsRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

                    relationsBookingDetailRecyclerViewAdapter.setOnRelationSelectChangePriceInterface(new RelationsBookingDetailRecyclerViewAdapter.OnRelationSelectChangePriceInterface() {
                        @Override
                        public void isSelected() {

                        }

                        @Override
                        public void isSelected(String id, String relationId) {

                        }

                        @Override
                        public void isRemoved() {

                        }

                        @Override
                        public void isRemoved(String id, String relationId) {

                        }
                    });

                    // Reads relationsTypesMapList and selectedEventType at click time, so a
                    // payment choice made after this listener is set still counts.
                    vBookNowButtonBookingDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reset first, so the shared map is empty whenever the size check
                            // below fails.
                            Utils.Constants.PaymentGatewayRelations = new HashMap<>();
                            if (relationsTypesMapList.size() > 0) {
                                Utils.Constants.PaymentGatewayRelations = relationsTypesMapList;

                                // Only event type 2 goes on to payment; for any other type the map
                                // is published and nothing else happens.
                                if (eventType == 2){
                                    // -1 means no payment row has been chosen yet.
                                    if (selectedEventType == -1){
                                        Utils.Toast.toast(context, "Please Select Payment Type");
                                    }else {
                                        initializePaymentGateway();
                                    }
                                }


                            } else {
                                Utils.Toast.toast(context, "Please Add Users");
                            }
                        }
                    });

                    // The payment list is only built once tickets have arrived.
                    initializePaymentType();

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<TicketsPayResponseModel> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Logs the booking state, then packs the fields into extras for PaymentGatewayBookingActivity
     * and starts it.
     */
    private void initializePaymentGateway() {
        Utils.LogUtil.e(Thread.currentThread().getStackTrace()[2].toString() +
                "Event Type : " + eventType + "\n" +
                "Event Price : " + entryPrice + "\n" +
                "Event Id : " + eventId + "\n" +
                "booking Id : " + bookingId + "\n" +
                "Card Type : " + cardType.name() + "\n" +
                "Is Event : " + IsEventBooking + "\n" +
                "Is Package : " + IsPackageBooking, LogUtilSchema.PAY_NOW_BOOKING);

        Intent intent = new Intent(PayNowActivity.this, PaymentGatewayBookingActivity.class);
        // The card-type extra is left out when no row was selected, so the receiver sees it
        // missing.
        if (cardType != null){
            intent.putExtra("PAYMENT_GATEWAY_CARD_TYPE", cardType.name());
        }
        intent.putExtra("PAYMENT_GATEWAY_TYPE", paymentCardType);
        // Total and single price carry the same value, entryPrice.
        intent.putExtra("PAYMENT_GATEWAY_PRICE", entryPrice);
        intent.putExtra("PAYMENT_GATEWAY_SINGLE_PRICE", entryPrice);
        intent.putExtra("IS_EVENT_BOOKING_PAYMENT_GATEWAY", IsEventBooking);
        intent.putExtra("IS_PACKAGE_BOOKING_PAYMENT_GATEWAY", IsPackageBooking);
        intent.putExtra("PAYMENT_GATEWAY_ENTRY_EVENT_ID", eventId);
        intent.putExtra("PAYMENT_GATEWAY_ENTRY_EVENT_TYPE", eventType);
        startActivity(intent);
    }

    /**
     * Builds the fixed two-row payment list and records the user's choice in paymentCardType,
     * cardType and selectedEventType.
     */
    private void initializePaymentType() {
        Utils.LogUtil.logCrash(LogUtilSchema.PAY_NOW, Thread.currentThread().getStackTrace()[2].toString(), eventType);

        RecyclerView paymentTypePaymentMethodRecyclerViewBookingDetail = (RecyclerView) findViewById(R.id.PaymentTypePaymentMethodRecyclerViewBookingDetail);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setLayoutManager(new LinearLayoutManager(context));
        paymentTypePaymentMethodRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

        // Types 0 and 1 hide the list; any other value leaves it visible.
        if (eventType == 0 || eventType == 1){
            paymentTypePaymentMethodRecyclerViewBookingDetail.setVisibility(View.GONE);
        }

        Utils.Widgets.setCustomDivider(context, paymentTypePaymentMethodRecyclerViewBookingDetail, R.drawable.active_academy_divider_staying);

        // Row order fixes the positions the callback reports: debit at 0, credit at 1.
        List<PaymentType> paymentTypeList = new ArrayList<>();

        ArrayList<Integer> integerArrayList = new ArrayList<>();
        // Debit row shows one logo.
        integerArrayList.add(R.drawable.benefit);

        PaymentType paymentType = new PaymentType();
        paymentType.setPaymentViewArray(integerArrayList);
        paymentType.setPaymentView(R.drawable.debit_card);
        paymentType.setPaymentTitle("Debit Card");
        paymentType.setPaymentCardType("Benefit");
        paymentType.setPaymentDirection(context.getResources().getString(R.string.icon_right_arrow));
        paymentType.setCardType(PaymentType.CardType.DEBIT_CARD);
        paymentTypeList.add(paymentType);

        ArrayList<Integer> integerArrayList1 = new ArrayList<>();
        // Credit row shows three logos.
        integerArrayList1.add(R.drawable.visa);
        integerArrayList1.add(R.drawable.mastercard);
        integerArrayList1.add(R.drawable.jcb);

        PaymentType paymentType1 = new PaymentType();
        paymentType1.setPaymentViewArray(integerArrayList1);
        paymentType1.setPaymentView(R.drawable.credit_card);
        paymentType1.setPaymentTitle("Credit Card");
        paymentType1.setPaymentCardType("CrediMax");
        paymentType1.setPaymentDirection(context.getResources().getString(R.string.icon_right_arrow));
        paymentType1.setCardType(PaymentType.CardType.CREDIT_CARD);
        paymentTypeList.add(paymentType1);

        PaymentTypeRecyclerViewAdapter paymentTypeRecyclerViewAdapter = new PaymentTypeRecyclerViewAdapter(context, paymentTypeList);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setAdapter(paymentTypeRecyclerViewAdapter);
        paymentTypePaymentMethodRecyclerViewBookingDetail.setNestedScrollingEnabled(false);

        // Each selection overwrites the previous one's three values.
        paymentTypeRecyclerViewAdapter.setPaymentTypeInterface(new PaymentTypeRecyclerViewAdapter.PaymentTypeInterface() {
            @Override
            public void select(int position, PaymentType.CardType cardType, String cardType1) {
                paymentCardType = cardType1;
                PayNowActivity.this.cardType = cardType;
                selectedEventType = position;
            }
        });
    }

    /**
     * Loads slider images for eventId; with a false status it falls back to one placeholder image,
     * and on a failed call no adapter or timer is set.
     */
    private void initializeEventSliderAPI() {
        Utils.LogUtil.logCrash(LogUtilSchema.BOOKING, Thread.currentThread().getStackTrace()[2].toString(), eventType, eventId);
        if (!((AppCompatActivity) context).isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);
        APIClient.getServiceAPI().setEventSlider(eventId).enqueue(new Callback<EventSliderAPI>() {
            @Override
            public void onResponse(Call<EventSliderAPI> call, Response<EventSliderAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventSliderAPI sliderAPI = response.body();
                if (sliderAPI.getStatus()) {
                    List<EventSliderAPI.EventSliderResponse> eventSliderResponses = sliderAPI.getResponse();
                    String eventFolder = sliderAPI.getEventfolder();
                    String imageUrl = sliderAPI.getImageUrl();
                    // Joined with no separator between imageUrl and the folder: "A/" and "B" give
                    // "A/B/temp/".
                    String imageFolderUrl = imageUrl + eventFolder + "/temp/";

                    SliderBookingDetailViewPagerAdapter sliderBookingDetailViewPagerAdapter = new SliderBookingDetailViewPagerAdapter(context, eventSliderResponses, imageFolderUrl);
                    // The adapter reports an image's height; the pager is resized to full display
                    // width and that height.
                    sliderBookingDetailViewPagerAdapter.setEventDetailsInterface(new SliderBookingDetailViewPagerAdapter.EventDetailsInterface() {
                        @Override
                        public void dimension(int position, int height) {
                            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            // Recomputes the width rather than reusing widthDisplaySize.
                            rel_btn.width = Utils.Window.getWidthDisplaySize(context);
                            rel_btn.height = height;

                            vSliderViewPagerBookingDetail.setLayoutParams(rel_btn);
                            Utils.LogUtil.e("Width : " + position + " :: Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.URL_BANNER_HEIGHT);
                        }
                    });

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vSliderIndicatorBookingDetail.setVisibility(View.VISIBLE);
                    initializeSliderTimerContinue(vSliderViewPagerBookingDetail, sliderBookingDetailViewPagerAdapter, vSliderIndicatorBookingDetail);
                } else {
                    // Fallback is a single page built from Utils.Constants.UrlEventImage with an
                    // empty folder prefix.
                    List<EventSliderAPI.EventSliderResponse> eventSliderResponses = new ArrayList<>();
                    EventSliderAPI.EventSliderResponse eventSliderResponse = new EventSliderAPI().new EventSliderResponse();
                    eventSliderResponse.setImage(Utils.Constants.UrlEventImage);
                    eventSliderResponses.add(eventSliderResponse);

                    SliderBookingDetailViewPagerAdapter sliderBookingDetailViewPagerAdapter = new SliderBookingDetailViewPagerAdapter(context, eventSliderResponses, "");
                    sliderBookingDetailViewPagerAdapter.setEventDetailsInterface(new SliderBookingDetailViewPagerAdapter.EventDetailsInterface() {
                        @Override
                        public void dimension(int position, int height) {
                            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            rel_btn.width = Utils.Window.getWidthDisplaySize(context);
                            rel_btn.height = height;

                            vSliderViewPagerBookingDetail.setLayoutParams(rel_btn);
                            Utils.LogUtil.e("Width : " + position + " :: Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.URL_BANNER_HEIGHT);
                        }
                    });
                    // The timer still runs here; with one page each tick sets item 0 again. The
                    // indicator is hidden since one page needs no dots.
                    initializeSliderTimerContinue(vSliderViewPagerBookingDetail, sliderBookingDetailViewPagerAdapter, vSliderIndicatorBookingDetail);
                    vSliderIndicatorBookingDetail.setVisibility(View.GONE);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);

                }
            }

            @Override
            public void onFailure(Call<EventSliderAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Attaches the adapter, links the indicator dots to the pager, and starts the auto-advance;
     * assigning sliderTimer keeps the reference onDestroy cancels.
     */
    private void initializeSliderTimerContinue(ViewPager mSliderViewPager, PagerAdapter mSliderPagerAdapter, TabLayout mSliderIndicator) {
        mSliderViewPager.setAdapter(mSliderPagerAdapter);
        // The true flag makes TabLayout refresh its tabs when the adapter's data changes.
        mSliderIndicator.setupWithViewPager(mSliderViewPager, true);
        sliderTimer = new Timer();
        // First tick after 4000 ms, then every 4000 ms, on the Timer's own background thread.
        sliderTimer.scheduleAtFixedRate(new SliderTimer(mSliderViewPager, mSliderPagerAdapter), 4000, 4000);
    }

    @Override
    protected void onDestroy() {
        // Stops future ticks so they no longer post page changes to the UI thread after this
        // activity is gone.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        // Dismissed here because a request may still be pending when the activity closes.
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Advances the pager one page per tick and wraps to the first page after the last.
     */
    private class SliderTimer extends TimerTask {
        private ViewPager viewPager;
        private PagerAdapter adapter;

        public SliderTimer(ViewPager sliderViewPager, PagerAdapter sliderPagerAdapter) {
            viewPager = sliderViewPager;
            adapter = sliderPagerAdapter;
        }

        @Override
        public void run() {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With 3 pages the item goes 0, 1, 2, then back to 0.
                        if (viewPager.getCurrentItem() <
                                adapter.getCount() - 1) {
                            viewPager.setCurrentItem(
                                    viewPager.getCurrentItem() + 1);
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
     * Sets up the shared toolbar: back action, the title "Booking Detail", search hidden and the
     * notification badge hidden.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Booking Detail");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", 8, View.GONE, View.GONE);
    }
}
