/*
 * Binds a list of event records to RecyclerView rows that show a thumbnail, prices, date, time,
 * address, a booking label, a booked-to-maximum counter and a closed overlay, and lets the user
 * open, share or favourite an event. The owner sets the image URL prefixes, the share callback and
 * the list, then refreshes the adapter. onBindViewHolder hands each position to the holder's
 * initializeImageView, which fills every view and attaches click listeners. Favourite toggles call
 * the create or delete endpoint asynchronously through Retrofit, all rows share one progress
 * dialog held by the adapter, and revertFavourite rolls the row and its model back when a request
 * fails.
 */
package com.minebex.android.adapter.recyclerview.eventHistory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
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

public class EventHistoryRecyclerViewAdapter extends RecyclerView.Adapter<EventHistoryRecyclerViewAdapter.EventHistoryViewHolder> {

    private EventShareInterface eventShareInterface;
    /**
     * URL prefixes joined to each event's image name: the small one builds the row thumbnail and
     * the large one builds the link handed to the share callback. Both stay null until setImageUrl
     * is called.
     */
    private String vLargeImageUrlPageBannersEvent, vSmallImageUrlPageBannersEvent;
    private Context context;
    private List<EventDataAPI.EventDataResponse> eventDataResponses;
    private LoginSessionManager loginSessionManager;
    /**
     * One dialog is shared by every row, so overlapping favourite requests from different rows
     * show and dismiss the same instance.
     */
    private Dialog layoutProgressDialog;

    public EventHistoryRecyclerViewAdapter(Context context) {
        this.context = context;
        this.loginSessionManager = new LoginSessionManager(context);
        // The session manager and dialog are built once per adapter from the given context, which
        // rows later also use for Picasso, resources and starting activities.
        this.layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    /**
     * Must be called before the first bind, because string concatenation turns a null prefix into
     * the literal text "null" in the image URL.
     */
    public void setImageUrl(String vLargeImageUrlPageBannersEvent, String vSmallImageUrlPageBannersEvent) {
        this.vLargeImageUrlPageBannersEvent = vLargeImageUrlPageBannersEvent;
        this.vSmallImageUrlPageBannersEvent = vSmallImageUrlPageBannersEvent;
    }

    /**
     * Must be set before any share icon is tapped, since the share listener calls this reference
     * without a null check.
     */
    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    @NonNull
    @Override
    public EventHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new EventHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_hstory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHistoryViewHolder holder, int position) {
        // The holder reads the adapter's list and position directly, and its listeners capture
        // that position for later taps.
        holder.initializeImageView(position, eventDataResponses);
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, shows zero rows instead of failing.
        return eventDataResponses != null ? eventDataResponses.size() : 0;
    }

    /**
     * Only stores the reference and sends no change notification, so the caller refreshes the
     * adapter after replacing the list.
     */
    public void setEventHistory(List<EventDataAPI.EventDataResponse> eventDataResponses) {
        this.eventDataResponses = eventDataResponses;
    }

    public interface EventHistoryInterface {
        void eventDetail();
    }

    public class EventHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView vCoverTextViewEventHistory;
        private TextView vPackageTitleEventHistory;
        private TextView vPackagePriceEventHistory, vEventPriceBookEvent, dateTextViewEventHistory, timeTextViewEventHistory, locationTextViewEventHistory, vBookingTypeTextView;

        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * The event whose favourite flag was last toggled in this row; revertFavourite writes the
         * restored flag back into it.
         */
        private EventDataAPI.EventDataResponse vFavouriteEvent;
        private TextView vShareImageAwesomeTextView;
        private TextView vEventCounterTextView;
        private RelativeLayout bookingClosedEventHistory;

        private ImageView vImageViewEventHistory;

        public EventHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            bookingClosedEventHistory = itemView.findViewById(R.id.BookingClosedEventHistory);
            vImageViewEventHistory = itemView.findViewById(R.id.ImageViewEventHistory);

