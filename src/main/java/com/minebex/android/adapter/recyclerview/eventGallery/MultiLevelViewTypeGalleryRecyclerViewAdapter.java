/*
 * Drives an event gallery screen as a list with two view types: items that are HeaderGalleryPage
 * get a header holder, and all other items get a footer holder and are cast to FooterGalleryPage.
 * The header holder chains two Retrofit requests keyed by the first header entry's page id. The
 * slider request sets status and then always starts the event-data request, which fills in the
 * date and title and, when status is false, falls back to a one-image slider. A java.util.Timer
 * advances the slider every 4 s and is replaced on rebind and cancelled on recycling. The footer
 * holder puts Pictures and Video fragments into a tab-linked pager with swiping turned off.
 */
package com.minebex.android.adapter.recyclerview.eventGallery;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.FooterGalleryPage;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.GalleryEvent;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.HeaderGalleryPage;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.FooterGallery;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.HeaderGallery;
import com.minebex.android.adapter.viewpager.IndividualFragmentPagerAdapter;
import com.minebex.android.adapter.viewpager.event.EventDetailsViewPagerAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.fragment.eventGallery.ImageEventGalleryFragment;
import com.minebex.android.fragment.eventGallery.VideoEventGalleryFragment;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.HeightWrappingViewPager;
import com.minebex.android.widgets.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiLevelViewTypeGalleryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GalleryEvent> galleryEvents;

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int HEADER = 0;
    private static final int FOOTER = 1;

    private String headerGallery;
    private String footerGallery;

    public MultiLevelViewTypeGalleryRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given; nothing here notifies the RecyclerView of the change.
     */
    public void setGalleryEvent(List<GalleryEvent> galleryEvents) {
        this.galleryEvents = galleryEvents;
    }

    public void setHeaderGallery(String headerGallery) {
        this.headerGallery = headerGallery;
    }

    public void setFooterGallery(String footerGallery) {
        this.footerGallery = footerGallery;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than HEADER gets the footer layout, which matches getItemViewType
        // returning only these two codes.
        if(viewType == HEADER) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multi_view_header_gallery, parent, false);
            return new MultiLevelViewTypeHeaderGalleryViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multi_view_footer_gallery, parent, false);
            return new MultiLevelViewTypeFooterGalleryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This only runs when getItemCount is above zero, so galleryEvents is non-null here.
        Utils.LogUtil.e("HeaderGalleryPage : " + galleryEvents.size(), LogUtilSchema.GALLERY);

        // The holder type follows getItemViewType, so the header cast holds. A non-header item
        // must be a FooterGalleryPage, or the footer cast throws ClassCastException.
        if(holder instanceof MultiLevelViewTypeHeaderGalleryViewHolder) {

            HeaderGalleryPage headerGalleryPage = (HeaderGalleryPage) galleryEvents.get(position);
            ((MultiLevelViewTypeHeaderGalleryViewHolder) holder).initialize(context, headerGalleryPage.getHeaderGalleries());

        } else {

            FooterGalleryPage footerGalleryPage = (FooterGalleryPage) galleryEvents.get(position);
            ((MultiLevelViewTypeFooterGalleryViewHolder) holder).initializeGallery(context, footerGalleryPage.getFooterGalleries());
        }
    }

    @Override
    public int getItemCount() {
        return galleryEvents != null ? galleryEvents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The type is decided by the item's class alone, not by its position.
        if(galleryEvents.get(position) instanceof HeaderGalleryPage) {
            return HEADER;
        } else {
            return FOOTER;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Stops the auto-slide timer when a header view is recycled, so the holder stops advancing
        // its pager until it is rebound and a new timer starts.
        if (holder instanceof MultiLevelViewTypeHeaderGalleryViewHolder) {
            ((MultiLevelViewTypeHeaderGalleryViewHolder) holder).cancelSliderTimer();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items move.
        return position;
    }

    public class MultiLevelViewTypeHeaderGalleryViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout vLayoutEventGallery;
        private TextView vDateTextViewEventGallery, vTitleTextViewEventGallery;
        private ViewPager vEventGalleryViewPager;
        private TabLayout vSliderIndicatorEventGallery;
        private Dialog layoutProgressDialog;
        private LoginSessionManager loginSessionManager;
        /**
         * Starts empty and is replaced only when a login session exists; otherwise the value it
         * already holds is sent with the request.
         */
        private String userId = "";
        /**
         * Result of the slider request. It is set before initializeEventAPI is called and is read
         * in that request's callback to decide whether the fallback slider is needed.
         */
        private boolean status = false;
        private int widthDisplaySize;
        /**
         * Each holder has at most one running timer, because a new one is created only right after
         * cancelSliderTimer.
         */
        private Timer sliderTimerContinue;

        public MultiLevelViewTypeHeaderGalleryViewHolder(@NonNull View itemView) {
            super(itemView);

            vEventGalleryViewPager = (HeightWrappingViewPager) itemView.findViewById(R.id.EventGalleryViewPager);
            vLayoutEventGallery = (RelativeLayout) itemView.findViewById(R.id.LayoutEventGallery);
            vSliderIndicatorEventGallery = (TabLayout) itemView.findViewById(R.id.vSliderIndicatorEventGallery);
            vDateTextViewEventGallery = (TextView) itemView.findViewById(R.id.DateTextViewEventGallery);
            vTitleTextViewEventGallery = (TextView) itemView.findViewById(R.id.TitleTextViewEventGallery);
        }

        public void initialize(Context context, List<HeaderGallery> headerGalleries) {

            // Only the first header entry is used, so the list must be non-empty. The context
            // argument is not passed on; the requests use the adapter's context.
            String imageEventGalleryPageById = headerGalleries.get(0).getEventGalleryPageById();
            initializeEventSliderAPI(imageEventGalleryPageById);
        }

        private void initializeEventSliderAPI(final String imageEventGalleryPageById) {

            // A new progress dialog and session manager are made on every bind. The same dialog is
            // then shown by both requests.
            layoutProgressDialog = Utils.ProgressDialog.create(context);
            loginSessionManager = new LoginSessionManager(context);

            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setEventSlider(imageEventGalleryPageById)
                    .enqueue(new Callback<EventSliderAPI>() {

                        @Override
                        public void onResponse(Call<EventSliderAPI> call, Response<EventSliderAPI> response) {

                            // On a failed HTTP response the chain stops here, and the event-data
                            // request is never sent.
                            if (!response.isSuccessful()) {

                                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                                return;
                            }

                            EventSliderAPI eventSliderAPI = response.body();
                            // status is stored before initializeEventAPI is called, so that
                            // request's callback, which runs later, can read it.
                            status = eventSliderAPI.getStatus();

                            initializeEventAPI(imageEventGalleryPageById);

                            if (status) {

                                // The slider image base is the API's image URL, then the event
                                // folder, then "/temp/".
                                String imageUrl = eventSliderAPI.getImageUrl() + eventSliderAPI.getEventfolder() + "/temp/";
                                EventDetailsViewPagerAdapter eventDetailsViewPagerAdapter = new EventDetailsViewPagerAdapter(context, eventSliderAPI.getResponse(), imageUrl);
                                // The pager adapter passes a height and width through clickEvent,
                                // which resizes the header container through
                                // initializeSliderDimensions.
                                eventDetailsViewPagerAdapter.setEventDetailsInterface(new EventDetailsViewPagerAdapter.EventDetailsInterface() {

                                    @Override
                                    public void clickEvent(int height, int width) {

                                        Utils.LogUtil.e("Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                                        initializeSliderDimensions(height, width);
                                    }
                                });

                                vEventGalleryViewPager.setAdapter(eventDetailsViewPagerAdapter);
                                initializeSliderTimerContinue(vEventGalleryViewPager, eventDetailsViewPagerAdapter, vSliderIndicatorEventGallery);

                                // Forces a measure pass at exactly the display width and an
                                // unbounded height right after the pages are set.
                                vEventGalleryViewPager.measure(View.MeasureSpec.makeMeasureSpec(Utils.Window.getWidthDisplaySize(context), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            }

                            Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        }

                        @Override
                        public void onFailure(Call<EventSliderAPI> call, Throwable t) {

                            Utils.ProgressDialog.dismiss(layoutProgressDialog);
                            Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                        }
                    });
        }

        private void initializeSliderTimerContinue(final ViewPager eventGalleryViewPager, PagerAdapter eventDetailsViewPagerAdapter, final TabLayout tabLayout) {

            // setupWithViewPager reads its tabs from the pager's current adapter, so the adapter
            // is attached first. With autoRefresh set to true, the tabs are rebuilt when the
            // adapter's data changes.
            eventGalleryViewPager.setAdapter(eventDetailsViewPagerAdapter);
            tabLayout.setupWithViewPager(eventGalleryViewPager, true);

            // Cancelling first keeps a rebind from leaving an older timer running alongside the
            // new one.
            cancelSliderTimer();
            sliderTimerContinue = new Timer();
            // The first tick comes after 4000 ms, and later ticks follow every 4000 ms at a fixed
            // rate.
            sliderTimerContinue.scheduleAtFixedRate(new SliderTimer(eventGalleryViewPager, eventDetailsViewPagerAdapter), 4000, 4000);
        }

        private void cancelSliderTimer() {

            if (sliderTimerContinue != null) {

                sliderTimerContinue.cancel();
                // Clearing the field makes repeat calls no-ops, since onViewRecycled may call this
                // on a holder that has no timer.
                sliderTimerContinue = null;
            }
        }

        private void initializeEventAPI(final String imageEventGalleryPageById) {

            Utils.ProgressDialog.show(layoutProgressDialog);

            // Without a session, userId keeps whatever it already held: empty on the first bind,
            // or an id set by an earlier bind.
            if (loginSessionManager.getSession()) {

                userId = loginSessionManager.getUserId();
            }

            APIClient.getServiceAPI().setPageBannersEvent(userId, "", imageEventGalleryPageById).enqueue(new Callback<EventDataAPI>() {

                @Override
                public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {

                    if (!response.isSuccessful()) {

                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }

                    EventDataAPI eventDetailsAPI = response.body();
                    // This uses the same base of image URL, event folder and "/temp/" as the
                    // slider request, built from this response.
                    String imageUrl = eventDetailsAPI.getImageUrl() + eventDetailsAPI.getEventfolder() + "/temp/";

                    if (eventDetailsAPI.getStatus()) {

                        // Fallback for when the slider request reported false: a single page built
                        // from the first event-data image, with no auto-slide timer started.
                        if (!status) {

                            List<EventSliderAPI.EventSliderResponse> eventSliderResponses = new ArrayList<>();
                            EventSliderAPI.EventSliderResponse eventSliderResponse = new EventSliderAPI().new EventSliderResponse();
                            eventSliderResponse.setImage(eventDetailsAPI.getEventDataResponses().get(0).getImage());

                            eventSliderResponses.add(eventSliderResponse);

                            EventDetailsViewPagerAdapter eventDetailsViewPagerAdapter = new EventDetailsViewPagerAdapter(context, eventSliderResponses, imageUrl);
                            eventDetailsViewPagerAdapter.setEventDetailsInterface(new EventDetailsViewPagerAdapter.EventDetailsInterface() {

                                @Override
                                public void clickEvent(int height, int width) {

                                    Utils.LogUtil.e("Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                                    initializeSliderDimensions(height, width);
                                }
                            });

                            vEventGalleryViewPager.setAdapter(eventDetailsViewPagerAdapter);
                        }

                        // The date and title come from the first event-data entry, so that list
                        // must be non-empty when status is true. The date is reformatted from the
                        // pattern yyyy-MM-dd hh:mm:ss to dd MMM yyyy.
                        List<EventDataAPI.EventDataResponse> eventDataResponses = eventDetailsAPI.getEventDataResponses();
                        String eventName = eventDataResponses.get(0).getEventName();
                        String addedDate = Utils.TextResources.getDateFormat(eventDataResponses.get(0).getAddedDate(), "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy");

                        vDateTextViewEventGallery.setText(addedDate);
                        vTitleTextViewEventGallery.setText(Utils.TextResources.setCapitalSentence(eventName));
                    }

                    // The dialog is dismissed whether the status is true or false. The
                    // failed-response and onFailure paths dismiss it too.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventDataAPI> call, Throwable t) {

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        private void initializeSliderDimensions(int height, int width) {

            int widthDisplaySize = Utils.Window.getWidthDisplaySize(context);

            // Both limits must be exceeded, in pixels, for the taller size. A 1600 x 500 image
            // gives a 350 px high container, while 1600 x 400 or 1400 x 600 gives 250 px. The
            // width is always the display width.
            if (width > 1450 && height > 450) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = widthDisplaySize;
                layoutParams.height = 350;

                vLayoutEventGallery.setLayoutParams(layoutParams);

            } else {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = widthDisplaySize;
                layoutParams.height = 250;

                vLayoutEventGallery.setLayoutParams(layoutParams);
            }
        }

        /**
         * Sets the pager height to half the display width, so a 1080 px display gives 540 px, and
         * keeps that width in a field. The cast requires the pager's parent to be a
         * RelativeLayout.
         */
        private void initializeDisplay() {

            widthDisplaySize = Utils.Window.getWidthDisplaySize(context);

            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) vEventGalleryViewPager.getLayoutParams();
            relativeLayoutParams.height = widthDisplaySize / 2;

            vEventGalleryViewPager.setLayoutParams(relativeLayoutParams);
        }

        /**
         * Timer task that moves the pager forward one page and wraps to the first page after the
         * last, so with 3 pages it shows 0, 1, 2, 0 and so on.
         */
        private class SliderTimer extends TimerTask {

            private ViewPager viewPager;
            private PagerAdapter adapter;

            public SliderTimer(ViewPager viewPager, PagerAdapter adapter) {

                this.viewPager = viewPager;
                this.adapter = adapter;
            }

            /**
             * TimerTask.run executes on the Timer's background thread, so the page change is
             * posted to the UI thread. This requires the adapter's context to be an
             * AppCompatActivity.
             */
            @Override
            public void run() {

                ((AppCompatActivity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            // With zero pages the test 0 < -1 fails, so it falls through to
                            // setCurrentItem(0). Any exception is caught and printed rather than
                            // thrown on the UI thread.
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
    }

    public class MultiLevelViewTypeFooterGalleryViewHolder extends RecyclerView.ViewHolder {

        private TabLayout vTabLayoutEventGallery;
        private ScrollableViewPager ViewPagerEventGallery;

        public MultiLevelViewTypeFooterGalleryViewHolder(@NonNull View itemView) {
            super(itemView);

            vTabLayoutEventGallery = (TabLayout) itemView.findViewById(R.id.TabLayoutEventGallery);
            ViewPagerEventGallery = (ScrollableViewPager) itemView.findViewById(R.id.ViewPagerEventGallery);
        }

        private void initializeGallery(Context context, List<FooterGallery> galleries) {

            // Only the first footer entry's page id is used, and both fragments get that same id,
            // so the list must be non-empty.
            String eventGalleryId = galleries.get(0).getEventGalleryPageById();

            // The fragments are managed by the activity's support fragment manager, so context
            // must be an AppCompatActivity.
            IndividualFragmentPagerAdapter fragmentPagerAdapter = new IndividualFragmentPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager());
            fragmentPagerAdapter.addFragment(ImageEventGalleryFragment.getInstance(eventGalleryId), "Pictures");
            fragmentPagerAdapter.addFragment(VideoEventGalleryFragment.getInstance(eventGalleryId), "Video");
            ViewPagerEventGallery.setAdapter(fragmentPagerAdapter);
            // Swiping is turned off, so pages change only through the tabs.
            ViewPagerEventGallery.setScrollEnable(false);
            fragmentPagerAdapter.notifyDataSetChanged();

            // The tabs are built from the pager's adapter, so this must come after setAdapter, and
            // the margins are then applied to the tab views it created.
            vTabLayoutEventGallery.setupWithViewPager(ViewPagerEventGallery);

            initializeSetMarginTablayout();
        }

        private void initializeSetMarginTablayout() {

            // Relies on the TabLayout's first child being the strip that holds one view per tab.
            // Each tab view gets a 5 px right margin, with a layout request after each change.
            ViewGroup slidingTabStrip = (ViewGroup) vTabLayoutEventGallery.getChildAt(0);

            for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) slidingTabStrip.getChildAt(i).getLayoutParams();
                marginLayoutParams.rightMargin = 5;
                vTabLayoutEventGallery.requestLayout();
            }
        }
    }
}
