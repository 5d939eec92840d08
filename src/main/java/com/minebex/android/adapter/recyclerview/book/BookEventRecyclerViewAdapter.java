/*
 * Binds a list of event responses into cards that show an image, prices, dates, booking state and
 * a favourite toggle, and routes taps to event details, sharing or sign-in. The host supplies the
 * list, the image base URLs and the share callback through setters before rows bind.
 * onBindViewHolder runs the holder's content binding, then picks the favourite behaviour by
 * session state. For a signed-in user, a toggle flips the row's data and UI at once, calls the
 * favourite create or delete endpoint, and restores the earlier state through revertFavourite when
 * the call fails. One progress dialog, made in the constructor, is shown around each favourite
 * call.
 */
package com.minebex.android.adapter.recyclerview.book;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.minebex.android.activity.EventDetailsActivity;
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

public class BookEventRecyclerViewAdapter extends RecyclerView.Adapter<BookEventRecyclerViewAdapter.BookEventViewHolder> {
    /**
     * Row data, kept by reference. It stays null until setUpcomingEvents runs, so getItemCount
     * reports 0 until then, and holders change favourite flags directly in these objects.
     */
    private List<EventDataAPI.EventDataResponse> upcomingEventAPIResponse;
    private LoginSessionManager loginSessionManager;
    /**
     * A single dialog shared by every holder: each favourite call shows it, and each of its
     * callback paths dismisses it.
     */
    private Dialog layoutProgressDialog;
    /**
     * Base URL prefixes set through setImageUrl. Only the large one is used here, put in front of
     * each event's image path for both loading and sharing.
     */
    private String vLargeImageUrlPageBannersEvent,vSmallImageUrlPageBannersEvent;
    private EventShareInterface eventShareInterface;
    private Context context;

    public BookEventRecyclerViewAdapter(Context context) {
        this.context = context;
        loginSessionManager = new LoginSessionManager(context);
        layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    public void setEventShareInterface(EventShareInterface eventShareInterface){
        this.eventShareInterface=eventShareInterface;
    }

    @NonNull
    @Override
    public BookEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_book_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookEventViewHolder holder, int position) {
        // Content binding runs for every row. The favourite toggle is then bound one of two ways:
        // with API calls when a session exists, or with a redirect to sign-in when it does not.
        holder.initialize(context, position, upcomingEventAPIResponse);

        if (loginSessionManager.getSession()) {
            holder.initializeFavourite(position,upcomingEventAPIResponse);
        } else {
            holder.initializeFavouriteClick();
        }
    }

    @Override
    public int getItemCount() {
        return upcomingEventAPIResponse != null ? upcomingEventAPIResponse.size() : 0;
    }

    /**
     * Must be called before rows bind. Otherwise the prefix is null, and Java string concatenation
     * makes every image URL start with the text "null".
     */
    public void setImageUrl(String vLargeImageUrlPageBannersEvent, String vSmallImageUrlPageBannersEvent) {
        this.vLargeImageUrlPageBannersEvent = vLargeImageUrlPageBannersEvent;
        this.vSmallImageUrlPageBannersEvent =vSmallImageUrlPageBannersEvent;
    }

    /**
     * Stores the caller's list without calling any notify method, so refreshing the RecyclerView
     * is left to the caller.
     */
    public void setUpcomingEvents(List<EventDataAPI.EventDataResponse> upcomingEventAPIResponse) {
        this.upcomingEventAPIResponse = upcomingEventAPIResponse;
    }

