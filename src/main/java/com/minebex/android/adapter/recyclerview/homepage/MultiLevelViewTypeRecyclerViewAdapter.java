/*
 * Builds a vertical home-page list in which each entry of the given item list becomes one section,
 * chosen by the entry's runtime class: an auto-advancing banner slider, a recommended-events row,
 * a this-month events row or a top-category row. getItemViewType maps the class to a type
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry
 * back and hands its data, plus the stored image URL pairs, to the holder. Event taps open
 * EventDetailsActivity with the event id. Share taps and category picks go to the host through
 * MultiLevelViewTypeInterface, which must be set before any such tap.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.adapter.viewpager.homepage.banner.PageBannersViewPagerHomePageAdapter;
import com.minebex.android.adapter.viewpager.homepage.event.PageBannersEventViewPagerHomePageAdapter;
import com.minebex.android.adapter.viewpager.homepage.topCategory.TopCategoryViewPagerHomePageAdapter;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.SliderAPI;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeTextView;
import com.minebex.android.widgets.HeightWrappingViewPager;
import com.minebex.android.widgets.ViewPagerOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the section list, the two image URL pairs, the host callback and the slide-in animation
 * state. The holder classes below are non-static inner classes, so they reach context and
 * vMultiLevelViewTypeInterface directly through the outer instance.
 */
