/*
 * Binds a list of category search results to a ViewPager as half-width cards, each with an image,
 * a title, price badges, a booking label, dates, an address, an attendee counter, and share and
 * favourite controls. The pager calls instantiateItem for each page. That method inflates a card
 * and hands the list and position to an inner holder, which reads one SearchCategoryResponse and
 * wires its listeners. The holder uses the outer adapter's image base URL, callbacks, session and
 * single progress dialog. For signed-in users, toggling the favourite button updates the model and
 * starts an asynchronous Retrofit call that adds or removes the favourite. Signed-out users are
 * sent to the sign-in screen instead.
 */
package com.minebex.android.adapter.viewpager.event;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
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

public class RelatedViewPagerEventDetailsAdapter extends PagerAdapter {
    /**
     * Backing list of pages. The adapter reads it by position and never copies it, and the
     * favourite toggle writes the new state back into its elements.
     */
    private List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses;
    private Context context;
    /**
     * Base prefix joined to each item's image name, and also passed as-is to the share callback.
     * If it is never set, Java string concatenation puts the text "null" in front of every path.
     */
    private String imageUrl;
    private RelatedEventDetailsInterface relatedEventDetailsInterface;
    private EventShareInterface eventShareInterface;
    private LoginSessionManager loginSessionManager;
    /**
     * One dialog built in the constructor and shared by every page's favourite calls, so a second
     * call started before the first returns shows and dismisses the same dialog.
     */
    private Dialog layoutProgressDialog;

    public RelatedViewPagerEventDetailsAdapter(Context context, List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategory) {
        this.vSearchCategoryResponses = vSearchCategory;
        this.context = context;
        loginSessionManager = new LoginSessionManager(context);
        layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }


    @Override
    public int getCount() {
        return vSearchCategoryResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough. The cast fails with ClassCastException if the inflated root is not a CardView.
        return view == (CardView) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((CardView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater.from(context).inflate(R.layout.layout_related_page_move, container, false);
        // Inflates without attaching (attachToRoot false) so the view can be bound first and then
        // added to the pager explicitly.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_event_related_page, container, false);
        PageBannersHomePageViewHolder category = new PageBannersHomePageViewHolder(v);
        // Binding happens before the view is added, so listeners and text are in place when the
        // page first draws.
        category.initialize(context, position, vSearchCategoryResponses);
        ViewPager viewPager = (ViewPager) container;
        int padding = Utils.Window.getWidthDisplaySize(context);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.width = padding - 30;
        cardParams.height = padding / 3;
        cardParams.topMargin = 20;
        // Index 0 places the new page at the start of the pager's child list. ViewPager lays pages
        // out by its own item records, not by child order.
        viewPager.addView(v, 0);
        // The view doubles as the page key, which isViewFromObject and destroyItem rely on.
        return v;
    }

    /**
     * Inner (non-static) class, so it can read the adapter's imageUrl, callbacks, session manager
     * and shared progress dialog.
     */
    public class PageBannersHomePageViewHolder {
        private final TextView vTitleTextViewCategoryEvent;
        private final TextView vPriceTextViewCategoryEvent;
        private final TextView vPackagePriceTextViewCategoryEvent;
        private final TextView vBookingTextViewCategoryEvent;
        private final TextView vShareImageAwesomeTextView;
        private final TextView vEventCounterTextView;
        private final TextView vDateTextViewCategoryEvent;
        private final TextView vLocationTextViewCategoryEvent;
        private final ImageView vImageViewCategoryEvent;
        private final AwesomeToggleButton favouriteRelatedEventAwesomeToggleButton;

        /**
         * Looks up all child views once per page. The ids must exist in the inflated layout, or
         * later calls on these fields throw NullPointerException.
         */
        public PageBannersHomePageViewHolder(View v) {
            vImageViewCategoryEvent =  v.findViewById(R.id.ImageViewCategoryEvent);
            vTitleTextViewCategoryEvent =  v.findViewById(R.id.TitleTextViewCategoryEvent);
            vPriceTextViewCategoryEvent =  v.findViewById(R.id.PriceTextViewCategoryEvent);
            vPackagePriceTextViewCategoryEvent =  v.findViewById(R.id.PackagePriceTextViewCategoryEvent);
            vBookingTextViewCategoryEvent =  v.findViewById(R.id.BookingTypeTextView);
            favouriteRelatedEventAwesomeToggleButton =  v.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView =  v.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView =  v.findViewById(R.id.EventCounterTextView);
            vDateTextViewCategoryEvent =  v.findViewById(R.id.DateTextViewCategoryEvent);
            vLocationTextViewCategoryEvent =  v.findViewById(R.id.LocationTextViewCategoryEvent);
        }

        /**
         * Fills every view from the element at position and attaches click listeners. The
         * listeners capture final copies of position and the response, so each tap acts on the
         * item this page was built for.
         */
        public void initialize(Context context, final int position, final List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses) {
            final SearchCategoryAPI.SearchCategoryResponse searchCategoryResponse =  vSearchCategoryResponses.get(position);

            String imagePath = imageUrl + searchCategoryResponse.getImage();
            Utils.LogUtil.e(imagePath, LogUtilSchema.RELATED);

            Picasso.with(context)
                    .load(imagePath)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(vImageViewCategoryEvent);
            int px = Utils.Window.getWidthDisplaySize(context);

            FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardViewParams.width = (px - 35) / 2;
            cardViewParams.height = px / 3;
            vImageViewCategoryEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards only the event id. The callback must be set through
                    // setEventDetailsInterface before the user can tap, since it is not
                    // null-checked.
                    relatedEventDetailsInterface.clickEvent(searchCategoryResponse.getId());
                }
            });
            vTitleTextViewCategoryEvent.setText(Utils.TextResources.setCapitalSentence(searchCategoryResponse.getName()));
            // Both price badges are square and scale with screen width. For example, a 1080 px
            // wide display gives 1080 / 11 = 98 px per side.
            RelativeLayout.LayoutParams vPriceParams = (RelativeLayout.LayoutParams) vPriceTextViewCategoryEvent.getLayoutParams();
            vPriceParams.width = px / 11;
            vPriceParams.height = px / 11;
            vPriceParams.rightMargin = 10;
            vPriceParams.bottomMargin = 5;
            vPriceTextViewCategoryEvent.setLayoutParams(vPriceParams);

            RelativeLayout.LayoutParams vPackagePriceParams = (RelativeLayout.LayoutParams) vPackagePriceTextViewCategoryEvent.getLayoutParams();
            vPackagePriceParams.width = px / 11;
            vPackagePriceParams.height = px / 11;
            vPackagePriceParams.leftMargin = 10;
            vPackagePriceParams.bottomMargin = 5;
            vPackagePriceTextViewCategoryEvent.setLayoutParams(vPackagePriceParams);

            String priceString = searchCategoryResponse.getPrice();
            SpannableStringBuilder amountSpannableString = Utils.TextResources.setResizableText(context, "", priceString, "\n" + Utils.TextResources.getCurrencySymbol(context), R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.0f, 0.8f, 0.6f, 1);
            SpannableStringBuilder finalAmountSpannableString = Utils.TextResources.setResizableText(context, "Free", R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);
            // Float.parseFloat throws NumberFormatException on a non-numeric price. A price of "0"
            // shows the centred "Free" text. A price of "250" shows 250 with the currency symbol
            // on a second line.
            vPriceTextViewCategoryEvent.setText(Float.parseFloat(priceString) > 0 ? amountSpannableString : finalAmountSpannableString, TextView.BufferType.SPANNABLE);

            String packagePriceString = searchCategoryResponse.getPackagePrice();
            SpannableStringBuilder amountPackageSpannableString = Utils.TextResources.setResizableText(context, "", packagePriceString, "\n" + Utils.TextResources.getCurrencySymbol(context), R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.0f, 0.8f, 0.8f, 1);
            vPackagePriceTextViewCategoryEvent.setText(amountPackageSpannableString, TextView.BufferType.SPANNABLE);
            // The package badge is always given text but stays INVISIBLE, keeping its space,
            // unless the package price parses above zero.
            vPackagePriceTextViewCategoryEvent.setVisibility(Float.parseFloat(packagePriceString) > 0 ? View.VISIBLE : View.INVISIBLE);


            // Selects one of three booking labels. Type "0" picks index 0 and hides the label.
            // Type "1" with numberOfPerson "10" and totalBooked "10" satisfies 10 <= 10 and picks
            // index 1. Type "1" with totalBooked "4", or any other type, picks index 2.
            if (Integer.parseInt(searchCategoryResponse.getType()) == 0) {
                vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[0]);
                vBookingTextViewCategoryEvent.setVisibility(View.GONE);
            } else if (Integer.parseInt(searchCategoryResponse.getType()) == 1 && Integer.parseInt(searchCategoryResponse.getNumberOfPerson()) <= Integer.parseInt(searchCategoryResponse.getTotalBooked())) {
                vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[1]);
            } else {
                vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[2]);
            }

            // Signed-in users get a working favourite toggle. Otherwise any tap only redirects to
            // sign-in.
            if (loginSessionManager.getSession()) {
                initializeFavourite(vSearchCategoryResponses.get(position));
            } else {
                initializeFavouriteClick();
            }
            // Start and end dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy, joined by " -
            // ".
            String dateFormat = Utils.TextResources.getDateFormat(vSearchCategoryResponses.get(position).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            String endDateFormat = Utils.TextResources.getDateFormat(vSearchCategoryResponses.get(position).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            dateFormat = dateFormat  + " - " + endDateFormat;

            // A leading icon glyph from a string resource, followed by a space, is prepended to
            // the date range. The address line below uses the same pattern.
            String changeString = Utils.TextResources.getIconResource(context, R.string.time_profile) + " ";
            SpannableStringBuilder timeSpannableString = Utils.TextResources.setResizableText(context, changeString, dateFormat, R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, 1, 0);
            vDateTextViewCategoryEvent.setText(timeSpannableString, TextView.BufferType.SPANNABLE);
            Utils.LogUtil.e(dateFormat, LogUtilSchema.DATE);
            int resId = R.string.location_profile;
            String addressString = Utils.TextResources.getIconResource(context, resId) + " " + vSearchCategoryResponses.get(position).getAddress();
            vLocationTextViewCategoryEvent.setText(addressString);
            // Shows booked over maximum attendees, for example totalBooked "4" and
            // maximumAttendees "20" give "4/20".
            String eventCounterString = vSearchCategoryResponses.get(position).getTotalBooked() + "/" + vSearchCategoryResponses.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(eventCounterString);
            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the base image URL, not the full image path, along with the name and
                    // slug. eventShareInterface must be set before a tap.
                    eventShareInterface.clickEvent(imageUrl, vSearchCategoryResponses.get(position).getName(), vSearchCategoryResponses.get(position).getSlug());
                }
            });

        }

        public void initializeFavouriteClick() {
            favouriteRelatedEventAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the toggle the tap just flipped, so a signed-out user never sees a
                    // checked favourite.
                    favouriteRelatedEventAwesomeToggleButton.setChecked(false);
                    Utils.Intent.setIntent(context, SignInDashboardActivity.class);
                }
            });

        }

        /**
         * Sets the initial checked state and colour from the model, then listens for changes. The
         * model value "1" means favourited, and any other integer means not favourited.
         */
        public void initializeFavourite(final SearchCategoryAPI.SearchCategoryResponse vPageBannersEventResponses) {

            favouriteRelatedEventAwesomeToggleButton.setChecked(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1);

            favouriteRelatedEventAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
            // Registered after the initial setChecked, so the state restored from the model does
            // not trigger an API call.
            favouriteRelatedEventAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    String eventId = vPageBannersEventResponses.getId();
                    // Writes the new state back into the shared list, so the page shows the
                    // current state if it is destroyed and rebuilt.
                    vPageBannersEventResponses.setFavouriteEventsId(isChecked ? "1" : "0");
                    // Only one of the two branches applies, based on the state just set.
                    // Unchecking removes the favourite and checking creates it, each with the
                    // session's user id.
                    if (!favouriteRelatedEventAwesomeToggleButton.isChecked()) {
                        favouriteRelatedEventAwesomeToggleButton.setChecked(false);
                        favouriteRelatedEventAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        initializeDeleteFavouriteAPI(eventId, loginSessionManager.getUserId());
                    }

                    if (favouriteRelatedEventAwesomeToggleButton.isChecked()) {
                        favouriteRelatedEventAwesomeToggleButton.setChecked(true);
                        favouriteRelatedEventAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
                        initializeCreateFavouriteAPI(eventId, loginSessionManager.getUserId());
                    }

                }
            });
        }


        /**
         * Shows the shared dialog, then removes the favourite asynchronously. Every path through
         * the callback dismisses the dialog.
         */
        private void initializeDeleteFavouriteAPI(String eventId, String id) {
            Utils.ProgressDialog.show(layoutProgressDialog);

            Call<DeleteFavouriteAPI> call = APIClient.getServiceAPI().setDeleteFavourite(eventId, id);
            call.enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(@NonNull Call<DeleteFavouriteAPI> call, @NonNull Response<DeleteFavouriteAPI> response) {
                    // A non-2xx response only closes the dialog. The model and toggle keep the
                    // unchecked state already applied.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }
                    DeleteFavouriteAPI eventDetails = response.body();
                    // A toast with the server message appears only when the body reports success.
                    if (eventDetails.getStatus()) {
                        Utils.Toast.toast(context, eventDetails.getMessage());
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(@NonNull Call<DeleteFavouriteAPI> call, @NonNull Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });

        }

        /**
         * Mirrors the delete flow, calling the create-favourite endpoint with the same shared
         * dialog handling.
         */
        private void initializeCreateFavouriteAPI(String eventId, String id) {
            Utils.ProgressDialog.show(layoutProgressDialog);

            Call<EventFavouriteAPI> call = APIClient.getServiceAPI().setEventFavourite(eventId, id);
            call.enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(@NonNull Call<EventFavouriteAPI> call, @NonNull Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }
                    EventFavouriteAPI eventDetails = response.body();
                    if (eventDetails.getStatus()) {
                        Utils.Toast.toast(context, eventDetails.getMessage());
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(@NonNull Call<EventFavouriteAPI> call, @NonNull Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });

        }
    }

    /**
     * Receives image taps as event ids. It must be set before pages are shown and tapped.
     */
    public void setEventDetailsInterface(RelatedEventDetailsInterface relatedEventDetailsInterface) {
        this.relatedEventDetailsInterface = relatedEventDetailsInterface;
    }

    /**
     * Callback for opening an event, given its id.
     */
    public interface RelatedEventDetailsInterface {
        void clickEvent(String eventId);
    }

    /**
     * Must be called before pages are instantiated, because initialize reads the value while
     * binding.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes half the pager width, so two cards are visible at once.
        return 0.5f;
    }
}
