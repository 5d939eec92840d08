/*
 * Lays out one row per menu entry of a navigation drawer, showing either an image or an icon glyph
 * beside the entry's name. Each bind hands the whole list and the position to the view holder,
 * which fills the row and attaches a click listener. A click plays a short animation and then
 * calls both overloads of the NavigationDrawerEventClickInterface set through
 * setNavigationDrawerEventClickInterface. That interface has to be set before a click, because it
 * is used without a null check.
 */
package com.minebex.android.legacy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.interfaces.navigationDrawerEvent.NavigationDrawerEventClickInterface;
import com.minebex.android.legacy.ModelNavigationDrawer.MenuNavigationDrawer;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NavigationDrawerRecyclerViewAdapter extends RecyclerView.Adapter<NavigationDrawerRecyclerViewAdapter.NavigationDrawerViewHolder> {
    private Context context;
    private List<MenuNavigationDrawer> vMenuNavigationDrawers;

    /**
     * Receiver of row clicks; it is looked up when the click happens, not when the row is bound.
     */
    private NavigationDrawerEventClickInterface vNavigationDrawerEventClickInterface;

    public NavigationDrawerRecyclerViewAdapter(Context context, List<MenuNavigationDrawer> vMenuNavigationDrawers) {
        this.context = context;
        this.vMenuNavigationDrawers = vMenuNavigationDrawers;
    }

    public void setNavigationDrawerEventClickInterface(NavigationDrawerEventClickInterface vNavigationDrawerEventClickInterface) {
        this.vNavigationDrawerEventClickInterface = vNavigationDrawerEventClickInterface;
    }

    @NonNull
    @Override
    public NavigationDrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationDrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_navigation_drawer_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationDrawerViewHolder holder, int position) {
        // Passes the full list so the holder can read the entry at position and keep the list for
        // its click listener.
        holder.initialize(context, position, vMenuNavigationDrawers);
    }

    @Override
    public int getItemCount() {
        return vMenuNavigationDrawers.size();
    }

    public class NavigationDrawerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Saved on each bind so the click listener can run the animation with it.
         */
        private Context vContext;
        private RelativeLayout vProfileLayoutNavigationShare;
        private ImageView ImageMenuNavigationShare;
        private TextView vNameMenuNavigationShare;
        private TextView vIconMenuNavigationShare;

        public NavigationDrawerViewHolder(@NonNull View itemView) {
            super(itemView);

            vProfileLayoutNavigationShare = itemView.findViewById(R.id.ProfileLayoutNavigationShare);
            ImageMenuNavigationShare = itemView.findViewById(R.id.ImageMenuNavigationShare);
            vNameMenuNavigationShare = itemView.findViewById(R.id.NameMenuNavigationShare);
            // Cast to AwesomeTextView but kept as a TextView, since only setText and visibility
            // are used on it.
            vIconMenuNavigationShare = (AwesomeTextView) itemView.findViewById(R.id.IconMenuNavigationShare);
        }

        public void initialize(Context context, final int position, final List<MenuNavigationDrawer> vNavigationDrawerMenus) {
            this.vContext = context;
            // The image is requested even when the icon glyph will hide it.
            Picasso.with(context).load(vNavigationDrawerMenus.get(position).getImageNavigationDrawer()).into(ImageMenuNavigationShare);

            // Show the image when there is no icon glyph, otherwise show the icon
            ImageMenuNavigationShare.setVisibility(vNavigationDrawerMenus.get(position).getIconNavigationDrawer() == null ? View.VISIBLE : View.GONE);
            // A null glyph leaves the icon view empty as well as hidden.
            vIconMenuNavigationShare.setText(vNavigationDrawerMenus.get(position).getIconNavigationDrawer());
            // Exactly one of image and icon is visible per row: a null glyph gives image VISIBLE
            // and icon GONE, and any non-null glyph gives the reverse.
            vIconMenuNavigationShare.setVisibility(vNavigationDrawerMenus.get(position).getIconNavigationDrawer() == null ? View.GONE : View.VISIBLE);
            vNameMenuNavigationShare.setText(vNavigationDrawerMenus.get(position).getNameNavigationDrawer());

            // The listener is replaced on each bind, capturing the position and list of that bind.
            vProfileLayoutNavigationShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.Animation.animation(vContext, view, 10);
                    // The name is read back from the TextView at click time, so it is the text
                    // shown on the row.
                    vNavigationDrawerEventClickInterface.eventClick(position, vNameMenuNavigationShare.getText().toString());
                    // Both overloads fire on every click, position and name first and then the
                    // profile type, so a receiver must handle or ignore each one.
                    vNavigationDrawerEventClickInterface.eventClick(vNavigationDrawerMenus.get(position).getProfileType());
                }
            });
        }
    }
}
