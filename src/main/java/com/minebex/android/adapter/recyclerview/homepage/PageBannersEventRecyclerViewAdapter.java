/*
 * Binds a list of event responses to banner cards in a RecyclerView. Each card shows the event
 * image, the single and package prices, the date, time, location, a booked/maximum counter and a
 * booking-type label. The adapter holds the shared state: the list, the image URL prefix, the
 * screen width, the login session, one progress dialog and the share callback. The view holder
 * reads that state on every bind. Callers set the data, the image prefixes and the share callback
 * before binding, because the image and share taps call that callback directly.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.minebex.android.utils.imageLoader.ImageLoader;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every bind sets up a new card, because holders are marked non-recyclable both here and in the
 * holder's constructor. The favourite toggle's behaviour depends on whether a user session exists
 * at bind time.
 */
public class PageBannersEventRecyclerViewAdapter extends RecyclerView.Adapter<PageBannersEventRecyclerViewAdapter.PageBannersEventViewHolder> {

    /**
     * Used for resources, the currency symbol, toasts, the progress dialog and starting the
     * sign-in activity.
     */
    private Context context;
    /**
     * Stays null until setEventDataResponses is called, and getItemCount reports zero until then.
     */
    private List<EventDataAPI.EventDataResponse> vEventDataResponses;
    /**
     * One dialog is shared by every holder's favourite requests, so a request from any card shows
     * and dismisses the same dialog.
     */
    private Dialog layoutProgressDialog;

    private LoginSessionManager loginSessionManager;
    private EventShareInterface eventShareInterface;

    /**
     * The large prefix is joined directly to each event's image name for both display and sharing.
     * It must therefore end with whatever separator the image names expect.
     */
    private String vLargeImageUrlPageBannersEvent, vSmallImageUrlPageBannersEvent;

    /**
     * Captured once in the constructor, so price-label sizing uses the display width at
     * construction time.
     */
    private int widthDisplaySize;
    private ImageLoader imageLoader;

    /**
     * Reads the display width and creates the session manager, progress dialog and image loader
     * once, so all holders share them.
     */
    public PageBannersEventRecyclerViewAdapter(Context context) {
        this.context = context;

        this.widthDisplaySize = Utils.Window.getWidthDisplaySize(context);

        this.loginSessionManager = new LoginSessionManager(context);

        this.layoutProgressDialog = Utils.ProgressDialog.create(context);
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * The callback receives the event id on an image tap, and the image URL, name and slug on a
     * share tap.
     */
    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    @NonNull
    @Override
    public PageBannersEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because the RecyclerView attaches the item view itself;
        // the parent is given only so the layout params resolve.
        return new PageBannersEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_page_banners_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageBannersEventViewHolder holderPageBannersEvent, int position) {
        holderPageBannersEvent.initializeImageView(position, vEventDataResponses);
        // Sets the holder non-recyclable again on each bind.
        holderPageBannersEvent.setIsRecyclable(false);

        // The session is checked on every bind. Signed-in users get a checked-change listener that
        // calls the favourite API; signed-out users get a click listener that sends them to
        // sign-in.
        if (loginSessionManager.getSession())
            holderPageBannersEvent.initializeFavourite(position, vEventDataResponses);
        else
            holderPageBannersEvent.initializeFavouriteClick();
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before any data arrives.
        return vEventDataResponses != null ? vEventDataResponses.size() : 0;
    }

    /**
     * Stores the caller's list reference without notifying observers, so the caller must trigger a
     * refresh after calling this.
     */
    public void setEventDataResponses(List<EventDataAPI.EventDataResponse> eventDataResponses) {
        vEventDataResponses = eventDataResponses;
    }

    /**
     * Both prefixes are stored; only the large one is read in this file.
     */
    public void setImageUrl(String largeImageUrl, String smallImageUrl) {
        this.vLargeImageUrlPageBannersEvent = largeImageUrl;
        this.vSmallImageUrlPageBannersEvent = smallImageUrl;
    }