public class MultiLevelViewTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /***************************
     * Adapter View Type
     ***************************/
    private static final int TYPE_PAGE_BANNER = 0;
    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them, so they
     * only need to be distinct from one another.
     */
    private static final int TYPE_PAGE_BANNER_EVENT = 1;
    private static final int TYPE_PAGE_MONTH_EVENT = 2;
    /**
     * Also the default type, so an entry of any other class is bound as a feature-category row and
     * fails at the FeatureCategoryItem cast in onBindViewHolder.
     */
    private static final int TYPE_FEATURE_CATEGORY = 3;

    /***************************
     * Adapter Context
     ***************************/
    private Context context;

    /***************************
     * List<Bundle> Items
     ***************************/
    private ArrayList<ListPageBannerItem> vListPageBannerItems;

    /***************************
     * Bundle Items
     ***************************/
    private String vLargeImageUrlPageBannersEvent;
    /**
     * Together with the large URL above, this event image URL pair comes from the constructor and
     * is handed to both event row kinds at bind time.
     */
    private String vSmallImageUrlPageBannersEvent;
    /**
     * The feature category URL pair starts as null and is filled only by
     * setLargeImageUrlFeatureCategory. onBindViewHolder reads it at bind time, so it has to be set
     * before category rows are bound for them to receive it.
     */
    private String vLargeImageUrlFeatureCategory;
    private String vSmallImageUrlFeatureCategory;

    /***************************
     * Adapter Interface
     ***************************/
    private MultiLevelViewTypeInterface vMultiLevelViewTypeInterface;

    /**
     * The host listener receives event share taps and category selections from every row. The row
     * callbacks call it without a null check, so a tap before this is set throws a
     * NullPointerException.
     */
    public void setMultiLevelViewTypeInterface(MultiLevelViewTypeInterface multiLevelViewTypeInterface) {
        vMultiLevelViewTypeInterface = multiLevelViewTypeInterface;
    }

    /**
     * Stores both feature category URLs at once. Rows already bound keep the values they were
     * given, and only rows bound afterwards see the new pair.
     */
    public void setLargeImageUrlFeatureCategory(String largeImageUrlFeatureCategory, String smallImageUrlFeatureCategory) {
        vLargeImageUrlFeatureCategory = largeImageUrlFeatureCategory;
        vSmallImageUrlFeatureCategory = smallImageUrlFeatureCategory;
    }

    /**
     * Takes the event image URL pair here, while the feature category pair arrives later through
     * its own setter.
     */
    public MultiLevelViewTypeRecyclerViewAdapter(Context context,
                                                 ArrayList<ListPageBannerItem> listPageBannerItems,
                                                 String largeImageUrlPageBannersEvent,
                                                 String smallImageUrlPageBannersEvent) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes reach the adapter, which then
        // needs the usual RecyclerView notify calls to redraw.
        vListPageBannerItems = listPageBannerItems;
        vLargeImageUrlPageBannersEvent = largeImageUrlPageBannersEvent;
        vSmallImageUrlPageBannersEvent = smallImageUrlPageBannersEvent;
    }

    /***************************
     * Adapter View Holder
     ***************************/
    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own section layout with attachToRoot false, because
        // RecyclerView attaches the item view itself.
        if (viewType == TYPE_PAGE_BANNER) {
            return new PageBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_page_banner_slider, parent, false));
        } else if (viewType == TYPE_PAGE_BANNER_EVENT) {
            return new PageBannerEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_page_banner_event_slider, parent, false));
        } else if (viewType == TYPE_PAGE_MONTH_EVENT) {
            return new PageBannerMonthEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_page_banner_month_event_slider, parent, false));
        } else {
            // Every type other than the first three lands here, so this branch also serves as the
            // fallback.
            return new FeatureCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feature_category, parent, false));
        }
    }

    /***************************
     * Adapter View Holder
     ***************************/
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is picked from the holder's class rather than the view type. Each cast below
        // relies on getItemViewType having put the same entry's class behind this holder, so the
        // list must not change between the two calls without a notify.
        if (holder instanceof PageBannerViewHolder) {
            // The banner row is the only one bound through initialize. It receives only the slider
            // responses, and no URL pair is passed to it.
            SliderEventItem singleItem = (SliderEventItem) vListPageBannerItems.get(position);
            ((PageBannerViewHolder) holder).initialize(position, singleItem.getSliderResponses());
        } else if (holder instanceof PageBannerEventViewHolder) {
            // Event rows are bound through initializeRecyclerView, the horizontal grid variant,
            // not through initialize.
            PageBannerEventItem singleItem = (PageBannerEventItem) vListPageBannerItems.get(position);
            ((PageBannerEventViewHolder) holder).initializeRecyclerView(context,
                    singleItem.getPageBannersEventResponses(),
                    vLargeImageUrlPageBannersEvent,
                    vSmallImageUrlPageBannersEvent);
        } else if (holder instanceof PageBannerMonthEventViewHolder) {
            // The month item exposes its events through the same getPageBannersEventResponses
            // accessor and uses the same event URL pair as the recommendations row.
            PageMonthEventItem singleItem = (PageMonthEventItem) vListPageBannerItems.get(position);
            ((PageBannerMonthEventViewHolder) holder).initializeRecyclerView(context,
                    singleItem.getPageBannersEventResponses(),
                    vLargeImageUrlPageBannersEvent,
                    vSmallImageUrlPageBannersEvent);
        } else {
            // Any entry that reached a FeatureCategoryViewHolder is cast to FeatureCategoryItem
            // and shown with the feature category URL pair.
            FeatureCategoryItem singleItem = (FeatureCategoryItem) vListPageBannerItems.get(position);
            ((FeatureCategoryViewHolder) holder).initializeRecyclerView(context,
                    singleItem.getFeatureCategories(),
                    vLargeImageUrlFeatureCategory,
                    vSmallImageUrlFeatureCategory);
        }

        // Runs after binding for all four holder kinds. Whether the slide-in plays is decided by
        // setAnimation alone.
        setAnimation(holder.itemView, position);
    }

    /***************************
     * Adapter Animation
     ***************************/
    private int lastPosition = -1;

    /**
     * Plays the platform slide-in-left animation only when the row's position is beyond every
     * position animated so far, then raises the mark. For example, binding rows 0, 1 and 2
     * animates each, but when scrolling back binds row 1 again it stays still because lastPosition
     * is 2. The mark starts at -1 so that row 0 animates, and no code in this class lowers it.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /***************************
     * Adapter Layout ID
     ***************************/
    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in this order and the first match decides. An entry matching
        // none of them, including a null entry since instanceof is false for null, is typed as a
        // feature category row.
        if (vListPageBannerItems.get(position) instanceof SliderEventItem) {
            return TYPE_PAGE_BANNER;
        } else if (vListPageBannerItems.get(position) instanceof PageBannerEventItem) {
            return TYPE_PAGE_BANNER_EVENT;
        } else if (vListPageBannerItems.get(position) instanceof PageMonthEventItem) {
            return TYPE_PAGE_MONTH_EVENT;
        } else {
            return TYPE_FEATURE_CATEGORY;
        }
    }

    /***************************
     * Adapter Item Count
     ***************************/
    @Override
    public int getItemCount() {
        // There is one section per list entry, so an empty list creates no holders and shows
        // nothing.
        return vListPageBannerItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply adapter positions, so an entry gets a different id whenever entries
        // before it are added or removed.
        return position;
    }

    /***************************
     * Adapter Page Banner View Holder
     ***************************/
    public class PageBannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Page count captured from the slider adapter when initialize runs. The dots array and the
         * loop in the page listener are sized by it.
         */
        private int vPageBannersCount;
        /**
         * One dot image per banner page, matched to the pager's pages index for index.
         */
        private ImageView[] vPageBannersImageView;
        private PageBannersViewPagerHomePageAdapter adapter;
        private TabLayout vPageBannersIndicatorMultiLevelViewType;
        private HeightWrappingViewPager vPageBannersViewPagerMultiLevelViewType;
        private LinearLayout vPageBannersCountingLayoutMultiLevelViewType;
        /**
         * Container whose size initialize fixes to the display width and a fixed pixel height.
         */
        private RelativeLayout layoutHeightWrappingViewPager;

        /**
         * Only looks up child views. The slider itself is built later by initialize.
         */
        public PageBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutHeightWrappingViewPager = itemView.findViewById(R.id.ViewPagerLayout);
            vPageBannersViewPagerMultiLevelViewType = itemView.findViewById(R.id.PageBannersViewPagerMultiLevelViewType);
            vPageBannersCountingLayoutMultiLevelViewType = itemView.findViewById(R.id.PageBannersCountingLayoutMultiLevelViewType);
            vPageBannersIndicatorMultiLevelViewType = itemView.findViewById(R.id.PageBannersIndicatorMultiLevelViewType);
        }

        /**
         * Builds the slider in a fixed order: adapter and pager, indicator tabs, fixed container
         * size, dot images, page listener, and then the auto-advance timer. The timer is started
         * last so that its first tick finds the adapter, dots and listener already in place.
         */
        public void initialize(int position, List<SliderAPI.SliderResponse> eventSliderPageBannersList) {
            // A new slider adapter is made on every call, so rebinding replaces the pages rather
            // than adding to them.
            adapter = new PageBannersViewPagerHomePageAdapter(context, eventSliderPageBannersList);
            vPageBannersViewPagerMultiLevelViewType.setAdapter(adapter);
            // Measures the pager once, before it is laid out, using the display width as an exact
            // width and no limit on height.
            vPageBannersViewPagerMultiLevelViewType.measure(View.MeasureSpec.makeMeasureSpec(Utils.Window.getWidthDisplaySize(context), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Links the TabLayout to the pager so that it shows one tab per page. With autoRefresh
            // set to true, it rebuilds its tabs when the pager adapter's data changes.
            vPageBannersIndicatorMultiLevelViewType.setupWithViewPager(vPageBannersViewPagerMultiLevelViewType, true);

            // The dot row is hidden, so the dot images added below are updated on page changes but
            // are not shown. The visible position marker is the TabLayout.
            vPageBannersCountingLayoutMultiLevelViewType.setVisibility(View.GONE);

            // Both slider callbacks are left empty, so image size reports and banner taps have no
            // effect in this row.
            adapter.setHomePageBannerInterface(new PageBannersViewPagerHomePageAdapter.HomePageBannerInterface() {
                @Override
                public void dimension(float imageWidth, float imageHeight) {
                }

                @Override
                public void clickEvent(String eventBannerLink) {

                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = Utils.Window.getWidthDisplaySize(context);
            // The height is 452 raw pixels, not dp, so the banner covers a different share of the
            // screen on displays of different density. The width follows the display width.
            layoutParams.height = 452;
            layoutHeightWrappingViewPager.setLayoutParams(layoutParams);

            // Read after setAdapter so it reflects the list just passed in. An empty list gives 0
            // and no dots.
            vPageBannersCount = adapter.getCount();
            vPageBannersImageView = new ImageView[vPageBannersCount];

            // Each page gets an inactive dot with 8 pixel side margins and an empty click
            // listener, and the dots are appended to the dot row in page order.
            for (int i = 0; i < vPageBannersCount; i++) {
                vPageBannersImageView[i] = new ImageView(context);
                vPageBannersImageView[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_academy_inactive_dots));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 0, 8, 0);

                vPageBannersImageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                vPageBannersCountingLayoutMultiLevelViewType.addView(vPageBannersImageView[i], params);
            }

            // The guard keeps index 0 from being read on an empty array. Otherwise it marks the
            // first page as current.
            if (vPageBannersCount > 0) {
                vPageBannersImageView[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_academy_active_dots));
            }

            // Keeps the dots and the timer's next target in step with whichever page is selected,
            // whether by a swipe or by the timer.
            vPageBannersViewPagerMultiLevelViewType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the page after the selected one, so the next timer tick continues
                    // from where the user left off. For example, with five pages, swiping to page
                    // 2 sets currentPage to 3 and the next tick shows page 3.
                    currentPage = position + 1;
                    // Every dot is reset to inactive and then only the selected page's dot is
                    // marked active, so exactly one dot is active after each selection.
                    for (int i = 0; i < vPageBannersCount; i++) {
                        vPageBannersImageView[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_academy_inactive_dots));
                    }

                    vPageBannersImageView[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_academy_active_dots));
                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });

            // The first tick comes one second after scheduling, and later ticks follow every four
            // seconds.
            final long DELAY_MS = 1000;
            final long PERIOD_MS = 4000;

            // Auto-advance the banners, wrapping back to the first page
            if (timer != null) {
                // Cancels the timer from an earlier initialize on this holder, so two timers do
                // not advance the same pager.
                timer.cancel();
            }
            // The task refers to this local timer rather than the field, so it cancels its own
            // timer even after the field has moved on to a newer one.
            final Timer bannerTimer = new Timer();
            timer = bannerTimer;
            // java.util.Timer runs the task on its own background thread, which is why the page
            // change is passed to the UI thread below.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The context has to be an AppCompatActivity for these casts to work. Once
                    // that activity is finishing, the timer cancels itself and the slider stops
                    // advancing.
                    if (((AppCompatActivity) context).isFinishing()) {
                        bannerTimer.cancel();
                        return;
                    }
                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The Handler is created inside runOnUiThread, so it is bound to the
                            // main looper and the page change runs on a later turn of the main
                            // loop.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Wraps around after the last page: when currentPage equals
                                    // the page count, the pager jumps to page 0 without animation.
                                    // With 3 pages the ticks show pages 0, 1 and 2; currentPage is
                                    // then 3, so the pager resets to 0 and the next tick shows
                                    // page 1.
                                    if (currentPage == adapter.getCount()) {
                                        vPageBannersViewPagerMultiLevelViewType.setCurrentItem(0, false);
                                        currentPage = 0;
                                    }

                                    // The post-increment passes the current value and then
                                    // advances it, so currentPage again names the page after the
                                    // one now shown. If the page changes, onPageSelected stores
                                    // that same value.
                                    vPageBannersViewPagerMultiLevelViewType.setCurrentItem(currentPage++, true);
                                }
                            });
                        }
                    });
                }
            }, DELAY_MS, PERIOD_MS);
        }

        /**
         * Index of the page the next tick will show. It is shared by the timer task and the page
         * listener, and both write it on the main thread.
         */
        private int currentPage = 0;

        /**
         * The timer from the most recent initialize call, kept so that a later call can cancel it.
         */
        private Timer timer;
    }

    /***************************
     * Adapter Page Banner Event View Holder
     ***************************/
    public class PageBannerEventViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pager used by initialize. initializeRecyclerView uses the RecyclerView below instead.
         */
        private ViewPager vPageBannersEventViewPagerMultiLevelViewType;
        private RecyclerView vPageBannersEventRecyclerViewMultiLevelViewType;
        private TextView vTitlePageBannersEventMultiLevelViewType;
        /**
         * Section container that initializeRecyclerView empties when there are no events.
         */
        private LinearLayout vPageBannersOurEventLayoutMultiLevelViewType;
        /**
         * Left and right arrows. Each init method installs its own click handlers and visibility
         * rules on them.
         */
        private AwesomeTextView vLeftPageBannersEventMultiLevelViewType;
        private AwesomeTextView vRightPageBannersEventMultiLevelViewType;
        /**
         * Pager adapter from the most recent initialize call, read by the page listener for the
         * page count.
         */
        private PageBannersEventViewPagerHomePageAdapter adapter;

        public PageBannerEventViewHolder(@NonNull View itemView) {
            super(itemView);
            vPageBannersOurEventLayoutMultiLevelViewType = itemView.findViewById(R.id.PageBannersOurEventLayoutMultiLevelViewType);
            vPageBannersEventRecyclerViewMultiLevelViewType = itemView.findViewById(R.id.PageBannersEventRecyclerViewMultiLevelViewType);
            vPageBannersEventViewPagerMultiLevelViewType = itemView.findViewById(R.id.PageBannersEventViewPagerMultiLevelViewType);
            vTitlePageBannersEventMultiLevelViewType = itemView.findViewById(R.id.TitlePageBannersEventMultiLevelViewType);
            vLeftPageBannersEventMultiLevelViewType = itemView.findViewById(R.id.LeftPageBannersEventMultiLevelViewType);
            vRightPageBannersEventMultiLevelViewType = itemView.findViewById(R.id.RightPageBannersEventMultiLevelViewType);
            // Marks the holder as not reusable, so RecyclerView does not hand these views, along
            // with their scroll listeners and click handlers, to another position.
            setIsRecyclable(false);
        }

        /**
         * Pager variant of this row: pages of events sized to a third of the display width, with
         * arrows that move two pages at a time. Only the small image URL is used.
         */
        public void initialize(final Context context,
                               List<EventDataAPI.EventDataResponse> pageBannerEventList,
                               String smallImageUrlPageBannersEvent) {
            // Sets the pager's height and makes it visible. The setVisibility(GONE) after
            // setAdapter below then hides it again, so the pager ends up hidden.
            initializeEventPager();
            Utils.Widgets.setFont(context, Utils.Widgets.WidgetsType.REGULAR);
            SpannableString contentText = Utils.TextResources.setExpandText("Our Recommendations", R.color.colorRed);
            vTitlePageBannersEventMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            // The pager adapter is given the small image URL only.
            adapter = new PageBannersEventViewPagerHomePageAdapter(context, pageBannerEventList, smallImageUrlPageBannersEvent);
            vPageBannersEventViewPagerMultiLevelViewType.setAdapter(adapter);
            vPageBannersEventViewPagerMultiLevelViewType.setVisibility(View.GONE);

            // A plain event tap opens the details screen, while a share tap is passed on to the
            // host.
            adapter.setEventShareInterface(new EventShareInterface() {
                @Override
                public void clickEvent(String eventId) {
                    // The details screen is started only when
                    // Utils.NetworkConnection.initializeLocation returns true. Otherwise the tap
                    // does nothing here.
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        // The event id travels under the extra key EventDetailsPageById, the same
                        // key string that every row in this class uses.
                        intent.putExtra("EventDetailsPageById", eventId);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                    // Share data goes to the host unchanged. See setMultiLevelViewTypeInterface
                    // for why the listener must be set first.
                    vMultiLevelViewTypeInterface.clickEvent(imageUrl, eventName, eventSlug);
                }
            });

            // After each page change, the left arrow hides on the first page and the right arrow
            // hides on the last page. On any other page both arrows are shown.
            vPageBannersEventViewPagerMultiLevelViewType.addOnPageChangeListener(new ViewPagerOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    vLeftPageBannersEventMultiLevelViewType.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    vRightPageBannersEventMultiLevelViewType.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            });

            vLeftPageBannersEventMultiLevelViewType.setVisibility(View.INVISIBLE);
            // Before any page change, the right arrow appears only when there are more than two
            // pages. For example, 2 pages leave it hidden and 3 pages show it.
            vRightPageBannersEventMultiLevelViewType.setVisibility(adapter.getCount() > 2 ? View.VISIBLE : View.INVISIBLE);

            // Moves back two pages from any page past the first, so page 3 goes to page 1. From
            // page 1 the target is -1, which ViewPager clamps to page 0. On page 0 the arrow hides
            // itself and the pager stays where it is.
            vLeftPageBannersEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = vPageBannersEventViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem > 0) {
                        currentItem -= 2;
                        vPageBannersEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                        vLeftPageBannersEventMultiLevelViewType.setVisibility(View.VISIBLE);
                    } else if (currentItem == 0) {
                        vLeftPageBannersEventMultiLevelViewType.setVisibility(View.INVISIBLE);
                        vPageBannersEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });

            // Both branches add two pages, so page 0 goes to 2 and page 4 goes to 6. A target past
            // the last page is clamped by ViewPager to the last page.
            vRightPageBannersEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = vPageBannersEventViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem == 0) {
                        currentItem += 2;
                        vPageBannersEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    } else if (currentItem > 0) {
                        currentItem += 2;
                        vPageBannersEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });
        }

        /***************************
         * Initialize Page Banners Fixed Height For View Pager
         ***************************/
        private void initializeEventPager() {
            // The height is derived from the width alone: a 1080 pixel wide display gives a 360
            // pixel pager. The display height is read only for the logs below.
            int displayWidthPixels = Utils.Window.getWidthDisplaySize(context);
            int displayHeightPixels = Utils.Window.getHeightDisplaySize(context);

            Utils.LogUtil.e(displayWidthPixels + " * " + displayHeightPixels, LogUtilSchema.DENSITY_PIXELS);

            // The two logs below record the display size converted each way between dp and pixels,
            // under the density log tag.
            Utils.LogUtil.e(Utils.DisplayMetrix.convertDensityPixelsToPixel(context, displayWidthPixels) + " * " + Utils.DisplayMetrix.convertDensityPixelsToPixel(context, displayHeightPixels), LogUtilSchema.DENSITY_PIXELS);

            Utils.LogUtil.e(Utils.DisplayMetrix.convertPixelsToDensityPixels(context, displayWidthPixels) + " * " + Utils.DisplayMetrix.convertPixelsToDensityPixels(context, displayHeightPixels), LogUtilSchema.DENSITY_PIXELS);

            // Replaces the pager's params with fresh LinearLayout params, so any margins or
            // weights from the layout file are dropped.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = displayWidthPixels / 3;
            vPageBannersEventViewPagerMultiLevelViewType.setLayoutParams(layoutParams);
            vPageBannersEventViewPagerMultiLevelViewType.setVisibility(View.VISIBLE);
        }

        /**
         * Grid variant used by onBindViewHolder. The events are laid out in a horizontally
         * scrolling grid, the arrows scroll it one position at a time, and their visibility is
         * kept in step with the visible range.
         */
        public void initializeRecyclerView(final Context context,
                                           List<EventDataAPI.EventDataResponse> pageBannerEventList,
                                           String largeImageUrl, String smallImageUrl) {

            // Here the title colour is resolved from R.color.eventTitle through Resources before
            // it is passed.
            SpannableString contentText = Utils.TextResources.setExpandText("Our Recommendations", context.getResources().getColor(R.color.eventTitle));
            vTitlePageBannersEventMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            // In a horizontal GridLayoutManager the span count is the number of rows, so items
            // fill SPAN_COUNT[0] rows down and then move on to the next column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[0], LinearLayoutManager.HORIZONTAL, false);
            vPageBannersEventRecyclerViewMultiLevelViewType.setLayoutManager(gridLayoutManager);

            // A fresh adapter is built on each call and given the events and both image URLs
            // before it is attached.
            final PageBannersEventRecyclerViewAdapter recyclerViewAdapter = new PageBannersEventRecyclerViewAdapter(context);
            recyclerViewAdapter.setEventDataResponses(pageBannerEventList);
            recyclerViewAdapter.setImageUrl(largeImageUrl, smallImageUrl);
            vPageBannersEventRecyclerViewMultiLevelViewType.setAdapter(recyclerViewAdapter);

            recyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                @Override
                public void clickEvent(String eventId) {
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        intent.putExtra("EventDetailsPageById", eventId);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                    vMultiLevelViewTypeInterface.clickEvent(imageUrl, eventName, eventSlug);
                }
            });

            // Logged before the list's first layout, when the find-visible methods return
            // RecyclerView.NO_POSITION, which is -1.
            Utils.LogUtil.e("Recommendation Scroll: " + gridLayoutManager.findFirstVisibleItemPosition() + "\n" +
                    gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
            vLeftPageBannersEventMultiLevelViewType.setVisibility(View.INVISIBLE);
            // At first the left arrow is hidden, and the right arrow shows whenever there is at
            // least one event. onScrolled updates both arrows on later scrolls.
            vRightPageBannersEventMultiLevelViewType.setVisibility(recyclerViewAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);

            // Turns off nested scrolling for this inner list, so its scrolls are not passed up to
            // scrolling parents such as the outer vertical list.
            vPageBannersEventRecyclerViewMultiLevelViewType.setNestedScrollingEnabled(false);

            // On every scroll the arrows are recomputed from the visible range: the left arrow
            // shows when the first visible position is above 0, and the right arrow hides once the
            // final item is visible. With 10 items and positions 6 to 9 visible, 9 + 1 equals 10,
            // so the right arrow hides.
            vPageBannersEventRecyclerViewMultiLevelViewType.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    //for paging horizontal recyclerview
                    GridLayoutManager layoutManager = (GridLayoutManager) vPageBannersEventRecyclerViewMultiLevelViewType.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    vLeftPageBannersEventMultiLevelViewType.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.INVISIBLE);
                    boolean isNextItemAvailable = lastVisibleItemPosition + 1 == recyclerViewAdapter.getItemCount();
                    vRightPageBannersEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    // Logs the visible range and the item count on each scroll event, under the
                    // recycler-scroll tag.
                    Utils.LogUtil.e("/**************************/" + "\n" +
                            firstVisibleItemPosition + "\n" +
                            lastVisibleItemPosition + "\n" +
                            recyclerViewAdapter.getItemCount() + "\n" +
                            "/**************************/", LogUtilSchema.SCROLL_RECYCLER_VIEW);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });

            // Asks the list to bring the position just before the first visible one into view,
            // then sets both arrows from the positions read right after the request.
            vLeftPageBannersEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vPageBannersEventRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vPageBannersEventRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findFirstVisibleItemPosition() - 1);
                    }

                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() < recyclerViewAdapter.getItemCount();
                    vRightPageBannersEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.VISIBLE : View.INVISIBLE);

                    // The left arrow hides when the first visible position is 0.
                    boolean isFirstItemAvailable = !(gridLayoutManager.findFirstVisibleItemPosition() == 0);
                    vLeftPageBannersEventMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);
                }
            });

            // Asks the list to bring the position after the last visible one into view, so with
            // positions 0 to 5 visible the request is for position 6.
            vRightPageBannersEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vPageBannersEventRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vPageBannersEventRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findLastVisibleItemPosition() + 1);
                    }

                    // The right arrow hides when the last visible position is the final item, the
                    // same rule as in onScrolled.
                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() + 1 == recyclerViewAdapter.getItemCount();
                    vRightPageBannersEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    // The left arrow shows when the first visible position is above 0.
                    boolean isFirstItemAvailable = gridLayoutManager.findFirstVisibleItemPosition() > 0 || gridLayoutManager.findFirstVisibleItemPosition() == 1;
                    vLeftPageBannersEventMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);

                }
            });

            // With no events the section's container is emptied, so the title, arrows and list
            // disappear from this row. The views are removed rather than hidden.
            if (pageBannerEventList.size() == 0) {
                vPageBannersOurEventLayoutMultiLevelViewType.removeAllViews();
            }
        }

    }

    /***************************
     * Adapter Page Banner Month Event View Holder
     ***************************/
    public class PageBannerMonthEventViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pager for initialize and grid for initializeRecyclerView, as in the recommendations
         * holder.
         */
        private ViewPager vPageBannersMonthEventViewPagerMultiLevelViewType;
        private RecyclerView vPageBannersMonthEventRecyclerViewMultiLevelViewType;
        private TextView vTitlePageBannersMonthEventMultiLevelViewType;
        /**
         * Container that is emptied when the month list is empty.
         */
        private RelativeLayout vPageBannersEventLayoutMultiLevelViewType;
        private AwesomeTextView vLeftPageBannersMonthEventMultiLevelViewType;
        private AwesomeTextView vRightPageBannersMonthEventMultiLevelViewType;
        private PageBannersEventViewPagerHomePageAdapter adapter;

        public PageBannerMonthEventViewHolder(@NonNull View itemView) {
            super(itemView);
            vPageBannersEventLayoutMultiLevelViewType = itemView.findViewById(R.id.PageBannersEventLayoutMultiLevelViewType);
            vPageBannersMonthEventRecyclerViewMultiLevelViewType = itemView.findViewById(R.id.PageBannersMonthEventRecyclerViewMultiLevelViewType);
            vPageBannersMonthEventViewPagerMultiLevelViewType = itemView.findViewById(R.id.PageBannersMonthEventViewPagerMultiLevelViewType);
            vLeftPageBannersMonthEventMultiLevelViewType = itemView.findViewById(R.id.LeftPageBannersMonthEventMultiLevelViewType);
            vRightPageBannersMonthEventMultiLevelViewType = itemView.findViewById(R.id.RightPageBannersMonthEventMultiLevelViewType);
            vTitlePageBannersMonthEventMultiLevelViewType = itemView.findViewById(R.id.TitlePageBannersMonthEventMultiLevelViewType);
            // Not recyclable, for the same reason as the recommendations holder: its listeners
            // stay with the position they were set up for.
            setIsRecyclable(false);
        }

        /**
         * Pager variant of the month row. Unlike the recommendations pager, this one stays visible
         * after setup, and its arrows move two pages at a time.
         */
        public void initialize(final Context context,
                               List<EventDataAPI.EventDataResponse> pageBannerEventList,
                               String smallImageUrlPageBannersEvent) {

            // The list must not be null, since size() is called on it before anything else is set
            // up.
            Utils.LogUtil.e(pageBannerEventList.size(), LogUtilSchema.EVENT);
            // Uses the pager's existing params, so this call requires the pager's parent to give
            // it LinearLayout params.
            initializeMonthlyEventPager();
            SpannableString contentText = Utils.TextResources.setExpandText("This Month", R.color.colorBlack);
            vTitlePageBannersMonthEventMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            adapter = new PageBannersEventViewPagerHomePageAdapter(context, pageBannerEventList,
                    smallImageUrlPageBannersEvent);
            vPageBannersMonthEventViewPagerMultiLevelViewType.setAdapter(adapter);
            // Taps open the details screen under the same extra key, and share taps go to the
            // host.
            adapter.setEventShareInterface(new EventShareInterface() {
                @Override
                public void clickEvent(String eventId) {
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        intent.putExtra("EventDetailsPageById", eventId);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                    vMultiLevelViewTypeInterface.clickEvent(imageUrl, eventName, eventSlug);
                }
            });

            vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(View.INVISIBLE);
            // The right arrow is visible at first only when there are more than two pages, as in
            // the recommendations pager.
            vRightPageBannersMonthEventMultiLevelViewType.setVisibility(adapter.getCount() > 2 ? View.VISIBLE : View.INVISIBLE);

            vPageBannersMonthEventViewPagerMultiLevelViewType.addOnPageChangeListener(new ViewPagerOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    vRightPageBannersMonthEventMultiLevelViewType.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            });

            // Moves back two pages, with ViewPager clamping a negative target to 0. On page 0 the
            // arrow hides.
            vLeftPageBannersMonthEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = vPageBannersMonthEventViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem > 0) {
                        currentItem -= 2;
                        vPageBannersMonthEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                        vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(View.VISIBLE);
                    } else if (currentItem == 0) {
                        vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(View.INVISIBLE);
                        vPageBannersMonthEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });

            // Moves forward two pages from any page. A target past the end is clamped to the last
            // page.
            vRightPageBannersMonthEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = vPageBannersMonthEventViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem == 0) {
                        currentItem += 2;
                        vPageBannersMonthEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    } else if (currentItem > 0) {
                        currentItem += 2;
                        vPageBannersMonthEventViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });
        }

        /***************************
         * Initialize Page Banners Fixed Height For View Pager
         ***************************/
        private void initializeMonthlyEventPager() {
            // Sets the height on the pager's current LinearLayout params to a third of the display
            // width, for example 360 pixels on a 1080 pixel wide display, and sets the params back
            // so the change is applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vPageBannersMonthEventViewPagerMultiLevelViewType.getLayoutParams();
            layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 3;
            vPageBannersMonthEventViewPagerMultiLevelViewType.setLayoutParams(layoutParams);
            vPageBannersMonthEventViewPagerMultiLevelViewType.setVisibility(View.VISIBLE);
        }

        /**
         * Grid variant for the month row, the one onBindViewHolder uses. Its setup matches the
         * recommendations grid, except that nested scrolling is left at its default.
         */
        public void initializeRecyclerView(final Context context,
                                           List<EventDataAPI.EventDataResponse> pageBannerEventList,
                                           String largeImageUrl, String smallImageUrl) {

            SpannableString contentText = Utils.TextResources.setExpandText("This Month", context.getResources().getColor(R.color.eventTitle));
            vTitlePageBannersMonthEventMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            // The number of rows equals SPAN_COUNT[0], the same span count as the other grids.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[0], LinearLayoutManager.HORIZONTAL, false);
            vPageBannersMonthEventRecyclerViewMultiLevelViewType.setLayoutManager(gridLayoutManager);

            final PageBannersEventRecyclerViewAdapter recyclerViewAdapter = new PageBannersEventRecyclerViewAdapter(context);
            recyclerViewAdapter.setEventDataResponses(pageBannerEventList);
            recyclerViewAdapter.setImageUrl(largeImageUrl, smallImageUrl);
            vPageBannersMonthEventRecyclerViewMultiLevelViewType.setAdapter(recyclerViewAdapter);

            recyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                @Override
                public void clickEvent(String eventId) {
                    if (Utils.NetworkConnection.initializeLocation(context)) {
                        Intent intent = new Intent(context, EventDetailsActivity.class);
                        intent.putExtra("EventDetailsPageById", eventId);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                    vMultiLevelViewTypeInterface.clickEvent(imageUrl, eventName, eventSlug);
                }
            });

            // Logged before the first layout, so both positions are -1 here.
            Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
            vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(View.INVISIBLE);
            // The right arrow is shown whenever there is at least one month event, until a scroll
            // updates it.
            vRightPageBannersMonthEventMultiLevelViewType.setVisibility(recyclerViewAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);

            // Uses the same arrow rule on scroll as the recommendations grid: the left arrow shows
            // above position 0, and the right arrow hides once the final item is visible.
            vPageBannersMonthEventRecyclerViewMultiLevelViewType.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    //for paging horizontal recyclerview
                    GridLayoutManager layoutManager = (GridLayoutManager) vPageBannersMonthEventRecyclerViewMultiLevelViewType.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.INVISIBLE);
                    boolean isNextItemAvailable = lastVisibleItemPosition + 1 == recyclerViewAdapter.getItemCount();
                    vRightPageBannersMonthEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    Utils.LogUtil.e("/**************************/" + "\n" +
                            firstVisibleItemPosition + "\n" +
                            lastVisibleItemPosition + "\n" +
                            recyclerViewAdapter.getItemCount() + "\n" +
                            "/**************************/", LogUtilSchema.SCROLL_RECYCLER_VIEW);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });

            // Requests the position before the first visible one. For example, with positions 4 to
            // 9 visible, it asks for position 3.
            vLeftPageBannersMonthEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vPageBannersMonthEventRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vPageBannersMonthEventRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findFirstVisibleItemPosition() - 1);
                    }

                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() < recyclerViewAdapter.getItemCount();
                    vRightPageBannersMonthEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.VISIBLE : View.INVISIBLE);

                    // The left arrow is hidden only when position 0 is the first visible item.
                    boolean isFirstItemAvailable = !(gridLayoutManager.findFirstVisibleItemPosition() == 0);
                    vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);
                }
            });

            // Requests the position after the last visible one, and hides the right arrow when the
            // final item is the last visible one.
            vRightPageBannersMonthEventMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vPageBannersMonthEventRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vPageBannersMonthEventRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findLastVisibleItemPosition() + 1);
                    }

                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() + 1 == recyclerViewAdapter.getItemCount();
                    vRightPageBannersMonthEventMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    boolean isFirstItemAvailable = gridLayoutManager.findFirstVisibleItemPosition() > 0 || gridLayoutManager.findFirstVisibleItemPosition() == 1;
                    vLeftPageBannersMonthEventMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);
                }
            });

            // An empty month list removes every child of the row's container.
            if (pageBannerEventList.size() == 0) {
                vPageBannersEventLayoutMultiLevelViewType.removeAllViews();
            }

        }
    }

    /***************************
     * Adapter Feature Category View Holder
     ***************************/
    public class FeatureCategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pager for initialize, which the arrows move four categories at a time. The RecyclerView
         * below is used by initializeRecyclerView.
         */
        private ViewPager TopCategoryViewPagerMultiLevelViewType;
        private RecyclerView vTopCategoryRecyclerViewMultiLevelViewType;
        private TextView vTitleTopCategoryMultiLevelViewType;

        /**
         * Arrows shared by both init methods, each of which installs its own handlers.
         */
        private AwesomeTextView vLeftTopCategoryMultiLevelViewType;
        private AwesomeTextView vRightTopCategoryMultiLevelViewType;

        /**
         * Unlike the event holders, this one stays recyclable, so RecyclerView can rebind it to
         * another feature category entry.
         */
        public FeatureCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            vTopCategoryRecyclerViewMultiLevelViewType = itemView.findViewById(R.id.TopCategoryRecyclerViewMultiLevelViewType);
            TopCategoryViewPagerMultiLevelViewType = itemView.findViewById(R.id.TopCategoryViewPagerMultiLevelViewType);

            vLeftTopCategoryMultiLevelViewType = itemView.findViewById(R.id.LeftTopCategoryMultiLevelViewType);
            vRightTopCategoryMultiLevelViewType = itemView.findViewById(R.id.RightTopCategoryMultiLevelViewType);
            vTitleTopCategoryMultiLevelViewType = itemView.findViewById(R.id.TitleTopCategoryMultiLevelViewType);
        }

        /***************************
         * Initialize Top Category Fixed Height For View Pager
         ***************************/
        private void initializeTopCategoryViewPager() {
            // Sets the height on the pager's own LinearLayout params object to a quarter of the
            // display width, 270 pixels on a 1080 pixel display. No setLayoutParams call follows,
            // so the new height is read the next time the pager is measured.
            int displayWidthPixels = Utils.Window.getWidthDisplaySize(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) TopCategoryViewPagerMultiLevelViewType.getLayoutParams();
            layoutParams.height = displayWidthPixels / 4;
            TopCategoryViewPagerMultiLevelViewType.setVisibility(View.VISIBLE);
        }

        /**
         * Pager variant of the category row. The right arrow starts visible only when there are
         * more than four pages, and the arrows jump four pages at a time.
         */
        public void initialize(final Context context,
                               List<FeatureCategoryAPI.FeatureCategory> featureCategories,
                               String smallImageUrlFeatureCategory) {
            initializeTopCategoryViewPager();
            SpannableString contentText = Utils.TextResources.setExpandText("Top Category", R.color.colorRed);
            vTitleTopCategoryMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            // Declared final so the page listener below can read its count.
            final TopCategoryViewPagerHomePageAdapter adapter = new TopCategoryViewPagerHomePageAdapter(context, featureCategories, smallImageUrlFeatureCategory);
            TopCategoryViewPagerMultiLevelViewType.setAdapter(adapter);
            // Selections from the pager go straight to the host listener.
            adapter.setTopCategoryInterface(new TopCategoryViewPagerHomePageAdapter.TopCategoryInterface() {
                @Override
                public void select(String categoryId) {
                    // The category id is passed to the host unchanged.
                    vMultiLevelViewTypeInterface.select(categoryId);
                }
            });

            vLeftTopCategoryMultiLevelViewType.setVisibility(View.INVISIBLE);
            // More than four pages shows the right arrow at first, so 4 pages keep it hidden and 5
            // pages show it.
            vRightTopCategoryMultiLevelViewType.setVisibility(adapter.getCount() > 4 ? View.VISIBLE : View.INVISIBLE);

            // After any page change, the left arrow hides on page 0 and the right arrow hides on
            // the last page.
            TopCategoryViewPagerMultiLevelViewType.addOnPageChangeListener(new ViewPagerOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    vLeftTopCategoryMultiLevelViewType.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    vRightTopCategoryMultiLevelViewType.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            });

            // Moves back four pages from a later page, so page 6 goes to 2 and page 3 goes to -1,
            // which ViewPager clamps to 0. On page 0 the arrow hides.
            vLeftTopCategoryMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = TopCategoryViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem > 0) {
                        currentItem -= 4;
                        TopCategoryViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                        vLeftTopCategoryMultiLevelViewType.setVisibility(View.VISIBLE);
                    } else if (currentItem == 0) {
                        vLeftTopCategoryMultiLevelViewType.setVisibility(View.INVISIBLE);
                        TopCategoryViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });

            // Moves forward four pages from any page, for example from 0 to 4. A target past the
            // end is clamped to the last page.
            vRightTopCategoryMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = TopCategoryViewPagerMultiLevelViewType.getCurrentItem();
                    if (currentItem == 0) {
                        currentItem += 4;
                        TopCategoryViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    } else if (currentItem > 0) {
                        currentItem += 4;
                        TopCategoryViewPagerMultiLevelViewType.setCurrentItem(currentItem);
                    }
                }
            });

        }

        /**
         * Grid variant that onBindViewHolder uses for categories. Categories go into a horizontal
         * grid whose selection callback reports the category id to the host, and the arrows scroll
         * it one position at a time.
         */
        public void initializeRecyclerView(final Context context, List<FeatureCategoryAPI.FeatureCategory> featureCategories, String largeImageUrlFeatureCategory, String smallImageUrlFeatureCategory) {
            SpannableString contentText = Utils.TextResources.setExpandText("Top Category", context.getResources().getColor(R.color.eventTitle));
            vTitleTopCategoryMultiLevelViewType.setText(contentText, TextView.BufferType.SPANNABLE);

            // Uses the same number of rows as the event grids, taken from SPAN_COUNT[0].
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[0], LinearLayoutManager.HORIZONTAL, false);
            vTopCategoryRecyclerViewMultiLevelViewType.setLayoutManager(gridLayoutManager);

            // Categories are handed over together with both category image URLs before the adapter
            // is attached.
            final FeatureCategoryRecyclerViewAdapter recyclerViewAdapter = new FeatureCategoryRecyclerViewAdapter(context);
            recyclerViewAdapter.setEventDataResponses(featureCategories);
            recyclerViewAdapter.setImageUrl(largeImageUrlFeatureCategory, smallImageUrlFeatureCategory);
            vTopCategoryRecyclerViewMultiLevelViewType.setAdapter(recyclerViewAdapter);

            // Category selections go to the host by id.
            recyclerViewAdapter.setFeatureCategoryInterface(new FeatureCategoryRecyclerViewAdapter.FeatureCategoryInterface() {
                @Override
                public void select(String categoryId) {
                    vMultiLevelViewTypeInterface.select(categoryId);
                }
            });

            Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
           vLeftTopCategoryMultiLevelViewType.setVisibility(View.INVISIBLE);
           // The right arrow starts visible when there is at least one category. onScrolled then
           // keeps both arrows in step with the visible range.
           vRightTopCategoryMultiLevelViewType.setVisibility(recyclerViewAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);

           // The left arrow shows once the first visible position is above 0. The right arrow
           // hides when the final category is visible, for example with 8 categories and position
           // 7 as the last visible one.
           vTopCategoryRecyclerViewMultiLevelViewType.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    //for paging horizontal recyclerview
                    GridLayoutManager layoutManager = (GridLayoutManager) vTopCategoryRecyclerViewMultiLevelViewType.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    vLeftTopCategoryMultiLevelViewType.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.INVISIBLE);
                    boolean isNextItemAvailable = lastVisibleItemPosition + 1 == recyclerViewAdapter.getItemCount();
                    vRightTopCategoryMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    Utils.LogUtil.e("/**************************/" + "\n" +
                            firstVisibleItemPosition + "\n" +
                            lastVisibleItemPosition + "\n" +
                            recyclerViewAdapter.getItemCount() + "\n" +
                            "/**************************/", LogUtilSchema.SCROLL_RECYCLER_VIEW);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });

            // Scrolls so that the position before the first visible one comes into view, then
            // updates the arrows from positions read immediately afterwards.
            vLeftTopCategoryMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vTopCategoryRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vTopCategoryRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findFirstVisibleItemPosition() - 1);
                    }

                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() < recyclerViewAdapter.getItemCount();
                    vRightTopCategoryMultiLevelViewType.setVisibility(isNextItemAvailable ? View.VISIBLE : View.INVISIBLE);

                    // The left arrow hides when category 0 is the first visible item.
                    boolean isFirstItemAvailable = !(gridLayoutManager.findFirstVisibleItemPosition() == 0);
                    vLeftTopCategoryMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);
                }
            });

            // Scrolls so that the position after the last visible one comes into view, for example
            // position 6 when positions 0 to 5 are visible.
            vRightTopCategoryMultiLevelViewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.LogUtil.e(gridLayoutManager.findFirstVisibleItemPosition() + "\n" + gridLayoutManager.findLastVisibleItemPosition() + "\n" + recyclerViewAdapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                    if (vTopCategoryRecyclerViewMultiLevelViewType.getLayoutManager() != null) {
                        vTopCategoryRecyclerViewMultiLevelViewType.getLayoutManager().scrollToPosition(gridLayoutManager.findLastVisibleItemPosition() + 1);
                    }


                    // The right arrow hides when the last visible position is the final category.
                    boolean isNextItemAvailable = gridLayoutManager.findLastVisibleItemPosition() + 1 == recyclerViewAdapter.getItemCount();
                    vRightTopCategoryMultiLevelViewType.setVisibility(isNextItemAvailable ? View.INVISIBLE : View.VISIBLE);

                    // The left arrow shows when the first visible position is above 0.
                    boolean isFirstItemAvailable = gridLayoutManager.findFirstVisibleItemPosition() > 0 || gridLayoutManager.findFirstVisibleItemPosition() == 1;
                    vLeftTopCategoryMultiLevelViewType.setVisibility(isFirstItemAvailable ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /***************************
     * MultiLevelViewTypeInterface
     ***************************/
    public interface MultiLevelViewTypeInterface {
        /**
         * The host gets the id of the selected category.
         */
        void select(String categoryId);
        /**
         * The host gets the image URL, name and slug of the tapped event.
         */
        void clickEvent(String imageUrl, String eventName, String eventSlug);
    }

}