    /**
     * Besides its views, the holder keeps vFavouriteEvent, the row last toggled. revertFavourite
     * writes back into that object when an asynchronous favourite call fails.
     */
    public class BookEventViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewBookEvent;
        private TextView vCoverTextViewFilterEvent;
        private TextView packagePriceBookEvent;
        private TextView eventPriceBookEvent;
        private TextView packageTitleBookEvent;
        private TextView dateTextViewBookEvent;
        private TextView timeTextViewBookEvent;
        private TextView locationTextViewBookEvent;
        private RelativeLayout bookingClosedPageBannersEvent;
        private TextView vNumberOfEventTextView ;
        private TextView vBookingTypeTextView ;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        private EventDataAPI.EventDataResponse vFavouriteEvent;
        private TextView vShareImageAwesomeTextView;
        private TextView vEventCounterTextView;

        public BookEventViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewBookEvent = (ImageView) itemView.findViewById(R.id.ImageViewBookEvent);
            vCoverTextViewFilterEvent = (TextView) itemView.findViewById(R.id.CoverTextViewFilterEvent);
            packagePriceBookEvent = (TextView) itemView.findViewById(R.id.PackagePriceBookEvent);
            eventPriceBookEvent = (TextView) itemView.findViewById(R.id.EventPriceBookEvent);
            packageTitleBookEvent = (TextView) itemView.findViewById(R.id.PackageTitleBookEvent);
            dateTextViewBookEvent = (TextView) itemView.findViewById(R.id.dateTextViewBookEvent);
            timeTextViewBookEvent = (TextView) itemView.findViewById(R.id.timeTextViewBookEvent);
            locationTextViewBookEvent = (TextView) itemView.findViewById(R.id.LocationTextViewBookEvent);
            bookingClosedPageBannersEvent = (RelativeLayout) itemView.findViewById(R.id.BookingClosedPageBannersEvent);
            vBookingTypeTextView = (TextView) itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = (AwesomeToggleButton) itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = (TextView) itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = (TextView) itemView.findViewById(R.id.EventCounterTextView);
            vNumberOfEventTextView = (TextView) itemView.findViewById(R.id.NumberOfEventTextView);
        }

        /**
         * Fills every content view from the row at position and sets the row, share and size
         * behaviour. Price, count and type fields arrive as strings and are parsed as numbers, so
         * they must hold numeric text.
         */
        public void initialize(final Context context, final int position, final List<EventDataAPI.EventDataResponse> upcomingEventAPIResponse) {
            int displaySize = Utils.Window.getWidthDisplaySize(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The image takes half the display width and a third of it in height. For example, a
            // 1080 px display gives a 540 by 360 image. The cover overlay gets the same params so
            // that it covers the image exactly.
            params.width = displaySize / 2;
            params.height = displaySize / 3;

            imageViewBookEvent.setLayoutParams(params);
            vCoverTextViewFilterEvent.setLayoutParams(params);

            final String image=vLargeImageUrlPageBannersEvent+ upcomingEventAPIResponse.get(position).getImage();

            // Picasso loads the image asynchronously and shows the placeholder meanwhile.
            // onlyScaleDown shrinks only images larger than 1400 by 1050, so smaller images keep
            // their size.
            Picasso.with(context).load(image)
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(1400, 1050).onlyScaleDown()
                    .into(imageViewBookEvent);

            imageViewBookEvent.setScaleType(ImageView.ScaleType.CENTER_CROP);


            final String vPackagePrice = upcomingEventAPIResponse.get(position).getPackagePrice();
            SpannableStringBuilder packagePriceSpan = Utils.TextResources.setResizableText(
                    context,
                    "Package\n",
                    vPackagePrice,
                    "\n" + Utils.TextResources.getCurrencySymbol(context),
                    R.color.colorWhite,
                    R.color.colorWhite,
                    R.color.colorWhite,
                    0.6f,
                    0.8f,
                    0.6f,
                    1
            );
            packagePriceBookEvent.setText(packagePriceSpan, TextView.BufferType.SPANNABLE);
            // A package price of zero, such as "0.00", makes the badge INVISIBLE rather than GONE,
            // so it still keeps its layout space.
            packagePriceBookEvent.setVisibility(Float.parseFloat(vPackagePrice) > 0 ? View.VISIBLE : View.INVISIBLE);

            final String vEventPrice = upcomingEventAPIResponse.get(position).getPrice();
            SpannableStringBuilder singleSpan = Utils.TextResources.setResizableText(
                    context,
                    "Single\n",
                    vEventPrice,
                    "\n" + Utils.TextResources.getCurrencySymbol(context),
                    R.color.colorWhite,
                    R.color.colorWhite,
                    R.color.colorWhite,
                    0.6f,
                    0.8f,
                    0.6f,
                    1
            );
            final SpannableStringBuilder freeSpan = Utils.TextResources.setResizableText(
                    context,
                    "Free",
                    R.color.colorWhite,
                    1.50f,
                    Layout.Alignment.ALIGN_CENTER
            );
            // A price above zero shows the "Single" span with the amount and currency symbol. Zero
            // or less shows a centred, enlarged "Free" instead.
            eventPriceBookEvent.setText(Float.parseFloat(vEventPrice) > 0 ? singleSpan : freeSpan, TextView.BufferType.SPANNABLE);

            RelativeLayout.LayoutParams packagePriceLayout = (RelativeLayout.LayoutParams) packagePriceBookEvent.getLayoutParams();
            // Both price badges are square, a ninth of the display width (120 px on a 1080 px
            // display), and sit 5 px in from the bottom-left and bottom-right edges.
            final int size = displaySize / 9;
            packagePriceLayout.width = size;
            packagePriceLayout.height = size;
            packagePriceLayout.leftMargin = 5;
            packagePriceLayout.bottomMargin = 5;
            packagePriceBookEvent.setLayoutParams(packagePriceLayout);

            RelativeLayout.LayoutParams eventPriceLayout = (RelativeLayout.LayoutParams) eventPriceBookEvent.getLayoutParams();
            eventPriceLayout.width = size;
            eventPriceLayout.height = size;
            eventPriceLayout.rightMargin = 5;
            eventPriceLayout.bottomMargin = 5;
            eventPriceBookEvent.setLayoutParams(eventPriceLayout);

            packageTitleBookEvent.setText(Utils.TextResources.setCapitalSentence(upcomingEventAPIResponse.get(position).getEventName()));

            // Start and end times are shown as given, joined as "start - end" after a time icon.
            final String vTimeString = upcomingEventAPIResponse.get(position).getEventStartTime() + " - " + upcomingEventAPIResponse.get(position).getEventEndTime();
            final SpannableStringBuilder timeSb = Utils.TextResources.setResizableText(
                    context,
                    Utils.TextResources.getIconResource(context, R.string.time_profile) + " ",
                    vTimeString,
                    R.color.colorWhite,
                    R.color.colorWhite,
                    1.0f,
                    1.0f,
                    1,
                    0
            );
            timeTextViewBookEvent.setText(timeSb, TextView.BufferType.SPANNABLE);
            timeTextViewBookEvent.setVisibility(View.VISIBLE);

            // Both dates are reformatted from the yyyy-MM-dd pattern to dd MMM yyyy and joined
            // with " - ".
            final String vDateString = Utils.TextResources.getDateFormat(upcomingEventAPIResponse.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + Utils.TextResources.getDateFormat(upcomingEventAPIResponse.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            SpannableStringBuilder dateSb = Utils.TextResources.setResizableText(
                    context,
                    Utils.TextResources.getIconResource(context, R.string.date_profile) + " ",
                    vDateString,
                    R.color.colorWhite,
                    R.color.colorWhite,
                    1.0f,
                    1.0f,
                    1,
                    0
            );

            dateTextViewBookEvent.setText(dateSb, TextView.BufferType.SPANNABLE);

            Utils.LogUtil.e(vDateString, LogUtilSchema.DATE);

            float vNumberOfPerson = Float.parseFloat(upcomingEventAPIResponse.get(position).getNumberOfPerson());
            float vTotalBooked = Float.parseFloat(upcomingEventAPIResponse.get(position).getTotalBooked());
            final float vMaximumAttendees = Float.parseFloat(upcomingEventAPIResponse.get(position).getMaximumAttendees());
            final String vCloseDate = upcomingEventAPIResponse.get(position).getEventEndDate() + " " + upcomingEventAPIResponse.get(position).getEventEndTime();

            Utils.LogUtil.e(vCloseDate, LogUtilSchema.CLOSED);

            // The event counts as full once bookings reach the maximum. For example, 50 booked of
            // 50 shows the closed banner, while 49 of 50 hides it.
            if (vTotalBooked >= vMaximumAttendees) {
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            } else {
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            }

            // Label choice: type 0 sets the first label and hides the view. Type 1 where
            // numberOfPerson is at most totalBooked (for example 4 and 6) gets the second label.
            // Any other case, such as type 1 with 4 and 2, or another type, gets the third.
            if (Integer.parseInt(upcomingEventAPIResponse.get(position).getEventType()) == 0) {
                vBookingTypeTextView.setText(Utils.Constants.packageType[0]);
                vBookingTypeTextView.setVisibility(View.GONE);

            } else if (Integer.parseInt(upcomingEventAPIResponse.get(position).getEventType()) == 1 && Integer.parseInt(upcomingEventAPIResponse.get(position).getNumberOfPerson()) <= Integer.parseInt(upcomingEventAPIResponse.get(position).getTotalBooked())) {
                vBookingTypeTextView.setText(Utils.Constants.packageType[1]);
            } else {
                vBookingTypeTextView.setText(Utils.Constants.packageType[2]);
            }

            if (Integer.parseInt(upcomingEventAPIResponse.get(position).getEventType()) == 1) {
                int vNumberOfEvent = Integer.parseInt(upcomingEventAPIResponse.get(position).getNumberOfPerson());
                int vNumberOfTotalBooked = Integer.parseInt(upcomingEventAPIResponse.get(position).getTotalBooked());

            }
            // The address is shown after a location icon glyph from the string resources.
            String vLocationString = Utils.TextResources.getIconResource(context, R.string.location_profile) + " " + upcomingEventAPIResponse.get(position).getEventaddress();
            locationTextViewBookEvent.setText(vLocationString);
            locationTextViewBookEvent.setVisibility(View.VISIBLE);

            // A row tap opens event details with the event id in the "EventDetailsPageById" extra,
            // but only when Utils.NetworkConnection.initializeLocation returns true.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        final Intent intent = new Intent(context, EventDetailsActivity.class);
                        intent.putExtra("EventDetailsPageById",upcomingEventAPIResponse.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });

            // The counter shows the raw strings as "booked/maximum", for example "12/50".
            String numberOfEvent =upcomingEventAPIResponse.get(position).getTotalBooked()+"/"+upcomingEventAPIResponse.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(numberOfEvent);

            // A share tap builds the full image URL and hands it, with the event name and slug, to
            // eventShareInterface. setEventShareInterface must therefore be called before the user
            // can tap.
            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String newEventImageUrl=vLargeImageUrlPageBannersEvent+upcomingEventAPIResponse.get(position).getImage();
                    final String eventTitle=upcomingEventAPIResponse.get(position).getEventName();
                    final String eventSlug=upcomingEventAPIResponse.get(position).getSlug();
                    eventShareInterface.clickEvent(newEventImageUrl,eventTitle,eventSlug);
                }
            });

        }

        /**
         * Sets the starting state from getFavouriteEventsId: "1" means checked with the favourite
         * colour, and any other number means unchecked with white. Clearing the click listener
         * also removes a sign-in redirect left by an earlier signed-out binding of this recycled
         * holder.
         */
        public void initializeFavourite(final int position, final List<EventDataAPI.EventDataResponse> upcomingEventAPIResponse){
            // Detach the listener of a previous binding so restoring the state does not trigger an API call
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            vFavouriteAwesomeToggleButton.setOnClickListener(null);
            vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(upcomingEventAPIResponse.get(position).getFavouriteEventsId())==1);
            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(upcomingEventAPIResponse.get(position).getFavouriteEventsId())==1?context.getResources().getColor(R.color.colorFavourite):context.getResources().getColor(R.color.colorWhite));

            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checkStatus) {
                    // The row is recorded in vFavouriteEvent and its flag updated before any call
                    // is made, because revertFavourite later restores the flag on this same
                    // object.
                    String eventId = upcomingEventAPIResponse.get(position).getId();
                    vFavouriteEvent = upcomingEventAPIResponse.get(position);
                    vFavouriteEvent.setFavouriteEventsId(checkStatus ? "1" : "0");

                    // The state after the tap decides the call: unchecked removes the favourite,
                    // checked creates it. The toggle, its colour and the row's data change before
                    // the server answers and go back if the call fails or the create is refused.
                    if (!vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(false);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        // The user id comes from the login session stored when the adapter was
                        // built.
                        initializeDeleteFavouriteAPI(eventId, loginSessionManager.getUserId());
                    }

                    if (vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(true);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
                        initializeCreateFavouriteAPI(eventId, loginSessionManager.getUserId());
                    }
                }
            });

        }

        /**
         * Writes the state from before the tap back into the row's data, the toggle and its
         * colour. A failed delete passes true, and a failed or refused create passes false.
         */
        private void revertFavourite(boolean vChecked) {
            vFavouriteEvent.setFavouriteEventsId(vChecked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(vChecked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(vChecked ? R.color.colorFavourite : R.color.colorWhite));
        }

        private void initializeDeleteFavouriteAPI(String eventId, String userId) {
            // The dialog is shown before the request is queued. Every branch of both callbacks
            // dismisses it.
            Utils.ProgressDialog.show(layoutProgressDialog);

            APIClient.getServiceAPI().setDeleteFavourite(eventId, userId).enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(@NonNull Call<DeleteFavouriteAPI> call, @NonNull Response<DeleteFavouriteAPI> response) {
                    // A non-2xx response restores the checked state and skips the body.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        revertFavourite(true);
                        return;
                    }

                    // On a 2xx response, the server's message is toasted when its status is true.
                    DeleteFavouriteAPI deleteFavouriteAPI = response.body();
                    if (deleteFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(@NonNull Call<DeleteFavouriteAPI> call, @NonNull Throwable t) {
                    // A network or conversion failure restores the checked state the same way and
                    // logs the throwable.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(true);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        private void initializeCreateFavouriteAPI(String eventId, String userId) {
            // Shows the shared dialog before the create request is queued. Each callback branch
            // below dismisses it again.
            Utils.ProgressDialog.show(layoutProgressDialog);

            APIClient.getServiceAPI().setEventFavourite(eventId, userId).enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(@NonNull Call<EventFavouriteAPI> call, @NonNull Response<EventFavouriteAPI> response) {
                    // A non-2xx response puts the toggle back to unchecked and skips the body.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        revertFavourite(false);
                        return;
                    }

                    EventFavouriteAPI eventFavouriteAPI = response.body();
                    // On a 2xx response, status true confirms the favourite with a toast. Status
                    // false counts as refused and reverts the toggle to unchecked.
                    if (eventFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, eventFavouriteAPI.getMessage());
                    } else {
                        revertFavourite(false);
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(@NonNull Call<EventFavouriteAPI> call, @NonNull Throwable t) {
                    // A network or conversion failure also reverts to unchecked, after dismissing
                    // the dialog, and logs the throwable.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(false);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * Used for signed-out users. A tap unchecks the toggle so it never shows as a favourite,
         * then opens sign-in without any API call.
         */
        public void initializeFavouriteClick() {
            vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    final Intent intent = new Intent(context, SignInDashboardActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }
}
