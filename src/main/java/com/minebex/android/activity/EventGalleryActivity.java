/*
 * Builds an event gallery screen from two items, a header page and a footer page, each holding one
 * entry that carries the gallery page id taken from the "EventGalleryPageById" intent extra. Both
 * items are handed to a multi-view-type adapter in a vertical list. The activity makes no request
 * itself; it only passes the id on to the models. onDestroy detaches the adapter before the base
 * class cleans up.
 */
package com.minebex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.eventGallery.MultiLevelViewTypeGalleryRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.FooterGalleryPage;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.GalleryEvent;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.HeaderGalleryPage;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.FooterGallery;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.HeaderGallery;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EventGalleryActivity extends ToolbarShareActivity {

    private Context context;
    private RecyclerView vRecyclerViewEventGallery;
    private String vEventGalleryPageById;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_event_gallery);

        // permitAll stops StrictMode from reporting disk or network work on the current (main)
        // thread; the policy is thread-wide, so it stays in force after this activity is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        context = this;

        initializeToolbarShareView();

        Bundle vBundle = getIntent().getExtras();
        // Without extras the id stays null, and null is what both the header and the footer
        // entries receive.
        if (vBundle != null) {
            vEventGalleryPageById = vBundle.getString("EventGalleryPageById");
            Utils.LogUtil.e("ID : " + vEventGalleryPageById, LogUtilSchema.EVENT);
        }

        // Each page wraps a one-element list carrying the same id.
        List<HeaderGallery> headerGalleryList = new ArrayList<>();
        HeaderGallery headerGallery = new HeaderGallery();
        headerGallery.setEventGalleryPageById(vEventGalleryPageById);
        headerGalleryList.add(headerGallery);

        List<FooterGallery> footerGalleryList = new ArrayList<>();
        FooterGallery footerGallery = new FooterGallery();
        footerGallery.setEventGalleryPageById(vEventGalleryPageById);
        footerGalleryList.add(footerGallery);

        HeaderGalleryPage headerGalleryPage = new HeaderGalleryPage();
        headerGalleryPage.setHeaderGalleries(headerGalleryList);

        FooterGalleryPage footerGalleryPage = new FooterGalleryPage();
        footerGalleryPage.setFooterGalleries(footerGalleryList);

        // Header page goes in first, footer page second.
        List<GalleryEvent> galleryEventList = new ArrayList<>();
        galleryEventList.add(headerGalleryPage);
        galleryEventList.add(footerGalleryPage);

        vRecyclerViewEventGallery = (RecyclerView) findViewById(R.id.RecyclerViewEventGallery);
        // A plain vertical list, since the adapter supplies the row types.
        vRecyclerViewEventGallery.setLayoutManager(new LinearLayoutManager(context));

        MultiLevelViewTypeGalleryRecyclerViewAdapter vGalleryRecyclerViewAdapter =
                new MultiLevelViewTypeGalleryRecyclerViewAdapter(context);
        vGalleryRecyclerViewAdapter.setGalleryEvent(galleryEventList);
        vRecyclerViewEventGallery.setAdapter(vGalleryRecyclerViewAdapter);
        vRecyclerViewEventGallery.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter recycles the rows, which cancels the header's slider timer.
        vRecyclerViewEventGallery.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Back handling reuses the FILTER_EVENT action, the title is fixed to "Event Gallery", and the
     * search view and all three badge views are hidden.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Event Gallery");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