    public class PageBannersEventViewHolder extends RecyclerView.ViewHolder {
        private CardView vPageBannersEventCardView;
        private ImageView vPageBannersEventImageHomePageImageView, vBadgeNotificationClose, vBadgeNotificationOpen;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * The item most recently toggled, kept so restoreFavourite can roll back the model once
         * the asynchronous request fails.
         */
        private EventDataAPI.EventDataResponse vFavouriteEvent;
        private TextView vPageBannersEventTitleTextViewHomePage, VPageBannersEventPriceTextViewHomePage, vPageBannersEventPackagePriceTextViewHomePage
                , vPageBannersEventDateTextViewHomePage, vPageBannersEventTimeTextViewHomePage, vPageBannersEventLocationTextViewHomePage, vBookingTypeTextView
                , vShareImageAwesomeTextView, vEventCounterTextView;
        private View vCloseView, vOpenView;
        private LinearLayout vEventCounterLayout;
        private ImageView vBadgeNotificationLayoutClose,vBadgeNotificationLayoutOpen;
        private RelativeLayout bookingClosedPageBannersEvent;
        /**
         * Looks up every child view once. The later bind methods assume all of these ids exist in
         * layout_page_banners_event.
         */
        public PageBannersEventViewHolder(@NonNull View itemView) {
            super(itemView);

            vPageBannersEventCardView = itemView.findViewById(R.id.PageBannersEventCardView);
            vPageBannersEventImageHomePageImageView = itemView.findViewById(R.id.PageBannersEventImageHomePageImageView);
            vPageBannersEventTitleTextViewHomePage = itemView.findViewById(R.id.PageBannersEventTitleTextViewHomePage);
            VPageBannersEventPriceTextViewHomePage = itemView.findViewById(R.id.PageBannersEventPriceTextViewHomePage);
            vPageBannersEventPackagePriceTextViewHomePage = itemView.findViewById(R.id.PageBannersEventPackagePriceTextViewHomePage);
            vPageBannersEventDateTextViewHomePage = itemView.findViewById(R.id.PageBannersEventDateTextViewHomePage);
            vPageBannersEventTimeTextViewHomePage = itemView.findViewById(R.id.PageBannersEventTimeTextViewHomePage);
            vPageBannersEventLocationTextViewHomePage = itemView.findViewById(R.id.PageBannersEventLocationTextViewHomePage);
            vBookingTypeTextView = itemView.findViewById(R.id.BookingTypeTextView);

            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);

            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            vEventCounterLayout = itemView.findViewById(R.id.EventCounterLayout);

            vBadgeNotificationClose = itemView.findViewById(R.id.BadgeNotificationClose);
            vBadgeNotificationOpen = itemView.findViewById(R.id.BadgeNotificationOpen);
            vOpenView = itemView.findViewById(R.id.BadgeNotificationEventCounter1);
            vCloseView = itemView.findViewById(R.id.BadgeNotificationEventCounter2);
            vBadgeNotificationLayoutClose = itemView.findViewById(R.id.BadgeNotificationLayoutClose);
            vBadgeNotificationLayoutOpen = itemView.findViewById(R.id.BadgeNotificationLayoutOpen);
            bookingClosedPageBannersEvent=itemView.findViewById(R.id.BookingClosedPageBannersEvent);
            setIsRecyclable(false);
        }

        /**
         * Fills every text, image and listener on the card for the item at pos. Several fields are
         * parsed with Float.parseFloat or Integer.parseInt, so a null or non-numeric price, type,
         * count or capacity throws during the bind.
         */
        public void initializeImageView(int pos, List<EventDataAPI.EventDataResponse> vPageBannersEventResponses) {

            String currentCurrency = Utils.TextResources.getCurrencySymbol(context);
            String eventImage = vLargeImageUrlPageBannersEvent + vPageBannersEventResponses.get(pos).getImage();

            // Frame [2] of the current stack trace is the caller of this method, since frames 0
            // and 1 are getStackTrace and initializeImageView. It is logged together with the
            // resolved URL.
            Utils.LogUtil.logCrash(LogUtilSchema.PACKAGE_IMAGE_URL, new Object[]{Thread.currentThread().getStackTrace()[2].toString(), eventImage});

            imageLoader.displayImage(eventImage, R.drawable.ic_placeholder, vPageBannersEventImageHomePageImageView);

            // The card is forced to match its parent's width at a fixed height of 540 pixels,
            // whatever the screen size.
            FrameLayout.LayoutParams cardViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT);
            cardViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            cardViewLayoutParams.height = 540;
            vPageBannersEventCardView.setLayoutParams(cardViewLayoutParams);

