/*
 * Feeds a ViewPager with event banner cards, each taking half the pager width, built from a shared
 * list of event responses. For each page, instantiateItem inflates a card, and an inner holder
 * fills in the image, prices, title, booking counter, closed overlay, dates and location. If a
 * session exists, the holder also wires a favourite toggle that writes the new flag back into the
 * list entry and calls the create or delete favourite endpoint. Otherwise, tapping the toggle
 * opens the sign-in screen. Image taps and share taps are forwarded to an EventShareInterface,
 * which must be set before the user taps.
 */
package com.minebex.android.adapter.viewpager.homepage.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter keeps the caller's list reference, so any change to the list's size must be followed
 * by notifyDataSetChanged before the pager reads getCount again.
 */
public class PageBannersEventViewPagerHomePageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Shared by every page. The favourite listener mutates entries in place, so a page that is
     * destroyed and rebuilt shows the latest toggle state.
     */
    private List<EventDataAPI.EventDataResponse> vPageBannersEventResponses;
    /**
     * Base URL prefix. Each event's image name is appended to it with no separator, so any
     * trailing slash must already be part of this value.
     */
    private String vLargeImageUrlPageBannersEvent;
    private LoginSessionManager loginSessionManager;
    /**
     * A single progress dialog reused by every page and every favourite request. Each request
     * shows it and dismisses it on every outcome.
     */
    private Dialog layoutProgressDialog;
    /**
     * Stays null until setEventShareInterface is called. Image or share taps before that throw a
     * NullPointerException.
     */
    private EventShareInterface eventShareInterface;

    public PageBannersEventViewPagerHomePageAdapter(Context context, List<EventDataAPI.EventDataResponse> vPageBannersEventResponses, String vLargeImageUrlPageBannersEvent) {
        this.vPageBannersEventResponses = vPageBannersEventResponses;
        this.vLargeImageUrlPageBannersEvent = vLargeImageUrlPageBannersEvent;
        this.context = context;
        // Created once here, so the login check in instantiateItem reads the session as it is when
        // each page is built, not when the adapter was made.
        this.loginSessionManager = new LoginSessionManager(context);
        this.layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    @Override
    public int getCount() {
        // Zero events yields an empty pager. A null list throws here.
        return vPageBannersEventResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so the banner layout's root
        // must be a CardView or this cast throws ClassCastException.
        return view == ((CardView) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same CardView that instantiateItem added. The holder is not kept, so
        // listeners go away with the view.
        container.removeView((CardView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the page can be added explicitly below at index 0.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_page_banners_event, container, false);
        // The holder only caches view lookups. It must fill data before the view is added so the
        // page never appears empty.
        PageBannersEventHomePageViewHolder pageBannersEventHomePageViewHolder = new PageBannersEventHomePageViewHolder(view);

        pageBannersEventHomePageViewHolder.initializeImageView(position, vPageBannersEventResponses);
        /**
         * Initialize Favourite Button
         */
        if (this.loginSessionManager.getSession()) {
            // Logged-in users get a live toggle, seeded from the entry's favourite flag, that
            // syncs with the server.
            pageBannersEventHomePageViewHolder.initializeFavourite(position, vPageBannersEventResponses);
        } else {
            // Guests get only a click handler that redirects to sign-in. No checked-change
            // listener is set, so no API call can happen.
            pageBannersEventHomePageViewHolder.initializeFavouriteClick();
        }
        ((ViewPager) container).addView(view, 0);
        // The inflated view itself is the key object the pager later passes to isViewFromObject
        // and destroyItem.
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes half the pager width, so two banners are visible side by side.
        return 0.5f;
    }

    /**
     * Home Page Page Banners Event ViewHolder
     */
    public class PageBannersEventHomePageViewHolder {

        private ImageView vPageBannersEventImageHomePageImageView;
        private TextView vPageBannersEventTitleTextViewHomePage, VPageBannersEventPriceTextViewHomePage, vPageBannersEventPackagePriceTextViewHomePage, vPageBannersEventDateTextViewHomePage, vPageBannersEventLocationTextViewHomePage, vBookingTypeTextView, vShareImageAwesomeTextView, vEventCounterTextView;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * Overlay shown when the event is fully booked.
         */
        private RelativeLayout bookingClosedPageBannersEvent;

        public PageBannersEventHomePageViewHolder(View view) {
            this.bookingClosedPageBannersEvent = view.findViewById(R.id.BookingClosedPageBannersEvent);
            this.vPageBannersEventImageHomePageImageView = view.findViewById(R.id.PageBannersEventImageHomePageImageView);
            this.vPageBannersEventTitleTextViewHomePage = view.findViewById(R.id.PageBannersEventTitleTextViewHomePage);
            this.VPageBannersEventPriceTextViewHomePage = view.findViewById(R.id.PageBannersEventPriceTextViewHomePage);
            this.vPageBannersEventPackagePriceTextViewHomePage = view.findViewById(R.id.PageBannersEventPackagePriceTextViewHomePage);
            this.vPageBannersEventDateTextViewHomePage = view.findViewById(R.id.PageBannersEventDateTextViewHomePage);
            this.vPageBannersEventLocationTextViewHomePage = view.findViewById(R.id.PageBannersEventLocationTextViewHomePage);
            this.vBookingTypeTextView = view.findViewById(R.id.BookingTypeTextView);
            this.vFavouriteAwesomeToggleButton = view.findViewById(R.id.FavouriteAwesomeToggleButton);
            this.vShareImageAwesomeTextView = view.findViewById(R.id.ShareImageAwesomeTextView);
            this.vEventCounterTextView = view.findViewById(R.id.EventCounterTextView);
        }

        /**
         * Fills the static fields of one card from the entry at position. Every numeric field it
         * reads (price, package price, event type, person count, booked, maximum) is parsed from a
         * String. Any non-numeric or null value throws, so the server must send plain numbers.
         */
        public void initializeImageView(int position, List<EventDataAPI.EventDataResponse> vPageBannersEventResponse) {

            // Read once and reused in both the single and the package price labels.
            String currencySymbol = Utils.TextResources.getCurrencySymbol(PageBannersEventViewPagerHomePageAdapter.this.context);
            /*Image Path*/
            String imageResponsePath = vLargeImageUrlPageBannersEvent + vPageBannersEventResponse.get(position).getImage();

            /*Load Image*/
            Picasso.with(context).load(imageResponsePath).placeholder(R.drawable.ic_placeholder).into(vPageBannersEventImageHomePageImageView);

            /*Event Price*/
            RelativeLayout.LayoutParams paramPrice = (RelativeLayout.LayoutParams) this.VPageBannersEventPriceTextViewHomePage.getLayoutParams();
            /*Width*/
            paramPrice.width = Utils.Window.getWidthDisplaySize(PageBannersEventViewPagerHomePageAdapter.this.context) / 9;
            /*Height*/
            paramPrice.height = Utils.Window.getWidthDisplaySize(PageBannersEventViewPagerHomePageAdapter.this.context) / 9;
            paramPrice.rightMargin = 10;
            paramPrice.bottomMargin = 5;
            // Applies a square box one ninth of the display width, for example 120 by 120 pixels
            // on a 1080 pixel wide screen. The package badge below gets the same size, mirrored
            // margins on the left.
            VPageBannersEventPriceTextViewHomePage.setLayoutParams(paramPrice);

            /*Event Package Price*/
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.vPageBannersEventPackagePriceTextViewHomePage.getLayoutParams();
            /*Width*/
            param.width = Utils.Window.getWidthDisplaySize(PageBannersEventViewPagerHomePageAdapter.this.context) / 9;
            /*Height*/
            param.height = Utils.Window.getWidthDisplaySize(PageBannersEventViewPagerHomePageAdapter.this.context) / 9;
            param.leftMargin = 10;
            param.bottomMargin = 5;
            vPageBannersEventPackagePriceTextViewHomePage.setLayoutParams(param);

            /*Event Price Condition*/
            String eventPrice = vPageBannersEventResponse.get(position).getPrice();

            // Three-line label with the caption, then the amount, then the currency symbol, each
            // line scaled separately.
            SpannableStringBuilder priceEventSpannableString = Utils.TextResources.setResizableText(PageBannersEventViewPagerHomePageAdapter.this.context, "Single\n", eventPrice, "\n" + currencySymbol, R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            // Both labels are built up front, and the price check below picks which one to show.
            SpannableStringBuilder priceEventSpannableStringTwo = Utils.TextResources.setResizableText(PageBannersEventViewPagerHomePageAdapter.this.context, "Free", R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);

            // Zero or a negative price shows "Free" instead of the amount.
            if (Float.parseFloat(eventPrice) > 0) {
                VPageBannersEventPriceTextViewHomePage.setText(priceEventSpannableString, TextView.BufferType.SPANNABLE);
            } else {
                VPageBannersEventPriceTextViewHomePage.setText(priceEventSpannableStringTwo, TextView.BufferType.SPANNABLE);
            }

            /*Event Package Price Condition*/
            String packageEventPrice = vPageBannersEventResponse.get(position).getPackagePrice();

            // The package text is always set, even when it ends up hidden below.
            SpannableStringBuilder packagePriceEventSpannableString = Utils.TextResources.setResizableText(PageBannersEventViewPagerHomePageAdapter.this.context, "Package\n", packageEventPrice, "\n" + currencySymbol, R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            this.vPageBannersEventPackagePriceTextViewHomePage.setText(packagePriceEventSpannableString, TextView.BufferType.SPANNABLE);

            if (Float.parseFloat(packageEventPrice) > 0) {
                vPageBannersEventPackagePriceTextViewHomePage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the other
                // views positioned around it do not move.
                vPageBannersEventPackagePriceTextViewHomePage.setVisibility(View.INVISIBLE);
            }

            /*Event Name*/
            String response_event_name = (vPageBannersEventResponse.get(position).getEventName());
            String event_name = Utils.TextResources.setCapitalSentence(response_event_name);
            this.vPageBannersEventTitleTextViewHomePage.setText(event_name);

            /*Event On Click*/
            vPageBannersEventImageHomePageImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the event id, using the one-argument clickEvent, to open that
                    // event.
                    eventShareInterface.clickEvent(vPageBannersEventResponse.get(position).getId());
                }
            });

            // Shown as booked over capacity, for example "12/40".
            String bookingCounterResponse = vPageBannersEventResponse.get(position).getTotalBooked() + "/" + vPageBannersEventResponse.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(bookingCounterResponse);

            /*Share Event*/
            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The three-argument clickEvent carries the full image URL, the raw
                    // (uncapitalised) name and the slug for sharing.
                    eventShareInterface.clickEvent(imageResponsePath, vPageBannersEventResponse.get(position).getEventName(), vPageBannersEventResponse.get(position).getSlug());
                }
            });

            /*If Event Type is 0*/
            if (Integer.parseInt(vPageBannersEventResponse.get(position).getEventType()) == 0) {
                // Event type 0 always takes the first label, whatever the booking numbers are.
                vBookingTypeTextView.setText(Utils.Constants.packageType[0]);
            }

            /*If Event Type is 1*/
            else if (Integer.parseInt(vPageBannersEventResponse.get(position).getEventType()) == 1 && Integer.parseInt(vPageBannersEventResponse.get(position).getNumberOfPerson()) <= Integer.parseInt(vPageBannersEventResponse.get(position).getTotalBooked())) {
                // Type 1 takes the second label only once the booked count reaches the person
                // count. For example, with 5 persons, 7 booked gives label 1 and 3 booked falls
                // through to label 2. Any type other than 0 or 1 also gets label 2.
                vBookingTypeTextView.setText(Utils.Constants.packageType[1]);
            } else {
                vBookingTypeTextView.setText(Utils.Constants.packageType[2]);
            }
            // The label text is assigned above, but the view is hidden here.
            vBookingTypeTextView.setVisibility(View.GONE);

            /*Compare Previous Date Booking Closed*/
            Utils.DateFormat.checkPreviousValidDate(vPageBannersEventResponse.get(position).getEventEndDate() + " " + vPageBannersEventResponse.get(position).getEventEndTime());

            // Parsed as float, so decimal strings are accepted, but non-numeric or null values
            // throw.
            float numberOfParticipants = Float.parseFloat(vPageBannersEventResponse.get(position).getNumberOfPerson());
            float totalBooked = Float.parseFloat(vPageBannersEventResponse.get(position).getTotalBooked());
            float maximumAttendees = Float.parseFloat(vPageBannersEventResponse.get(position).getMaximumAttendees());

            Utils.LogUtil.e((vPageBannersEventResponse.get(position).getEventEndDate() + " " + vPageBannersEventResponse.get(position).getEventEndTime()), LogUtilSchema.CLOSED);
            // Capacity alone decides the closed overlay. For example, 40 booked of 40 shows it,
            // and 39 of 40 hides it.
            if (totalBooked >= maximumAttendees) {
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            } else {
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            }

            /*Event Date And Time*/
            String eventDateStartResponse = Utils.TextResources.getDateFormat(vPageBannersEventResponse.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + Utils.TextResources.getDateFormat(vPageBannersEventResponse.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");

            // Icon glyph from a string resource, followed by a space that separates it from the
            // dates.
            String getTimeResource = Utils.TextResources.getIconResource(PageBannersEventViewPagerHomePageAdapter.this.context, R.string.time_profile) + " ";

            // Start and end dates are each reformatted from yyyy-MM-dd to a day, short month and
            // year form, then joined with " - ". The icon part is bold.
            SpannableStringBuilder dateEventSpannableString = Utils.TextResources.setResizableText(PageBannersEventViewPagerHomePageAdapter.this.context, getTimeResource, eventDateStartResponse, R.color.colorWhite, R.color.colorWhite, 1f, 1f, Typeface.BOLD, 0);
            this.vPageBannersEventDateTextViewHomePage.setText(dateEventSpannableString, TextView.BufferType.SPANNABLE);

            /*Event Location*/
            String eventLocationResponse = Utils.TextResources.getIconResource(PageBannersEventViewPagerHomePageAdapter.this.context, R.string.location_profile) + " " + vPageBannersEventResponse.get(position).getEventaddress();
            // Address shown with a location icon prefix. A null address would appear as the text
            // "null".
            this.vPageBannersEventLocationTextViewHomePage.setText(eventLocationResponse);
        }

        public void initializeFavourite(int position, List<EventDataAPI.EventDataResponse> vPageBannersEventResponse) {
            // The flag string is parsed as an integer, and only the value 1 means favourited.
            boolean aBoolean = Integer.parseInt(vPageBannersEventResponse.get(position).getFavouriteEventsId()) == 1;
            this.vFavouriteAwesomeToggleButton.setChecked(aBoolean);
            // Checked favourites get the favourite colour, others gray. After a user toggle, the
            // listener uses white for the unchecked state instead.
            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponse.get(position).getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
            this.vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Captured at tap time from the live list, so the request always uses the
                    // current entry's id.
                    String classId = vPageBannersEventResponse.get(position).getId();
                    // Written back into the shared entry so a rebuilt page starts in the state the
                    // user left it.
                    vPageBannersEventResponse.get(position).setFavouriteEventsId(b ? "1" : "0");
                    if (!vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(false);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        // Unchecked sends a delete request for this event and the logged-in user.
                        initializeDeleteFavouriteAPI(classId, loginSessionManager.getUserId());
                    }
                    if (vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(true);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
                        // Checked sends a create request. Exactly one of the two branches runs per
                        // change, because the checked state is read after the flag is stored.
                        initializeCreateFavouriteAPI(classId, loginSessionManager.getUserId());
                    }
                }
            });
        }

        /**
         * Shows the shared dialog, then enqueues the call asynchronously. The server is not told
         * to undo anything if the request fails, and the local flag keeps its new value.
         */
        private void initializeDeleteFavouriteAPI(String classId, String userId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setDeleteFavourite(classId, userId).enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                    // A non-2xx response dismisses the dialog and leaves the toggle and local flag
                    // as the user set them.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }
                    DeleteFavouriteAPI deleteFavouriteAPI = response.body();
                    // A toast appears only when the server reports success. A false status is
                    // dismissed silently.
                    if (deleteFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                    // Network or parse failure: the dialog is closed and the throwable is logged,
                    // with no user message.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * Same flow as the delete request, against the create endpoint and with its own response
         * type.
         */
        private void initializeCreateFavouriteAPI(String classId, String userId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setEventFavourite(classId, userId).enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }
                    EventFavouriteAPI eventFavouriteAPI = response.body();
                    // The body is read only after the 2xx check above. Success status triggers the
                    // server's message as a toast.
                    if (eventFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, eventFavouriteAPI.getMessage());
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                    // Dismisses first so a failed request never leaves the dialog on screen.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * Used only when no session exists, so the toggle never reflects or changes a stored
         * favourite.
         */
        public void initializeFavouriteClick() {
            this.vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the checked state so the button does not stay showing as a favourite
                    // for a guest.
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    /*Intent Sign In Class*/
                    Intent intentSignInClassPageBannersEvent = new Intent(PageBannersEventViewPagerHomePageAdapter.this.context, SignInDashboardActivity.class);
                    // Starts sign-in from the adapter's context. With a non-Activity context,
                    // Android requires a new-task flag, which this intent does not set.
                    PageBannersEventViewPagerHomePageAdapter.this.context.startActivity(intentSignInClassPageBannersEvent);
                }
            });
        }
    }
}
