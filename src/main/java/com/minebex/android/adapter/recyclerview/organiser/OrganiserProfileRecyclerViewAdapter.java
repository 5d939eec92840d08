/*
 * Binds organiser profile rows in a RecyclerView. The owner supplies a list of OrganiserResponse
 * objects and two image URL prefixes through setters, and each row shows data from the first event
 * entry of the response at that position. onCreateViewHolder inflates the profile layout.
 * onBindViewHolder hands the adapter's context, the position and the shared list to the holder's
 * initialize, which loads two images with Picasso, sizes them from the display width and fills the
 * text views. The setters only store references, so the list and both prefixes must be set before
 * rows are bound.
 */
package com.minebex.android.adapter.recyclerview.organiser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.organiser.OrganiserResponse;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrganiserProfileRecyclerViewAdapter extends RecyclerView.Adapter<OrganiserProfileRecyclerViewAdapter.OrganiserProfileViewHolder> {

    /**
     * Prefixes that initialize prepends to the organiser image name and the event image name. Both
     * are read at bind time, not when set.
     */
    private String imageUrl, eventImageUrl;
    /**
     * Shared with every holder through onBindViewHolder. A null list means no rows.
     */
    private List<OrganiserResponse> organiserResponses;
    private Context context;

    public OrganiserProfileRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OrganiserProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_organiser_profile, parent, false);
        return new OrganiserProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrganiserProfileViewHolder holder, int position) {
        // Passes the whole list rather than one item, and the holder indexes it by position.
        holder.initialize(context, position, organiserResponses);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so there are 0 rows before
        // setOrganiserProfile runs.
        return organiserResponses != null ? organiserResponses.size() : 0;
    }

    /**
     * Keeps the caller's list reference and does not notify the adapter, so the caller must call
     * notifyDataSetChanged or set the list before the adapter is attached.
     */
    public void setOrganiserProfile(List<OrganiserResponse> organiserResponses) {
        this.organiserResponses = organiserResponses;
    }

    public void setOrganiserImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    /**
     * Holds view references that are looked up once per inflated row, so rebinding does not search
     * the view tree again.
     */
    public class OrganiserProfileViewHolder extends RecyclerView.ViewHolder {

        private CollapsingToolbarLayout collapsingToolbarLayoutOrganiserProfile;
        private ImageView vEventImageOrganiserProfile, vImageOrganiserProfile;
        private TextView vEventTitleOrganiserProfile, vEventDescriptionOrganiserProfile;
        private TextView vNameOrganiserProfile, categoryNameOrganiserProfile, vDescriptionOrganiserProfile;
        private TextView vEmailIconOrganiserProfile, vEmailOrganiserProfile;
        private TextView vAddressIconOrganiserProfile, addressOrganiserProfile;
        private TextView vPhoneIconOrganiserProfile, vPhoneOrganiserProfile;
        private LinearLayout layoutImageOrganiserProfile;
        private Button vContactOrganiserProfile;

        public OrganiserProfileViewHolder(@NonNull View itemView) {
            super(itemView);

            collapsingToolbarLayoutOrganiserProfile = itemView.findViewById(R.id.CollapsingToolbarLayoutOrganiserProfile);
            vEventImageOrganiserProfile = itemView.findViewById(R.id.EventImageOrganiserProfile);
            vEventTitleOrganiserProfile = itemView.findViewById(R.id.EventTitleOrganiserProfile);
            vEventDescriptionOrganiserProfile = itemView.findViewById(R.id.EventDescriptionOrganiserProfile);

            vNameOrganiserProfile = itemView.findViewById(R.id.NameOrganiserProfile);
            categoryNameOrganiserProfile = itemView.findViewById(R.id.CategoryNameOrganiserProfile);
            vDescriptionOrganiserProfile = itemView.findViewById(R.id.DescriptionOrganiserProfile);

            vEmailIconOrganiserProfile = itemView.findViewById(R.id.EmailIconOrganiserProfile);
            vEmailOrganiserProfile = itemView.findViewById(R.id.EmailOrganiserProfile);

            vAddressIconOrganiserProfile = itemView.findViewById(R.id.AddressIconOrganiserProfile);
            addressOrganiserProfile = itemView.findViewById(R.id.AddressOrganiserProfile);

            vPhoneIconOrganiserProfile = itemView.findViewById(R.id.PhoneIconOrganiserProfile);
            vPhoneOrganiserProfile = itemView.findViewById(R.id.PhoneOrganiserProfile);

            layoutImageOrganiserProfile = itemView.findViewById(R.id.layoutImageOrganiserProfile);
            vImageOrganiserProfile = itemView.findViewById(R.id.ImageOrganiserProfile);

            vContactOrganiserProfile = itemView.findViewById(R.id.ContactOrganiserProfile);
        }

        public void initialize(Context context, int position, List<OrganiserResponse> organiserResponses) {

            // Only the first event entry of each response is shown. The response must carry at
            // least one entry, or get(0) throws.
            EventDataAPI.EventDataResponse eventDataResponses = organiserResponses.get(position).getEventDataResponses().get(0);

            // Qualifying with the adapter's name reads the adapter field rather than this
            // same-named local. An unset prefix becomes the text null in the URL.
            String imageUrl = OrganiserProfileRecyclerViewAdapter.this.imageUrl + eventDataResponses.getOrgimage();
            // Picasso loads asynchronously and shows the placeholder while the image is loading.
            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(vImageOrganiserProfile);

            String eventImageUrl = OrganiserProfileRecyclerViewAdapter.this.eventImageUrl + eventDataResponses.getImage();
            Picasso.with(context)
                    .load(eventImageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(vEventImageOrganiserProfile);

            int displayWidth = Utils.Window.getWidthDisplaySize(context);
            // These new params replace whatever the layout defined. The MATCH_PARENT values are
            // overwritten by the sizes below.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // The organiser image is a square a quarter of the display width, for example 1080 px
            // wide gives 270 x 270.
            linearLayoutParams.height = displayWidth / 4;
            linearLayoutParams.width = displayWidth / 4;
            vImageOrganiserProfile.setLayoutParams(linearLayoutParams);
            // FIT_XY stretches the bitmap to fill the box and ignores its aspect ratio.
            vImageOrganiserProfile.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The event banner spans the full width at half that height, for example 1080 x 540.
            // Using RelativeLayout params requires the banner's parent to be a RelativeLayout.
            relativeLayoutParams.width = displayWidth;
            relativeLayoutParams.height = displayWidth / 2;
            vEventImageOrganiserProfile.setLayoutParams(relativeLayoutParams);
            vEventImageOrganiserProfile.setScaleType(ImageView.ScaleType.FIT_XY);

            vEventTitleOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(eventDataResponses.getEventName()));

            // The description arrives as HTML and is rendered to styled text, but the next line
            // hides the view, so the text is set without being shown.
            vEventDescriptionOrganiserProfile.setText(Html.fromHtml(eventDataResponses.getDescription()));
            vEventDescriptionOrganiserProfile.setVisibility(View.GONE);

            vNameOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(eventDataResponses.getOrganizerName()));

            // All three labels come from the same Utils call with the same colours and factors.
            // Only the icon string resource and the word differ between them.
            SpannableStringBuilder emailIcon =
                    Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.email_icon),
                            " Email", R.color.colorBooking, R.color.colorLightBlack, 1, 1);
            // The SPANNABLE buffer type keeps the styling spans when the text is set.
            vEmailIconOrganiserProfile.setText(emailIcon, TextView.BufferType.SPANNABLE);
            vEmailOrganiserProfile.setText(eventDataResponses.getOrgemail());

            SpannableStringBuilder addressIcon =
                    Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.address_icon),
                            " Address", R.color.colorBooking, R.color.colorLightBlack, 1, 1);
            vAddressIconOrganiserProfile.setText(addressIcon, TextView.BufferType.SPANNABLE);
            // The address row shows the organiser brief field.
            addressOrganiserProfile.setText(eventDataResponses.getOrgbrief());

            SpannableStringBuilder phoneIcon =
                    Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.phone_icon),
                            " Phone", R.color.colorBooking, R.color.colorLightBlack, 1, 1);
            vPhoneIconOrganiserProfile.setText(phoneIcon, TextView.BufferType.SPANNABLE);
            vPhoneOrganiserProfile.setText(eventDataResponses.getOrgphone());
        }
    }

}