            // The image view's existing params object is changed in place to the same width and
            // height as the card, so the image fills the card.
            RelativeLayout.LayoutParams pageBannersEventImageHomePageImageViewLayout = (RelativeLayout.LayoutParams) vPageBannersEventImageHomePageImageView.getLayoutParams();
            pageBannersEventImageHomePageImageViewLayout.width = cardViewLayoutParams.width;
            pageBannersEventImageHomePageImageViewLayout.height = cardViewLayoutParams.height;

            RelativeLayout.LayoutParams vPageBannersEventPriceTextViewHomePageLayoutParams = (RelativeLayout.LayoutParams) VPageBannersEventPriceTextViewHomePage.getLayoutParams();
            // Integer division of the display width: a 1080-pixel-wide screen gives a label 135
            // wide and 180 tall. The package label below gets the same size.
            vPageBannersEventPriceTextViewHomePageLayoutParams.width = widthDisplaySize / 8;
            vPageBannersEventPriceTextViewHomePageLayoutParams.height = widthDisplaySize / 6;
            VPageBannersEventPriceTextViewHomePage.setLayoutParams(vPageBannersEventPriceTextViewHomePageLayoutParams);

            RelativeLayout.LayoutParams vPageBannersEventPackageTextViewHomePageLayoutParams = (RelativeLayout.LayoutParams) vPageBannersEventPackagePriceTextViewHomePage.getLayoutParams();
            vPageBannersEventPackageTextViewHomePageLayoutParams.width = widthDisplaySize/8;
            vPageBannersEventPackageTextViewHomePageLayoutParams.height = widthDisplaySize/6;
            vPageBannersEventPackagePriceTextViewHomePage.setLayoutParams(vPageBannersEventPackageTextViewHomePageLayoutParams);

            String tempSinglePrice = vPageBannersEventResponses.get(pos).getPrice();
            // Builds three lines, "Single", the price and the currency symbol. The price is scaled
            // to 1.4 and the other lines to 1.0. The "Free" variant is built as well, so either
            // one can be chosen below.
            SpannableStringBuilder tempSinglePriceTextViewBuilder = Utils.TextResources.setResizableText(context, "Single\n"
                    , tempSinglePrice, "\n" + currentCurrency, R.color.colorWhite, R.color.colorWhite
                    , R.color.colorWhite, 1.0f, 1.4f, 1.0f, 1);
            SpannableStringBuilder tempSingleFreePriceTextViewBuilder = Utils.TextResources.setResizableText(context, "Free"
                    , R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);

            // A price of "0" or "0.00" parses to zero and shows Free. Any positive value, such as
            // "15", shows the three-line price.
            if(Float.parseFloat(tempSinglePrice ) > 0.f) {
                VPageBannersEventPriceTextViewHomePage.setText(tempSinglePriceTextViewBuilder, TextView.BufferType.SPANNABLE);
            } else {
                VPageBannersEventPriceTextViewHomePage.setText(tempSingleFreePriceTextViewBuilder, TextView.BufferType.SPANNABLE);
            }

            String tempFamilyPrice = vPageBannersEventResponses.get(pos).getPackagePrice();
            SpannableStringBuilder tempFamilyPriceTextViewBuilder = Utils.TextResources.setResizableText(context, "Package\n"
                    , tempFamilyPrice, "\n" + currentCurrency, R.color.colorWhite, R.color.colorWhite
                    , R.color.colorWhite, 1.0f, 1.4f, 1.0f, 1);
            // The package text is always set, but the label is made INVISIBLE rather than GONE
            // when the price is zero, so the single-price label keeps its position.
            vPageBannersEventPackagePriceTextViewHomePage.setText(tempFamilyPriceTextViewBuilder, TextView.BufferType.SPANNABLE);

