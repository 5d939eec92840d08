/*
 * Shows a list of search-result events as RecyclerView rows. Each row has a cover image, package
 * and single prices, time and date ranges, the address, a booking status, a booked count, and
 * favourite and share controls. The adapter holds the data list, a login session, an image URL
 * prefix and one progress dialog. For each row, the view holder's initializeImageView reads one
 * list entry, sizes its views from the display width and attaches click listeners. For a signed-in
 * user the favourite toggle updates the entry's flag at once and sends a create or delete request,
 * undoing the toggle if the request fails; for a guest it opens the sign-in screen.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.adapter;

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
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.utils.Utils.Constants;
import com.minebex.android.utils.Utils.LogUtil;
import com.minebex.android.utils.Utils.NetworkConnection;
import com.minebex.android.utils.Utils.ProgressDialog;
import com.minebex.android.utils.Utils.TextResources;
import com.minebex.android.utils.Utils.Toast;
import com.minebex.android.utils.Utils.Window;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All rows use one layout. The holder is an inner class so that it can read the adapter's context,
 * session, image prefix and dialog directly.
 */
public class EventFilteredRecyclerViewAdapter extends RecyclerView.Adapter<EventFilteredRecyclerViewAdapter.FilteredEventViewHolder> {

    /**
     * Used for Picasso, resource colours, the display width and starting activities from row
     * clicks.
     */
    private Context context;
    private EventShareInterface eventShareInterface;
    /**
     * The list reference is kept as passed in. Favourite toggles write their new flag back into
     * its entries.
     */
    private List<SearchCategoryAPI.SearchCategoryResponse> filterEventElements;
    private LoginSessionManager loginSessionManager;
    /**
     * Prefix joined to each entry's image name. It stays null until setImageUrl is called, and
     * string concatenation then gives a URL that starts with "null", so set it before rows bind.
     */
    private String imageUrl;
    /**
     * One dialog is created here and shared by every row, so any row's favourite request shows and
     * dismisses the same dialog.
     */
    private Dialog layoutProgressDialog;

    public EventFilteredRecyclerViewAdapter(Context context, List<SearchCategoryAPI.SearchCategoryResponse> filterEventElements) {
        this.context = context;
        this.filterEventElements = filterEventElements;
        // The session is checked on each bind to decide whether the favourite toggle calls the API
        // or sends the user to sign in.
        loginSessionManager = new LoginSessionManager(context);
        layoutProgressDialog = ProgressDialog.create(context);
    }

