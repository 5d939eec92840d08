/*
 * Shows the video entries of one event's gallery in a three-column grid, fetched from the same
 * gallery endpoint the image tab uses. getInstance stores the event id in the arguments, and
 * onCreateView reads it back, shows a progress dialog, prepares a hidden no-records panel and
 * starts an asynchronous request. The callback keeps only type 1 entries, builds a single main
 * base path and passes it with the filtered list to the video adapter. The no-records panel
 * appears when nothing is left or the status is false, and onDestroyView cancels the request and
 * dismisses the dialog.
 */
package com.minebex.android.fragment.eventGallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.eventGallery.VideoEventGalleryAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.event.gallery.EventGalleryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoEventGalleryFragment extends Fragment {
    /**
     * Number of grid columns.
     */
    private static final int EventGallerySpan = 3;

    private Context context;

    private LinearLayout vNoRecordFoundErrorLayout;
    private Dialog layoutProgressDialog;
    private Call<EventGalleryAPI> eventGalleryCall;

    private RecyclerView vRecyclerViewVideoEventGallery;

    /**
     * Null when no arguments were supplied; the request is still made with it.
     */
    private String vEventGalleryVideoPageFragmentById;

    public VideoEventGalleryFragment() {
        // Required empty public constructor
    }

    /**
     * The key here differs from the image tab's key and must match the one read in onCreateView.
     */
    public static VideoEventGalleryFragment getInstance(String eventId) {
        VideoEventGalleryFragment EventGalleryVideoFragment = new VideoEventGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EventGalleryVideoPageFragmentById", eventId);
        EventGalleryVideoFragment.setArguments(bundle);
        return EventGalleryVideoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_gallery_video, container, false);

        context = getContext();

        layoutProgressDialog = Utils.ProgressDialog.create(context);
        // Opened before the request starts and closed in every branch of the callback.
        Utils.ProgressDialog.show(layoutProgressDialog);

        if (getArguments() != null) {
            vEventGalleryVideoPageFragmentById = getArguments().getString("EventGalleryVideoPageFragmentById");
        }

        vNoRecordFoundErrorLayout = rootView.findViewById(R.id.NoRecordFoundErrorLayout);
        vNoRecordFoundErrorLayout.setVisibility(View.GONE);

        int widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Panel height is half the screen width, e.g. 720 px wide gives 360 px.
        layoutParams.height = widthDisplaySize / 2;
        vNoRecordFoundErrorLayout.setLayoutParams(layoutParams);

        // Needs context already set, since initialize inflates with it.
        initialize(vNoRecordFoundErrorLayout);

        vRecyclerViewVideoEventGallery = rootView.findViewById(R.id.RecyclerViewVideoEventGallery);
        vRecyclerViewVideoEventGallery.setLayoutManager(new GridLayoutManager(context, EventGallerySpan));

        eventGalleryCall = APIClient.getServiceAPI().setEventGalleryAPI(vEventGalleryVideoPageFragmentById);
        eventGalleryCall.enqueue(new Callback<EventGalleryAPI>() {
            @Override
            public void onResponse(Call<EventGalleryAPI> call, Response<EventGalleryAPI> response) {
                // On a non-2xx reply only the dialog is closed; neither the grid content nor the
                // no-records panel changes.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                // Unlike the image tab, the server message is not toasted here.
                EventGalleryAPI eventGalleryAPI = response.body();
                if (eventGalleryAPI.getStatus()) {
                    // Videos need only the main folder, e.g. image URL "u/" and folder "f" give
                    // "u/f/main/"; no temp path is built.
                    String strMainPath = eventGalleryAPI.getImageUrl() + eventGalleryAPI.getEventfolder() + "/main/";

                    List<EventGalleryAPI.EventGalleryResponse> eventGalleryResponses = eventGalleryAPI.getResponse();
                    List<EventGalleryAPI.EventGalleryResponse> eventGalleryResponseList = new ArrayList<>();
                    // Type : if type 0 then image & 1 then video
                    for (int i = 0; i < eventGalleryResponses.size(); i++) {
                        // Keeps entries whose type parses to 1, leaving type 0 images to the image
                        // tab.
                        if (Integer.parseInt(eventGalleryResponses.get(i).getType()) == 1) {
                            // The throwaway EventGalleryAPI exists only because
                            // EventGalleryResponse is an inner class that needs an enclosing
                            // instance.
                            EventGalleryAPI eventGalleryAPI1 = new EventGalleryAPI();
                            EventGalleryAPI.EventGalleryResponse eventGalleryResponse = eventGalleryAPI1.new EventGalleryResponse();
                            eventGalleryResponse.setId(eventGalleryResponses.get(i).getId());
                            eventGalleryResponse.setEventId(eventGalleryResponses.get(i).getEventId());
                            eventGalleryResponse.setSlug(eventGalleryResponses.get(i).getSlug());
                            eventGalleryResponse.setType(eventGalleryResponses.get(i).getType());
                            eventGalleryResponse.setName(eventGalleryResponses.get(i).getName());
                            eventGalleryResponse.setImage(eventGalleryResponses.get(i).getImage());
                            eventGalleryResponse.setStatus(eventGalleryResponses.get(i).getStatus());
                            eventGalleryResponseList.add(eventGalleryResponse);
                        }
                    }

                    // With no videos the panel is shown, yet the empty adapter is still attached
                    // below.
                    if (eventGalleryResponseList.size() == 0) {
                        vNoRecordFoundErrorLayout.setVisibility(View.VISIBLE);
                        vRecyclerViewVideoEventGallery.setVisibility(View.GONE);
                    }

                    VideoEventGalleryAdapter imageEventGalleryAdapter = new VideoEventGalleryAdapter(context, eventGalleryResponseList, strMainPath);
                    vRecyclerViewVideoEventGallery.setAdapter(imageEventGalleryAdapter);

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    // A false status shows the panel without logging anything.
                    vNoRecordFoundErrorLayout.setVisibility(View.VISIBLE);
                    vRecyclerViewVideoEventGallery.setVisibility(View.GONE);

                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<EventGalleryAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The call reference is kept after cancelling, so a second pass through here cancels it
        // again.
        if (eventGalleryCall != null) {
            eventGalleryCall.cancel();
        }
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroyView();
    }

    /**
     * Inflates the no-records layout unattached, sets an icon glyph plus a video-specific title,
     * hides the content line and adds the view into the panel.
     */
    private void initialize(LinearLayout layoutNoRecordError) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_no_record_found, layoutNoRecordError, false);

        TextView vNoRecordContentAwesomeTextView = view.findViewById(R.id.NoRecordContentAwesomeTextView);
        TextView vNoRecordTitleAwesomeTextView = view.findViewById(R.id.NoRecordTitleAwesomeTextView);

        vNoRecordTitleAwesomeTextView.setText(Utils.TextResources.getIconResource(context, R.string.neutral_logo2) + " No Event Video!!");
        vNoRecordContentAwesomeTextView.setVisibility(View.GONE);

        layoutNoRecordError.addView(view);
    }

}