            if(Float.parseFloat(tempFamilyPrice ) > 0.f) {
                vPageBannersEventPackagePriceTextViewHomePage.setVisibility(View.VISIBLE);
            } else {
                vPageBannersEventPackagePriceTextViewHomePage.setVisibility(View.INVISIBLE);
            }

            String eventNameText=Utils.TextResources.setCapitalSentence(vPageBannersEventResponses.get(pos).getEventName());
            vPageBannersEventTitleTextViewHomePage.setText(eventNameText);

            // The listener captures pos from this bind, so a tap reports the event that was at
            // that position when the card was bound.
            vPageBannersEventImageHomePageImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventShareInterface.clickEvent(vPageBannersEventResponses.get(pos).getId());
                }
            });
            // Built as booked/maximum, for example "12/50" for 12 bookings out of 50.
            String eventCounter=vPageBannersEventResponses.get(pos).getTotalBooked()+"/"+vPageBannersEventResponses.get(pos).getMaximumAttendees();

            vEventCounterTextView.setText(eventCounter);
            // Sharing rebuilds the full image URL from the large prefix, the same way the
            // displayed image was built.
            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareImage=vLargeImageUrlPageBannersEvent+vPageBannersEventResponses.get(pos).getImage();
                    eventShareInterface.clickEvent(shareImage,vPageBannersEventResponses.get(pos).getEventName(),vPageBannersEventResponses.get(pos).getSlug());
                }
            });

            // Event type 0 hides the label. Type 1 uses packageType[1] when numberOfPerson is at
            // most totalBooked, for example 4 ≤ 6. Every other case uses packageType[2], including
            // type 1 with 10 > 6.
            if(Integer.parseInt( vPageBannersEventResponses.get(pos).getEventType())==0){

                String eventTypeText="("+ Utils.Constants.packageType[0]+")";
                vBookingTypeTextView.setText(eventTypeText);

                vBookingTypeTextView.setVisibility(View.GONE);
            }else if(Integer.parseInt( vPageBannersEventResponses.get(pos).getEventType())==1 && (Integer.parseInt( vPageBannersEventResponses.get(pos).getNumberOfPerson()) <= Integer.parseInt( vPageBannersEventResponses.get(pos).getTotalBooked()))){

                String eventTypeText="("+ Utils.Constants.packageType[1]+")";
                vBookingTypeTextView.setText(eventTypeText);
            }else{
                String eventTypeText="("+ Utils.Constants.packageType[2]+")";
                vBookingTypeTextView.setText(eventTypeText);

            }
            Utils.DateFormat.checkPreviousValidDate(vPageBannersEventResponses.get(pos).getEventEndDate()+" "+ vPageBannersEventResponses.get(pos).getEventEndTime());
            Float.parseFloat(vPageBannersEventResponses.get(pos).getNumberOfPerson());
            // Parsed as floats so that decimal strings are accepted. Bookings of 50 against a
            // maximum of 50 show the closed overlay; 49 against 50 hide it.
            float vAttendee = Float.parseFloat(vPageBannersEventResponses.get(pos).getTotalBooked());
            float maximumAttende=Float.parseFloat(vPageBannersEventResponses.get(pos).getMaximumAttendees());
            Utils.LogUtil.e(vPageBannersEventResponses.get(pos).getEventEndDate()+" "+ vPageBannersEventResponses.get(pos).getEventEndTime(), LogUtilSchema.CLOSED);
            if(vAttendee >= maximumAttende){
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            }else{
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            }

            // The start and end times are joined as given, with a time icon in front built from a
            // string resource.
            String eventTime = vPageBannersEventResponses.get(pos).getEventStartTime() + " - " + vPageBannersEventResponses.get(pos).getEventEndTime();

            SpannableStringBuilder timeTextViewBuilder = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.time_profile) + " "
                    , eventTime, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, 1, 0);

            vPageBannersEventTimeTextViewHomePage.setText(timeTextViewBuilder, TextView.BufferType.SPANNABLE);
            vPageBannersEventTimeTextViewHomePage.setVisibility(View.VISIBLE);

            // Each date is reformatted from yyyy-MM-dd to dd MMM yyyy, and the two are joined with
            // a dash after a date icon.
            String eventDate = Utils.TextResources.getDateFormat(vPageBannersEventResponses.get(pos).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + Utils.TextResources.getDateFormat(vPageBannersEventResponses.get(pos).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            SpannableStringBuilder dateTextViewBuilder = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.date_profile) + " ", eventDate, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, 1, 0);
            vPageBannersEventDateTextViewHomePage.setText(dateTextViewBuilder, TextView.BufferType.SPANNABLE);

            String eventLocationTextView = Utils.TextResources.getIconResource(context, R.string.location_profile) + " " + vPageBannersEventResponses.get(pos).getEventaddress();
            vPageBannersEventLocationTextViewHomePage.setText(eventLocationTextView);

            // Tapping the close layout expands the card's action strip. It shows the favourite,
            // share and counter views and the close badge, and swaps the two counter badge views.
            vBadgeNotificationLayoutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    vFavouriteAwesomeToggleButton.setVisibility(View.VISIBLE);
                    vShareImageAwesomeTextView.setVisibility(View.VISIBLE);
                    vEventCounterLayout.setVisibility(View.VISIBLE);
                    vBadgeNotificationClose.setVisibility(View.VISIBLE);
                    vOpenView.setVisibility(View.VISIBLE);
                    vCloseView.setVisibility(View.GONE);
                    vBadgeNotificationOpen.setVisibility(View.GONE);


                }
            });

            // Tapping the open layout collapses the strip. It sets each view to the opposite of
            // what the close tap sets, so the two taps toggle between exactly two states.
            vBadgeNotificationLayoutOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    vFavouriteAwesomeToggleButton.setVisibility(View.GONE);
                    vShareImageAwesomeTextView.setVisibility(View.GONE);
                    vEventCounterLayout.setVisibility(View.GONE);
                    vBadgeNotificationClose.setVisibility(View.GONE);
                    vOpenView.setVisibility(View.GONE);
                    vCloseView.setVisibility(View.VISIBLE);
                    vBadgeNotificationOpen.setVisibility(View.VISIBLE);


                }
            });

        }

        /**
         * The listener is removed before setChecked so that restoring the saved state during a
         * bind does not fire a favourite request. A favouriteEventsId of "1" means checked; any
         * other integer means unchecked.
         */
        public void initializeFavourite(int pos, List<EventDataAPI.EventDataResponse> vPageBannersEventResponses) {
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(vPageBannersEventResponses.get(pos).getFavouriteEventsId()) == 1);

            // The text colour follows the same "1" test, so a favourite shows the favourite colour
            // and anything else shows white.
            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponses.get(pos).getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorWhite));

            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The model is updated before the request is sent, so a later rebind reflects
                    // the new state. The request callbacks undo it through restoreFavourite if the
                    // request fails.
                    String eventHashId = vPageBannersEventResponses.get(pos).getId();
                    vFavouriteEvent = vPageBannersEventResponses.get(pos);
                    vFavouriteEvent.setFavouriteEventsId(isChecked ? "1" : "0");

                    // isChecked already holds the new state, so only one of the two branches runs.
                    // setChecked with the current value does not change the state, so
                    // CompoundButton does not call the listener again.
                    if (!vFavouriteAwesomeToggleButton.isChecked()) {

                        vFavouriteAwesomeToggleButton.setChecked(false);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));

                        // Unchecking sends a delete request; checking, below, sends a create
                        // request. Both use the session's user id.
                        initializeDeleteFavouriteAPI(eventHashId, loginSessionManager.getUserId());
                    }

                    if (vFavouriteAwesomeToggleButton.isChecked()) {

                        vFavouriteAwesomeToggleButton.setChecked(true);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));

                        initializeCreateFavouriteAPI(eventHashId, loginSessionManager.getUserId());
                    }
                }
            });
        }
        /**
         * Shows the shared dialog and enqueues the delete request. An HTTP error or a network
         * failure restores the toggle to checked, because the item was a favourite before the tap.
         * The dialog is dismissed on every path.
         */
        private void initializeDeleteFavouriteAPI(String eventHashId, String userHashId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setDeleteFavourite(eventHashId, userHashId).enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> deleteFavouriteAPIResponse) {
                    if(!deleteFavouriteAPIResponse.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        restoreFavourite(true);
                        Utils.Toast.toast(context, deleteFavouriteAPIResponse.message());
                        return;
                    }

                    // A successful response shows the server's message only when its status is
                    // true. Otherwise the dialog simply closes and the new state is kept.
                    DeleteFavouriteAPI deleteFavouriteAPI = deleteFavouriteAPIResponse.body();
                    if(deleteFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    restoreFavourite(true);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }
        /**
         * Mirrors the delete request: an HTTP error or a network failure restores the toggle to
         * unchecked, because the item was not a favourite before the tap.
         */
        private void initializeCreateFavouriteAPI(String eventHashId, String userHashId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setEventFavourite(eventHashId, userHashId).enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> eventFavouriteAPIResponse) {
                    if(!eventFavouriteAPIResponse.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        restoreFavourite(false);
                        Utils.Toast.toast(context, eventFavouriteAPIResponse.message());
                        return;
                    }

                    EventFavouriteAPI eventFavouriteAPI = eventFavouriteAPIResponse.body();
                    if(eventFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, eventFavouriteAPI.getMessage());
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    restoreFavourite(false);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }
        /**
         * Resets the model, the toggle and the colour together to the given state. It acts on
         * vFavouriteEvent, which the checked-change listener set before the request was made.
         */
        private void restoreFavourite(boolean checked) {
            vFavouriteEvent.setFavouriteEventsId(checked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(checked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(checked ? R.color.colorFavourite : R.color.colorWhite));
        }
        /**
         * For signed-out users each tap puts the toggle back to unchecked before opening the
         * sign-in screen, so no favourite state is shown without a session.
         */
        public void initializeFavouriteClick() {
            vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    Intent signInDashboardActivityIntent = new Intent(context, SignInDashboardActivity.class);
                    context.startActivity(signInDashboardActivityIntent);
                }
            });
        }
        /**
         * Downloads a bitmap on a background thread and picks a target size from its dimensions.
         * It then loads the same URL through Picasso into the banner image at that size.
         */
        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
            private String path;
            /**
             * Shadows the adapter's shared dialog. onPostExecute dismisses this instance, which
             * onPreExecute creates.
             */
            private Dialog layoutProgressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                // The URL is kept in a field because onPostExecute passes it to Picasso after the
                // download finishes.
                path = params[0];

                try {
                    URL url = new URL(path);

                    URLConnection connection = url.openConnection();
                    connection.connect();

                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // decodeStream yields null for data it cannot decode. A malformed URL or an
                    // I/O error also ends in a null result below.
                    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);

                    bufferedInputStream.close();
                    inputStream.close();

                    return bitmap;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // The dialog is dismissed before the bitmap is checked, so it closes even when the
                // download failed.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                // A null bitmap throws inside this try, so the error is only logged and the image
                // view is left unchanged.
                try {
                    Utils.ImageResource.resize(bitmap);
                    float bitmapWidth = (float) bitmap.getWidth();
                    float bitmapHeight = (float) bitmap.getHeight();

                    // A 1920x500 image takes this branch and a 1600x800 image the next; both get
                    // 1400x450. A 1500x1600 image gets 1400x1050 from the third branch. Anything
                    // narrower than 1400, or between 1000 and 1500 tall, falls through to
                    // 1400x1050.
                    if(bitmapHeight <= 600.f && bitmapWidth >= 1400.f) {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    } else if(bitmapHeight <= 1000.f && bitmapWidth >= 1400.f) {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    } else if (bitmapHeight >= 1500.f && bitmapWidth >= 1400.f) {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 1050);
                    } else {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 1050);
                    }
                } catch (Exception e) {
                    Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }

            private void initializeImageView(int width, int height) {
                // onlyScaleDown keeps Picasso from enlarging images smaller than the target.
                // Center-crop then fills the view and trims whichever side overflows.
                Picasso.with(context).load(path).placeholder(R.drawable.ic_placeholder).resize(width, height).onlyScaleDown().into(vPageBannersEventImageHomePageImageView);
                vPageBannersEventImageHomePageImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