            vCoverTextViewEventHistory = itemView.findViewById(R.id.CoverTextViewEventHistory);
            vPackageTitleEventHistory = itemView.findViewById(R.id.PackageTitleEventHistory);
            vPackagePriceEventHistory = itemView.findViewById(R.id.PackagePriceEventHistory);
            vEventPriceBookEvent = itemView.findViewById(R.id.EventPriceBookEvent);
            dateTextViewEventHistory = itemView.findViewById(R.id.dateTextViewEventHistory);
            timeTextViewEventHistory = itemView.findViewById(R.id.timeTextViewEventHistory);
            locationTextViewEventHistory = itemView.findViewById(R.id.LocationTextViewEventHistory);
            vBookingTypeTextView = itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            // A non-recyclable holder is discarded when it leaves the screen instead of going back
            // to the pool, so each holder keeps listeners tied to the position it was bound with.
            setIsRecyclable(false);
        }

        /**
         * Reads every field from the record at position, so a null field or a non-numeric price,
         * type or count throws out of binding.
         */
        public void initializeImageView(final int position, final List<EventDataAPI.EventDataResponse> eventDataResponses) {

            vPackageTitleEventHistory.setText(Utils.TextResources.setCapitalSentence(eventDataResponses.get(position).getEventName()));

            // Thumbnail URL is the small prefix followed by the event's image name.
            String eventImage = vSmallImageUrlPageBannersEvent + eventDataResponses.get(position).getImage();

            Utils.LogUtil.e(eventImage, LogUtilSchema.FILTER_IMAGE);

            vImageViewEventHistory.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // With onlyScaleDown, Picasso shrinks images larger than 1400 by 1050 to fit that box
            // and leaves smaller ones at their own size; the placeholder shows until loading ends.
            Picasso.with(context)
                    .load(eventImage)
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(1400, 1050)
                    .onlyScaleDown()
                    .into(vImageViewEventHistory);

            int width = Utils.Window.getWidthDisplaySize(context);

            // Size comes from the screen width: on a 1080 px wide display the image and its cover
            // text both become 540 by 360 px.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
            imageParams.width = width / 2;
            imageParams.height = width / 3;

            vImageViewEventHistory.setLayoutParams(imageParams);
            vCoverTextViewEventHistory.setLayoutParams(imageParams);

            RelativeLayout.LayoutParams packageEventParams = (RelativeLayout.LayoutParams) vEventPriceBookEvent.getLayoutParams();
            // The single-price badge is a square one ninth of the screen width, 120 px on a 1080
            // px display; the margins are raw pixels, not dp.
            packageEventParams.width = Utils.Window.getWidthDisplaySize(context) / 9;
            packageEventParams.height = Utils.Window.getWidthDisplaySize(context) / 9;
            packageEventParams.leftMargin = 10;
            packageEventParams.bottomMargin = 5;
            vEventPriceBookEvent.setLayoutParams(packageEventParams);

            RelativeLayout.LayoutParams packagePriceParams = (RelativeLayout.LayoutParams) vPackagePriceEventHistory.getLayoutParams();
            // The package-price badge mirrors the single-price badge, with its margin on the right
            // instead of the left.
            packagePriceParams.width = Utils.Window.getWidthDisplaySize(context) / 9;
            packagePriceParams.height = Utils.Window.getWidthDisplaySize(context) / 9;
            packagePriceParams.rightMargin = 10;
            packagePriceParams.bottomMargin = 5;
            vPackagePriceEventHistory.setLayoutParams(packagePriceParams);

            String vPrice = eventDataResponses.get(position).getPrice();

            // Builds "Single", the price and the currency symbol on three lines in white, with the
            // price drawn larger than its labels.
            SpannableStringBuilder spannableEvent = Utils.TextResources.setResizableText(context,
                    "Single\n", vPrice, "\n" + Utils.TextResources.getCurrencySymbol(context),
                    R.color.colorWhite, R.color.colorWhite, R.color.colorWhite,
                    0.6f, 0.8f, 0.6f, 1);

            SpannableStringBuilder spannableFreeEvent = Utils.TextResources.setResizableText(context,
                    "Free",
                    R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);

            // A price above zero shows the three-line badge; zero or a negative value shows "Free"
            // instead. Float.parseFloat throws NumberFormatException for text that is not a
            // number.
            vEventPriceBookEvent.setText(Float.parseFloat(vPrice) > 0 ? spannableEvent : spannableFreeEvent, TextView.BufferType.SPANNABLE);

            String packagePrice = eventDataResponses.get(position).getPackagePrice();

            SpannableStringBuilder spannableBuilderPackage = Utils.TextResources.setResizableText(context,
                    "Package\n",
                    packagePrice, "\n" + Utils.TextResources.getCurrencySymbol(context),
                    R.color.colorWhite, R.color.colorWhite, R.color.colorWhite,
                    0.6f, 0.8f, 0.6f, 1);

            vPackagePriceEventHistory.setText(spannableBuilderPackage);
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the package
            // price is zero or less.
            vPackagePriceEventHistory.setVisibility(Float.parseFloat(packagePrice) > 0 ? View.VISIBLE : View.INVISIBLE);

            vImageViewEventHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen opens only when this utility check returns true;
                    // otherwise the tap does nothing.
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        // The details screen receives the event id and a true flag as extras.
                        intent.putExtra("EventDetailsPageById", eventDataResponses.get(position).getId());
                        intent.putExtra("IsEventDetailsPage", true);
                        context.startActivity(intent);
                    }
                }
            });

            // The address line is the location icon text, a space and the raw event address.
            String eventLocation = Utils.TextResources.getIconResource(context, R.string.location_profile) + " " + eventDataResponses.get(position).getEventaddress();
            locationTextViewEventHistory.setText(eventLocation);
            locationTextViewEventHistory.setVisibility(View.VISIBLE);

            // Times are shown as given by the server, joined as start - end.
            String eventTime = eventDataResponses.get(position).getEventStartTime() + " - " + eventDataResponses.get(position).getEventEndTime();

            SpannableStringBuilder timeBuilder = Utils.TextResources.setResizableText(context,
                    Utils.TextResources.getIconResource(context, R.string.time_profile) + " ",
                    eventTime, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, Typeface.BOLD, 0);

            timeTextViewEventHistory.setText(timeBuilder, TextView.BufferType.SPANNABLE);
            timeTextViewEventHistory.setVisibility(View.VISIBLE);

            // Start and end dates are converted from the yyyy-MM-dd pattern to dd MMM yyyy and
            // joined with a dash.
            String eventDate = Utils.TextResources.getDateFormat(eventDataResponses.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy")
                    + " - " + Utils.TextResources.getDateFormat(eventDataResponses.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");

            SpannableStringBuilder dateBuilder = Utils.TextResources.setResizableText(context,
                    Utils.TextResources.getIconResource(context, R.string.date_profile) + " ",
                    eventDate, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, Typeface.BOLD, 0);

            dateTextViewEventHistory.setText(dateBuilder, TextView.BufferType.SPANNABLE);

            Utils.LogUtil.e(eventDate, LogUtilSchema.DATE);

            // Picks the booking label: type 0 takes packageType[0]; type 1 takes packageType[1]
            // when the person limit is at or below the booked count, for example limit 1 and 3
            // booked; every other case takes packageType[2]. Only the first branch sets the label
            // visible.
            if (Integer.parseInt(eventDataResponses.get(position).getEventType()) == 0) {
                vBookingTypeTextView.setText(Utils.Constants.packageType[0]);
                vBookingTypeTextView.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(eventDataResponses.get(position).getEventType()) == 1 &&
                    Integer.parseInt(eventDataResponses.get(position).getNumberOfPerson()) <= Integer.parseInt(eventDataResponses.get(position).getTotalBooked())) {
                vBookingTypeTextView.setText(Utils.Constants.packageType[1]);
            } else {
                vBookingTypeTextView.setText(Utils.Constants.packageType[2]);
            }

            // A signed-in user gets the full favourite toggle; a guest's tap unchecks the button
            // and sends them to the sign-in screen.
            if (loginSessionManager.getSession()) {
                initializeFavourite(eventDataResponses.get(position));
            } else {
                initializeFavouriteClick();
            }

            // Counter reads booked count over maximum attendees, for example 12/50.
            String totalBooked = eventDataResponses.get(position).getTotalBooked() + "/" + eventDataResponses.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(totalBooked);

            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The shared link uses the large image prefix, and the callback also receives
                    // the event name and slug.
                    String url = vLargeImageUrlPageBannersEvent + eventDataResponses.get(position).getImage();
                    eventShareInterface.clickEvent(url, eventDataResponses.get(position).getEventName(), eventDataResponses.get(position).getSlug());

                }
            });

            String eventEndDateTime = eventDataResponses.get(position).getEventEndDate() + " " + eventDataResponses.get(position).getEventEndTime();
            // The end date and end time are joined with a space before this utility checks them.
            boolean eventEndDate = Utils.DateFormat.checkPreviousValidDate(eventEndDateTime);

            // Each count is parsed as a float, so a blank or non-numeric value throws
            // NumberFormatException here.
            float eventType = Float.parseFloat(eventDataResponses.get(position).getNumberOfPerson());
            float maxBook = Float.parseFloat(eventDataResponses.get(position).getTotalBooked());
            float maxPerson = Float.parseFloat(eventDataResponses.get(position).getMaximumAttendees());

            Utils.LogUtil.e(eventDataResponses.get(position).getEventEndDate() + " " + eventDataResponses.get(position).getEventEndTime(), LogUtilSchema.CLOSED);

            // The closed overlay gets the same half-by-third screen size as the image, so it
            // covers it exactly.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.width = width / 2;
            params.height = width / 3;

            bookingClosedEventHistory.setLayoutParams(params);

            // In both branches the overlay shows exactly when the booked count equals maximum
            // attendees, for example 20 and 20; 19 of 20 hides it.
            if (eventEndDate) {
                if (maxBook == maxPerson) {
                    bookingClosedEventHistory.setVisibility(View.VISIBLE);
                } else {
                    bookingClosedEventHistory.setVisibility(View.GONE);
                }
            } else {
                if (maxBook == maxPerson) {
                    bookingClosedEventHistory.setVisibility(View.VISIBLE);
                } else {
                    bookingClosedEventHistory.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Used only when no session exists; the listener resets the toggle to unchecked before
         * starting the sign-in activity.
         */
        public void initializeFavouriteClick() {

            vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    Utils.Intent.setIntent(context, SignInDashboardActivity.class);
                }
            });
        }

        public void initializeFavourite(final EventDataAPI.EventDataResponse eventDataResponse) {

            // The checked state is restored before the change listener is attached, so showing the
            // server's favourite flag sends no create or delete request. A flag of 1 means
            // favourite; any other integer shows unchecked.
            // A recycled row first drops the listener of the event it showed before.
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(eventDataResponse.getFavouriteEventsId()) == 1);

            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(eventDataResponse.getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isFavourite) {

                    // The record is stored in vFavouriteEvent and its flag updated at once, so a
                    // later bind of this row shows the user's new choice before the server
                    // answers.
                    String eventId = eventDataResponse.getId();
                    vFavouriteEvent = eventDataResponse;
                    vFavouriteEvent.setFavouriteEventsId(isFavourite ? "1" : "0");

                    // The two checks exclude each other, so each change sends exactly one request:
                    // delete when unchecked and create when checked, each with the session's user
                    // id.
                    if (!vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(false);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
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
         * vChecked is the state before the user's tap: true undoes a failed delete and false
         * undoes a failed create, resetting the model flag, toggle and colour together.
         */
        private void revertFavourite(boolean vChecked) {
            vFavouriteEvent.setFavouriteEventsId(vChecked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(vChecked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(vChecked ? R.color.colorFavourite : R.color.colorWhite));
        }

        private void initializeDeleteFavouriteAPI(String eventId, String userId) {
            // The dialog opens before the request is queued; each callback path shown dismisses
            // it.
            Utils.ProgressDialog.show(layoutProgressDialog);
            Call<DeleteFavouriteAPI> call = APIClient.getServiceAPI().setDeleteFavourite(eventId, userId);
            call.enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        // A non-2xx reply means the delete did not take effect, so the toggle goes
                        // back to checked.
                        revertFavourite(true);
                        return;
                    }

                    DeleteFavouriteAPI deleteFavouriteAPI = response.body();

                    // A toast appears only when status is true. A false status means the event is not
                    // a favourite, so the toggle keeps the unchecked state the user set.
                    if (deleteFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    // A network or parsing failure is treated like a rejected delete and restores
                    // the checked state.
                    revertFavourite(true);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        private void initializeCreateFavouriteAPI(String eventId, String userId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            Call<EventFavouriteAPI> call = APIClient.getServiceAPI().setEventFavourite(eventId, userId);
            call.enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        revertFavourite(false);
                        return;
                    }

                    EventFavouriteAPI eventFavouriteAPI = response.body();

                    // A true status shows the server's message; a false status means the favourite
                    // was not created, so the row returns to unchecked.
                    if (eventFavouriteAPI.getStatus()) {
                        Utils.Toast.toast(context, eventFavouriteAPI.getMessage());
                    } else {
                        revertFavourite(false);
                    }

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    // A failed call reverts to unchecked and logs the throwable under the
                    // THROWABLE filter.
                    revertFavourite(false);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }
    }
}
