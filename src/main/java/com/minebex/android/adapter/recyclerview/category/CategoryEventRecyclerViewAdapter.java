/*
 * Shows category search results as event cards and lets a signed-in user add or remove each event
 * as a favourite on the server. The adapter holds the result list, an image URL prefix, a share
 * callback, one progress dialog and a session manager. onBindViewHolder fills each card through
 * initializeImageView, then either wires the favourite toggle to the create and delete requests
 * or, with no session, sends a tap to the sign-in screen. The image prefix and share callback come
 * through setters and must be set before rows are bound or the share icon is tapped. A toggle
 * updates the bound response object first, and revertFavourite restores it when a request fails.
 */
package com.minebex.android.adapter.recyclerview.category;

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
import com.minebex.android.widgets.AwesomeToggleButton;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryEventRecyclerViewAdapter extends RecyclerView.Adapter<CategoryEventRecyclerViewAdapter.FilteredEventViewHolder> {

    /**
     * Initialize variables
     **/
    private List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses;
    /**
     * Used for Picasso, resources, toasts and starting activities from row clicks.
     */
    private Context context;
    private EventShareInterface eventShareInterface;
    /**
     * Prefix placed in front of each response's image path. It is read at bind time, so a new
     * value only reaches rows bound after the call.
     */
    private String imageUrl;
    /**
     * A single dialog shared by every row. Each favourite request shows it and every callback path
     * dismisses it, so requests from several rows share one dialog.
     */
    private Dialog layoutProgressDialog;
    /**
     * Checked on every bind to choose between the favourite toggle and the sign-in redirect.
     */
    private LoginSessionManager loginSessionManager;

    /**
     * The caller's list is stored by reference, not copied, so later changes to it show up once
     * the adapter is notified.
     */
    public CategoryEventRecyclerViewAdapter(Context context, List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses) {
        this.context = context;
        this.vSearchCategoryResponses = vSearchCategoryResponses;
        loginSessionManager = new LoginSessionManager(context);
        layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    /**
     * Must be set before any share icon is tapped; the share click calls this interface without a
     * null check.
     */
    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    @NonNull
    public FilteredEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_event, parent, false);
        return new FilteredEventViewHolder(vitem);
    }

    @Override
    public void onBindViewHolder(@NonNull FilteredEventViewHolder holder, int position) {
        holder.initializeImageView(position, vSearchCategoryResponses);

        // The session is read per bind, so rows bound after a sign-in get the live toggle without
        // the adapter being rebuilt.
        if (loginSessionManager.getSession())
            holder.initializeFavourite(position, vSearchCategoryResponses);
        else
            holder.initializeFavouriteClick();

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return vSearchCategoryResponses != null ? vSearchCategoryResponses.size() : 0;
    }

    /**
     * Holds the views of one event card, and the response last toggled so its favourite flag can
     * be rolled back if a request fails.
     */
    public class FilteredEventViewHolder extends RecyclerView.ViewHolder {

        private TextView vCoverTextViewFilterEvent;
        private ImageView vImageViewCategoryEvent;
        private TextView vTitleTextViewCategoryEvent;
        private TextView vPackagePriceBookEvent;
        private TextView vPriceTextViewCategoryEvent;
        private TextView vBookingTypeTextView;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        private SearchCategoryAPI.SearchCategoryResponse vFavouriteEvent;
        private TextView vShareImageAwesomeTextView;
        private TextView vEventCounterTextView;
        private TextView vDateTextViewCategoryEvent;
        private TextView timeTextViewCategoryEvent;
        private TextView vLocationTextViewCategoryEvent;
        private RelativeLayout bookingClosedPageBannersEvent;

        public FilteredEventViewHolder(@NonNull View itemView) {
            super(itemView);
            vCoverTextViewFilterEvent = itemView.findViewById(R.id.CoverTextViewFilterEvent);
            vImageViewCategoryEvent = itemView.findViewById(R.id.ImageViewCategoryEvent);
            vTitleTextViewCategoryEvent = itemView.findViewById(R.id.TitleTextViewCategoryEvent);
            vPackagePriceBookEvent = itemView.findViewById(R.id.PackagePriceBookEvent);
            vPriceTextViewCategoryEvent = itemView.findViewById(R.id.PriceTextViewCategoryEvent);
            vBookingTypeTextView = itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            vDateTextViewCategoryEvent = itemView.findViewById(R.id.DateTextViewCategoryEvent);
            timeTextViewCategoryEvent = itemView.findViewById(R.id.timeTextViewCategoryEvent);
            vLocationTextViewCategoryEvent = itemView.findViewById(R.id.LocationTextViewCategoryEvent);
            bookingClosedPageBannersEvent = itemView.findViewById(R.id.BookingClosedPageBannersEvent);
            // Views that are not recyclable are not reused for other items. The listeners and
            // position captured at bind therefore stay with the event they were made for, at the
            // cost of a new card for each row.
            setIsRecyclable(false);
        }

        public void initializeImageView(final int position, final List<SearchCategoryAPI.SearchCategoryResponse> vPageBannersEventResponses) {
            // The full URL is the adapter-wide prefix plus this event's image path. If the prefix
            // was never set, Java string concatenation puts "null" in front.
            final String imageUrl = CategoryEventRecyclerViewAdapter.this.imageUrl + vPageBannersEventResponses.get(position).getImage();
            // Images larger than 1400x1050 are scaled down to fit; smaller ones are left at their
            // own size. The placeholder shows until loading ends.
            Picasso.with(context).load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(1400, 1050)
                    .onlyScaleDown().into(vImageViewCategoryEvent);
            vImageViewCategoryEvent.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Every size below comes from the screen width. For a 1080 px width the image and
            // cover are 540x360, and each price badge is a 120x120 square.
            final int widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
            final RelativeLayout.LayoutParams layoutParamsArticle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamsArticle.width = widthDisplaySize / 2;
            layoutParamsArticle.height = widthDisplaySize / 3;
            vImageViewCategoryEvent.setLayoutParams(layoutParamsArticle);
            vCoverTextViewFilterEvent.setLayoutParams(layoutParamsArticle);

            RelativeLayout.LayoutParams layoutParamsMonthView = (RelativeLayout.LayoutParams) vPriceTextViewCategoryEvent.getLayoutParams();
            layoutParamsMonthView.width = widthDisplaySize / 9;
            layoutParamsMonthView.height = widthDisplaySize / 9;
            // Margins are raw pixels, not density-scaled.
            layoutParamsMonthView.rightMargin = 10;
            layoutParamsMonthView.bottomMargin = 5;
            vPriceTextViewCategoryEvent.setLayoutParams(layoutParamsMonthView);

            RelativeLayout.LayoutParams layoutParamsPriceBookMonthView = (RelativeLayout.LayoutParams) vPackagePriceBookEvent.getLayoutParams();
            layoutParamsPriceBookMonthView.width = widthDisplaySize / 9;
            layoutParamsPriceBookMonthView.height = widthDisplaySize / 9;
            layoutParamsPriceBookMonthView.rightMargin = 10;
            layoutParamsPriceBookMonthView.bottomMargin = 5;
            vPackagePriceBookEvent.setLayoutParams(layoutParamsPriceBookMonthView);

            final String packagePrice = vPageBannersEventResponses.get(position).getPackagePrice();
            final SpannableStringBuilder spannableStringBuilderBookPrice = Utils.TextResources.setResizableText
                    (context, "Package\n", packagePrice, "\n" + Utils.TextResources.getCurrencySymbol(context), R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            vPackagePriceBookEvent.setText(spannableStringBuilderBookPrice, TextView.BufferType.SPANNABLE);
            // The package price is parsed as a float. "0" hides the badge but keeps its space
            // (INVISIBLE, not GONE). A non-numeric or null string makes parseFloat throw out of
            // the bind.
            vPackagePriceBookEvent.setVisibility(Float.parseFloat(packagePrice) > 0 ? View.VISIBLE : View.INVISIBLE);

            final String price = vPageBannersEventResponses.get(position).getPrice();
            final SpannableStringBuilder spannableStringBuilderPrice = Utils.TextResources.setResizableText
                    (context, "Single\n", price, "\n" + Utils.TextResources.getCurrencySymbol(context), R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 0.8f, 0.6f, 1);
            final SpannableStringBuilder spannableStringBuilderFree = Utils.TextResources.setResizableText
                    (context, "Free", R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);
            // Both texts are built, but only one is shown. A price above zero shows the "Single"
            // text with the currency symbol; zero or less shows "Free".
            vPriceTextViewCategoryEvent.setText(Float.parseFloat(price) > 0 ?
                    spannableStringBuilderPrice : spannableStringBuilderFree, TextView.BufferType.SPANNABLE);

            String title = Utils.TextResources.setCapitalSentence(vPageBannersEventResponses.get(position).getName());
            vTitleTextViewCategoryEvent.setText(title);

            final String time = vPageBannersEventResponses.get(position).getEventStartTime() + " - " + vPageBannersEventResponses.get(position).getEventEndTime();
            final SpannableStringBuilder spannableStringBuilderTime = Utils.TextResources.setResizableText
                    (context, Utils.TextResources.getIconResource(context, R.string.time_profile) + " ", time, R.color.colorWhite, R.color.colorWhite, 1, 1, 1, 0);
            timeTextViewCategoryEvent.setText(spannableStringBuilderTime, TextView.BufferType.SPANNABLE);
            timeTextViewCategoryEvent.setVisibility(View.VISIBLE);

            // Converts dates from yyyy-MM-dd to a day, short month name and year layout before
            // joining start and end with a dash.
            final String eventStartDate = Utils.TextResources.getDateFormat(vPageBannersEventResponses.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            final String eventEndDate = Utils.TextResources.getDateFormat(vPageBannersEventResponses.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            final String date = eventStartDate + " - " + eventEndDate;
            final SpannableStringBuilder spannableStringBuilderDate = Utils.TextResources.setResizableText
                    (context, Utils.TextResources.getIconResource(context, R.string.date_profile) + " ", date, R.color.colorWhite, R.color.colorWhite, 1, 1, 1, 0);
            vDateTextViewCategoryEvent.setText(spannableStringBuilderDate, TextView.BufferType.SPANNABLE);

            /**
             * Type 0 shows the first booking type label.
             * Type 1 with all places booked shows the second label.
             * Otherwise the third label is shown.
             * */
            if (Integer.parseInt(vPageBannersEventResponses.get(position).getType()) == 0)
                vBookingTypeTextView.setText(Utils.Constants.packageType[0]);
            else if (Integer.parseInt(vPageBannersEventResponses.get(position).getType()) == 1 && Integer.parseInt(vPageBannersEventResponses.get(position).getNumberOfPerson()) <= Integer.parseInt(vPageBannersEventResponses.get(position).getTotalBooked()))
                vBookingTypeTextView.setText(Utils.Constants.packageType[1]);
            else
                vBookingTypeTextView.setText(Utils.Constants.packageType[2]);

            final String address = (Utils.TextResources.getIconResource(context, R.string.location_profile)) + " " + vPageBannersEventResponses.get(position).getAddress();
            vLocationTextViewCategoryEvent.setText(address);
            vLocationTextViewCategoryEvent.setVisibility(View.VISIBLE);

            /**
             * Click event of the item to go to the details
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details screen only when this check returns true; otherwise the
                    // tap does nothing.
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        final Intent intent = new Intent(context, EventDetailsActivity.class);
                        // The details screen receives only the event id, under this extra key.
                        intent.putExtra("EventDetailsPageById", vPageBannersEventResponses.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });

            // Shows booked over capacity, for example "12/50".
            final String totalBooked = vPageBannersEventResponses.get(position).getTotalBooked() + "/" + vPageBannersEventResponses.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(totalBooked);

            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imageUrl here is the local full URL built above, which shadows the adapter's
                    // prefix field. The share callback gets the complete address.
                    eventShareInterface.clickEvent(imageUrl, vPageBannersEventResponses.get(position).getName(), vPageBannersEventResponses.get(position).getSlug());
                }
            });

            // The closed banner gets the same half-width by third-width size as the image so it
            // covers it exactly.
            final RelativeLayout.LayoutParams layoutParamsArticlePageBannerEvent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamsArticlePageBannerEvent.width = widthDisplaySize / 2;
            layoutParamsArticlePageBannerEvent.height = widthDisplaySize / 3;
            bookingClosedPageBannersEvent.setLayoutParams(layoutParamsArticlePageBannerEvent);

            // Compared as floats. With 50 booked of 50 the banner shows; with 49 of 50 it is GONE.
            if (Float.parseFloat(vPageBannersEventResponses.get(position).getTotalBooked()) >= Float.parseFloat(vPageBannersEventResponses.get(position).getMaximumAttendees()))
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            else
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
        }

        /**
         * Binds the toggle for a signed-in user: the start state comes from the response, and each
         * later change updates the response and sends a create or delete request.
         */
        public void initializeFavourite(final int position, final List<SearchCategoryAPI.SearchCategoryResponse> vPageBannersEventResponses) {
            // The checked state and colour are set before the listener is attached. If the order
            // were reversed, binding a favourited row would trigger the create-favourite request
            // as if the user had tapped it.
            // A recycled row first drops the listener of the event it showed before.
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            // Only a value of 1 counts as favourited; any other integer leaves the toggle
            // unchecked, and a non-integer string throws.
            vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(vPageBannersEventResponses.get(position).getFavouriteEventsId()) == 1);
            vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponses.get(position).getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final String eventId = vPageBannersEventResponses.get(position).getId();
                    // The response object is updated before the request, and kept in
                    // vFavouriteEvent so revertFavourite can restore the same object from the
                    // callback.
                    vFavouriteEvent = vPageBannersEventResponses.get(position);
                    vFavouriteEvent.setFavouriteEventsId(isChecked ? "1" : "0");
                    // CompoundButton notifies only on a real state change, so the setChecked calls
                    // in these branches, which repeat the current state, do not fire this listener
                    // again. Exactly one branch runs per change.
                    if (!vFavouriteAwesomeToggleButton.isChecked()) {
                        vFavouriteAwesomeToggleButton.setChecked(false);
                        // A removed favourite turns white here, while binding an unfavourited row
                        // uses gray.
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
         * Restores the model flag, toggle state and colour to vChecked. It depends on
         * vFavouriteEvent, which the checked-change listener always sets before either request
         * starts.
         */
        private void revertFavourite(boolean vChecked) {
            vFavouriteEvent.setFavouriteEventsId(vChecked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(vChecked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(vChecked ? R.color.colorFavourite : R.color.colorWhite));
        }

        /**
         * Removes the favourite on the server. Retrofit's enqueue runs the request off the main
         * thread and, on Android, delivers callbacks on the main thread, so the callbacks can
         * touch views directly.
         */
        private void initializeDeleteFavouriteAPI(final String eventId, final String userId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setDeleteFavourite(eventId, userId).enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                    // A non-2xx response puts the toggle back to checked, because the server kept
                    // the favourite.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        revertFavourite(true);
                        return;
                    }
                    DeleteFavouriteAPI deleteFavouriteAPI = response.body();
                    // With status false the message is not shown, and the toggle stays unchecked.
                    if (deleteFavouriteAPI.getStatus())
                        Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable throwable) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    // On a network failure the toggle goes back to checked and the error is logged.
                    revertFavourite(true);
                    Utils.LogUtil.e(throwable.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * Adds the favourite on the server. Any non-2xx response, status false or network failure
         * reverts the toggle to unchecked.
         */
        private void initializeCreateFavouriteAPI(final String eventId, final String userId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setEventFavourite(eventId, userId).enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        revertFavourite(false);
                        return;
                    }
                    EventFavouriteAPI favouriteAPI = response.body();
                    // Unlike the delete path, status false here also rolls the toggle back.
                    if (favouriteAPI.getStatus())
                        Utils.Toast.toast(context, favouriteAPI.getMessage());
                    else
                        revertFavourite(false);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable throwable) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(false);
                    Utils.LogUtil.e(throwable.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * Used when no session exists. No checked-change listener is attached, so no request is
         * sent: a tap unchecks the toggle again and opens the sign-in screen.
         */
        public void initializeFavouriteClick() {
            vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    final Intent intent = new Intent(context, SignInDashboardActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
