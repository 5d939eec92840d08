/*
 * Binds a list of organizer review responses to RecyclerView rows, each showing a circular
 * reviewer image, a capitalized full name, a reformatted date and the review text. The host
 * supplies the list through setOrganizerReview and an image base URL through setImageUrl.
 * onBindViewHolder hands the position and the whole list to the holder's initialize, which also
 * reads the adapter's imageUrl because the holder is an inner class. Row count follows the list
 * and is zero while it is null, and the review and delete actions are hidden on every bind.
 */
package com.minebex.android.adapter.recyclerview.review.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.review.OrganizerReviewAPI;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.transform.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PresenterReviewRecyclerViewAdapter extends RecyclerView.Adapter<PresenterReviewRecyclerViewAdapter.PresenterReviewViewHolder> {

    private Context context;
    private List<OrganizerReviewAPI.OrganizerReviewResponse> organizerReviewResponses;
    /**
     * Prefix joined to each review's image value to form the URL Picasso loads; it is read at bind
     * time, so it has to be set before rows are bound.
     */
    private String imageUrl;

    public PresenterReviewRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PresenterReviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PresenterReviewViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_organiser_profile_review,viewGroup,false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PresenterReviewViewHolder presenterReviewViewHolder, int i) {
        // Passes the position and the full list rather than one item; initialize looks the item up
        // with get(position) each time it needs a field.
        presenterReviewViewHolder.initialize(context,i,organizerReviewResponses);
    }

    @Override
    public int getItemCount() {
        // Before setOrganizerReview is called the list is null, and the adapter reports no rows.
        return (organizerReviewResponses!=null)? organizerReviewResponses.size():0;
    }

    /**
     * Only swaps the reference and makes no notify call, so a caller replacing data after the
     * adapter is attached must notify it for rows to refresh.
     */
    public void setOrganizerReview(List<OrganizerReviewAPI.OrganizerReviewResponse> organizerReviewResponses){
        this.organizerReviewResponses = organizerReviewResponses;
    }

    public void setImageUrl (String imageUrl){
        this.imageUrl=imageUrl;
    }

    public class PresenterReviewViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutImagePresenterReviewRecord;
        private LinearLayout layoutPresenterReviewRecord;

        private TextView vTitleTextViewReviewRecord;
        private TextView dateTextViewReviewRecord;
        private TextView vReviewTextViewReviewRecord;
        private TextView vDeleteReviewTextViewReviewRecord;
        private TextView vDescriptionTextViewReviewRecord;

        public PresenterReviewViewHolder(@NonNull View view) {
            super(view);

            layoutImagePresenterReviewRecord = view.findViewById(R.id.layoutImagePresenterReviewRecord);
            layoutPresenterReviewRecord = view.findViewById(R.id.layoutPresenterReviewRecord);

            vTitleTextViewReviewRecord = view.findViewById(R.id.TitleTextViewPresenterReviewRecord);
            dateTextViewReviewRecord = view.findViewById(R.id.dateTextViewPresenterReviewRecord);
            vReviewTextViewReviewRecord = view.findViewById(R.id.ReviewTextViewPresenterReviewRecord);
            vDeleteReviewTextViewReviewRecord = view.findViewById(R.id.DeleteReviewTextViewPresenterReviewRecord);
            vDescriptionTextViewReviewRecord = view.findViewById(R.id.DescriptionTextViewPresenterReviewRecord);
        }

        public void initialize(Context context, int position, List<OrganizerReviewAPI.OrganizerReviewResponse> organizerReviewResponses) {
            // Every size derives from the display width: on a 1080-pixel display the image
            // container is 216 square, the image inside it 180 square, and the text column 1080 -
            // 270 = 810 wide.
            int width = Utils.Window.getWidthDisplaySize(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width/5;
            layoutParams.height = layoutParams.width;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutImagePresenterReviewRecord.setLayoutParams(layoutParams);
            // Clears the ImageView added on an earlier bind; without it, each rebinding of a
            // recycled holder would stack one more image into the container.
            layoutImagePresenterReviewRecord.removeAllViews();

            ImageView userImageExhibitor = new ImageView(context);
            LinearLayout.LayoutParams layoutParamsUserImageExhibitor = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsUserImageExhibitor.width = width/6;
            layoutParamsUserImageExhibitor.height = layoutParamsUserImageExhibitor.width;
            userImageExhibitor.setLayoutParams(layoutParamsUserImageExhibitor);
            layoutImagePresenterReviewRecord.addView(userImageExhibitor);
            // Plain concatenation of base and image value, with no separator inserted between
            // them.
            String eventImage = imageUrl + organizerReviewResponses.get(position).getImage();
            // Picasso shows the placeholder drawable until the load finishes, then crops the
            // bitmap to a circle through CircleTransformation.
            Picasso.with(context).load(eventImage).placeholder(R.drawable.ic_placeholder).transform(new CircleTransformation()).into(userImageExhibitor);


            // The cast requires the text column's parent to be a LinearLayout, otherwise
            // ClassCastException is thrown; its width is set to three quarters of the display.
            LinearLayout.LayoutParams linearLayoutParamslayoutPresenterReviewRecord = (LinearLayout.LayoutParams) layoutPresenterReviewRecord.getLayoutParams();
            linearLayoutParamslayoutPresenterReviewRecord.width = width - (width/4);
            layoutPresenterReviewRecord.setLayoutParams(linearLayoutParamslayoutPresenterReviewRecord);

            // Full name is first and last name joined by one space, then passed through
            // setCapitalSentence.
            vTitleTextViewReviewRecord.setText(Utils.TextResources.setCapitalSentence(organizerReviewResponses.get(position).getFirstName() + " " + organizerReviewResponses.get(position).getLastName()));

            // Reparses the added date from a 24-hour pattern into day, abbreviated month, year and
            // a 12-hour time with an AM/PM marker.
            String dateStr = Utils.DateFormat.setEventPatternDate(organizerReviewResponses.get(position).getAddedDate(),"yyyy-MM-dd HH:mm:ss","dd MMM yyyy hh:mm:ss a");
            dateTextViewReviewRecord.setText(dateStr);
            vDescriptionTextViewReviewRecord.setText(organizerReviewResponses.get(position).getValue());

            // Review and delete actions stay hidden for every row.
            vReviewTextViewReviewRecord.setVisibility(View.GONE);
            vReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            vDeleteReviewTextViewReviewRecord.setVisibility(View.GONE);
            vDeleteReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