    /**
     * The share click calls this interface without a null check, so it must be set before a user
     * can tap share.
     */
    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public FilteredEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        return new FilteredEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_event_filtered, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilteredEventViewHolder filteredEventViewHolder, int i) {
        // The holder gets the position and the whole list, and reads the entry itself.
        filteredEventViewHolder.initializeImageView(i, filterEventElements);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are drawn.
        return filterEventElements != null ? filterEventElements.size() : 0;
    }

    public class FilteredEventViewHolder extends RecyclerView.ViewHolder {

        private ImageView vImageViewFilterEvent;
        private TextView vCoverTextViewFilterEvent;
        private TextView vTitleTextViewFilterEvent;
        private TextView vPackagePriceTextViewFilterEvent;
        private TextView vPriceTextViewFilterEvent;
        private TextView vDateTextViewFilterEvent;
        private TextView timeTextViewHomePage;
        private TextView vLocationTextViewHomePage;
        private TextView vBookingTypeTextView;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * Set when the favourite toggle changes, and read by revertFavourite. It is only
         * meaningful after a change has happened, which is the only time a request can fail.
         */
        private SearchCategoryAPI.SearchCategoryResponse vFavouriteEvent;
        private TextView vShareImageAwesomeTextView;
        private TextView vEventCounterTextView;
        private RelativeLayout bookingClosedPageBannersEvent;

        public FilteredEventViewHolder(@NonNull View itemView) {
            super(itemView);

            vImageViewFilterEvent = itemView.findViewById(R.id.ImageViewFilterEvent);
            vCoverTextViewFilterEvent = itemView.findViewById(R.id.CoverTextViewFilterEvent);
            vTitleTextViewFilterEvent = itemView.findViewById(R.id.TitleTextViewFilterEvent);
            vPackagePriceTextViewFilterEvent = itemView.findViewById(R.id.PackagePriceTextViewFilterEvent);
            vPriceTextViewFilterEvent = itemView.findViewById(R.id.PriceTextViewFilterEvent);
            vDateTextViewFilterEvent = itemView.findViewById(R.id.DateTextViewFilterEvent);
            timeTextViewHomePage = itemView.findViewById(R.id.timeTextViewHomePage);
            vLocationTextViewHomePage = itemView.findViewById(R.id.LocationTextViewHomePage);
            vBookingTypeTextView = itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            bookingClosedPageBannersEvent = itemView.findViewById(R.id.BookingClosedPageBannersEvent);

            // RecyclerView will not reuse this holder for another position, so the listeners
            // attached at bind time stay tied to that position.
            setIsRecyclable(false);
        }

        public void initializeImageView(int position, final List<SearchCategoryAPI.SearchCategoryResponse> searchCategoryResponseList) {
            vTitleTextViewFilterEvent.setText(TextResources.setCapitalSentence(searchCategoryResponseList.get(position).getName()));

            // This local shadows the field with the full URL, which is later passed to the share
            // callback as well.
            final String imageUrl = EventFilteredRecyclerViewAdapter.this.imageUrl + searchCategoryResponseList.get(position).getImage();

            LogUtil.e(imageUrl, LogUtilSchema.FILTER_IMAGE);
            // The placeholder shows while loading. With onlyScaleDown, images larger than
            // 1400x1050 are shrunk to that box and smaller ones are not enlarged.
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder).resize(1400, 1050).onlyScaleDown().into(vImageViewFilterEvent);

            int displayWidth = Window.getWidthDisplaySize(context);
            RelativeLayout.LayoutParams layoutParamsForImageView = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // Height is a third of the screen width and width is half. For example, a 1080 px
            // display gives 540 x 360.
            int displayHeight = displayWidth / 3;
            displayWidth /= 2;

            layoutParamsForImageView.width = displayWidth;
            layoutParamsForImageView.height = displayHeight;
            vImageViewFilterEvent.setLayoutParams(layoutParamsForImageView);
            // The cover text gets the same params object, so its overlay matches the image's size
            // exactly.
            vCoverTextViewFilterEvent.setLayoutParams(layoutParamsForImageView);

            // Both price badges are squares one ninth of the display width, for example 120 px on
            // a 1080 px display. The package badge sits with a left margin and the single badge
            // with a right margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vPackagePriceTextViewFilterEvent.getLayoutParams();
            layoutParams.width = Window.getWidthDisplaySize(context) / 9;
            layoutParams.height = Window.getWidthDisplaySize(context) / 9;
            layoutParams.leftMargin = 10;
            layoutParams.bottomMargin = 5;
            vPackagePriceTextViewFilterEvent.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsForSinglePrice = (RelativeLayout.LayoutParams) vPriceTextViewFilterEvent.getLayoutParams();
            layoutParamsForSinglePrice.width = Window.getWidthDisplaySize(context) / 9;
            layoutParamsForSinglePrice.height = Window.getWidthDisplaySize(context) / 9;
            layoutParamsForSinglePrice.rightMargin = 10;
            layoutParamsForSinglePrice.bottomMargin = 5;
            vPriceTextViewFilterEvent.setLayoutParams(layoutParamsForSinglePrice);

            // The badge text has three parts (label, amount, currency symbol), each on its own
            // line through the embedded newlines.
            String vPackageText = "Package\n";
            String vPackagePrice = searchCategoryResponseList.get(position).getPackagePrice();
            String vPackageCurrencySymbolText = "\n" + TextResources.getCurrencySymbol(context);
            SpannableStringBuilder vIntroductionPrice = TextResources.setResizableText(context, vPackageText, vPackagePrice, vPackageCurrencySymbolText, R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            vPackagePriceTextViewFilterEvent.setText(vIntroductionPrice, TextView.BufferType.SPANNABLE);
            // The price string is parsed as a float, so "0" or "0.00" hides the badge. INVISIBLE
            // still keeps its space in the layout.
            vPackagePriceTextViewFilterEvent.setVisibility(Float.parseFloat(vPackagePrice) > 0 ? View.VISIBLE : View.INVISIBLE);

            String vSingleText = "Single\n";
            String vSinglePrice = searchCategoryResponseList.get(position).getPrice();
            String vSingleCurrencySymbolText = "\n" + TextResources.getCurrencySymbol(context);
            SpannableStringBuilder vSinglePriceText = TextResources.setResizableText(context, vSingleText, vSinglePrice, vSingleCurrencySymbolText, R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            SpannableStringBuilder vNoSinglePrice = TextResources.setResizableText(context, "Free", R.color.colorWhite, 1.2f, Layout.Alignment.ALIGN_CENTER);
            // A single price of zero shows "Free" instead of the three-line price text.
            vPriceTextViewFilterEvent.setText(Float.parseFloat(vSinglePrice) > 0 ? vSinglePriceText : vNoSinglePrice, TextView.BufferType.SPANNABLE);

            vImageViewFilterEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event details open only when this check returns true. The event id is passed
                    // under the key "EventDetailsPageById".
                    if (NetworkConnection.initializeLocation(context)) {
                        Intent eventDetailsIntent = new Intent(context, EventDetailsActivity.class);
                        eventDetailsIntent.putExtra("EventDetailsPageById", searchCategoryResponseList.get(position).getId());
                        context.startActivity(eventDetailsIntent);
                    }
                }
            });

            String vLocationTextViewText = TextResources.getIconResource(context, R.string.location_profile) + " " + searchCategoryResponseList.get(position).getAddress();
            vLocationTextViewHomePage.setText(vLocationTextViewText);
            vLocationTextViewHomePage.setVisibility(View.VISIBLE);

            String eventTimeText = TextResources.getIconResource(context, R.string.time_profile) + " ";
            // Start and end times are shown as received, joined by " - ".
            String eventTime = searchCategoryResponseList.get(position).getEventStartTime() + " - " + searchCategoryResponseList.get(position).getEventEndTime();
            SpannableStringBuilder eventTimeSpannableStringBuilder = TextResources.setResizableText(context, eventTimeText, eventTime, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, 1, 0);
            timeTextViewHomePage.setText(eventTimeSpannableStringBuilder, TextView.BufferType.SPANNABLE);
            timeTextViewHomePage.setVisibility(View.VISIBLE);

            String vDateTextViewText = TextResources.getIconResource(context, R.string.date_profile) + " ";
            // Both dates are reformatted from year-month-day to day, abbreviated month and year
            // before being joined by " - ".
            String eventDateText = TextResources.getDateFormat(searchCategoryResponseList.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + TextResources.getDateFormat(searchCategoryResponseList.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            SpannableStringBuilder vDateTextViewSpannableStringBuilder = TextResources.setResizableText(context, vDateTextViewText, eventDateText, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, 1, 0);
            vDateTextViewFilterEvent.setText(vDateTextViewSpannableStringBuilder, TextView.BufferType.SPANNABLE);
            LogUtil.e(eventDateText, LogUtilSchema.DATE);

            // Type 0 selects packageType[0] and hides the label. Type 1 with numberOfPerson at or
            // below totalBooked (for example 4 and 5) selects packageType[1]. Anything else, such
            // as type 1 with 6 and 5, selects packageType[2].
            if (Integer.parseInt(searchCategoryResponseList.get(position).getType()) == 0) {
                vBookingTypeTextView.setText(Constants.packageType[0]);
                vBookingTypeTextView.setVisibility(View.GONE);
            } else if ((Integer.parseInt(searchCategoryResponseList.get(position).getType()) == 1) && (Integer.parseInt(searchCategoryResponseList.get(position).getNumberOfPerson()) <= Integer.parseInt(searchCategoryResponseList.get(position).getTotalBooked()))) {
                vBookingTypeTextView.setText(Constants.packageType[1]);
            } else {
                vBookingTypeTextView.setText(Constants.packageType[2]);
            }

            // Signed-in users get a toggle that calls the favourite API. Guests get a click
            // listener that sends them to sign in.
            if (loginSessionManager.getSession()) {
                 initializeFavourite(searchCategoryResponseList.get(position));
            } else {
                 initializeFavouriteClick();
            }

            // Shows booked over maximum, for example "12/50".
            String vEventCouterTextViewText = searchCategoryResponseList.get(position).getTotalBooked() + "/" + searchCategoryResponseList.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(vEventCouterTextViewText);

            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share receives the full image URL, the event name and its slug.
                    eventShareInterface.clickEvent(imageUrl, searchCategoryResponseList.get(position).getName(), searchCategoryResponseList.get(position).getSlug());
                }
            });

            // The booking-closed overlay gets the same width and height as the image, so it covers
            // the image exactly.
            RelativeLayout.LayoutParams layoutParamsForBookingClosedView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParamsForBookingClosedView.width = displayWidth;
            layoutParamsForBookingClosedView.height = displayHeight;
            bookingClosedPageBannersEvent.setLayoutParams(layoutParamsForBookingClosedView);

            // Values are compared as floats. For example, 50 booked of 50 shows the closed banner,
            // and 49 of 50 hides it.
            if (Float.parseFloat(searchCategoryResponseList.get(position).getTotalBooked()) >= Float.parseFloat(searchCategoryResponseList.get(position).getMaximumAttendees())) {
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            } else {
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            }

        }

        /**
         * The tap has already flipped the toggle, so it is set back to unchecked before the
         * sign-in screen opens.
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

        public void initializeFavourite(final SearchCategoryAPI.SearchCategoryResponse vPageBannersEventResponses) {
            // The initial checked state is set before the change listener is attached, so showing
            // a saved favourite does not send a create request.
            // A recycled row first drops the listener of the event it showed before.
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            // A favouriteEventsId of 1 means the event is a favourite. Any other integer leaves
            // the toggle unchecked and gray.
            vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1);
            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The entry's flag is updated before the request is sent, so a rebind shows
                    // the new state even while the request is pending.
                    String eventId = vPageBannersEventResponses.getId();
                    vFavouriteEvent = vPageBannersEventResponses;
                    vFavouriteEvent.setFavouriteEventsId(isChecked ? "1" : "0");
                    // CompoundButton only notifies listeners when the state actually changes.
                    // These setChecked calls repeat the current state, so they do not re-enter
                    // this listener. For example, tapping an unfavourited event gives isChecked
                    // true, the flag becomes "1", the colour turns to the favourite colour and a
                    // create request is sent.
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
         * The checked argument is the state before the tap: true after a failed delete and false
         * after a failed create. The entry's flag, the toggle and its colour are all set back to
         * it, and a fixed message is shown.
         */
        private void revertFavourite(boolean checked) {
            vFavouriteEvent.setFavouriteEventsId(checked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(checked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(checked ? R.color.colorFavourite : R.color.colorWhite));
            Toast.toast(context, "Favourite could not be updated");
        }

        /**
         * This shows the shared progress dialog and removes the favourite. Every path (HTTP error,
         * success or failure) dismisses the dialog. A toast appears when the response status
         * is true, or when the request fails and the toggle is restored.
         */
        private void initializeDeleteFavouriteAPI(String eventId, String userId) {
            ProgressDialog.show(layoutProgressDialog);
            // The request carries the event id and the signed-in user's id from the session.
            Call<DeleteFavouriteAPI> deleteFavouriteAPICall = APIClient.getServiceAPI().setDeleteFavourite(eventId, userId);
            deleteFavouriteAPICall.enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                    // On a non-2xx response the dialog is closed and the toggle is restored to
                    // its previous state.
                    if (!response.isSuccessful()) {
                        ProgressDialog.dismiss(layoutProgressDialog);
                        // A failed delete means the event was a favourite before, so the toggle
                        // goes back to checked.
                        revertFavourite(true);
                        return;
                    }

                    DeleteFavouriteAPI deleteFavouriteAPIResponse = response.body();
                    // The server message is shown only when the status is true. A false status
                    // closes the dialog without a toast and leaves the toggle unchecked.
                    if (deleteFavouriteAPIResponse.getStatus()) {
                        Toast.toast(context, deleteFavouriteAPIResponse.getMessage());
                    }
                    ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                    ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(true);
                    // On a network or parsing failure the throwable is logged after the toggle is
                    // restored.
                    LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * This mirrors the delete call: it shows the shared dialog, dismisses it on every path,
         * and shows a toast when the status is true or when the request fails.
         */
        private void initializeCreateFavouriteAPI(String eventId, String userId) {
            ProgressDialog.show(layoutProgressDialog);
            // Uses the same ids as the delete request, but calls the create endpoint.
            Call<EventFavouriteAPI> eventFavouriteAPICall = APIClient.getServiceAPI().setEventFavourite(eventId, userId);
            eventFavouriteAPICall.enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        ProgressDialog.dismiss(layoutProgressDialog);
                        // A failed create means the event was not a favourite before, so the
                        // toggle goes back to unchecked.
                        revertFavourite(false);
                        return;
                    }

                    EventFavouriteAPI eventFavouriteAPIResponse = response.body();
                    // As with delete, a false status closes the dialog with no toast and leaves
                    // the toggle checked.
                    if (eventFavouriteAPIResponse.getStatus()) {
                        Toast.toast(context, eventFavouriteAPIResponse.getMessage());
                    }
                    ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                    ProgressDialog.dismiss(layoutProgressDialog);
                    // Restores the unchecked state, then logs the throwable.
                    revertFavourite(false);
                    LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });

        }

    }
}
