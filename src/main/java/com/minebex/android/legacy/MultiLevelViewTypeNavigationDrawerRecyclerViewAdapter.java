/*
 * Builds a two-level navigation drawer in which each entry of the index list becomes either a
 * profile header row or a row holding a nested RecyclerView of menu items. The row kind is chosen
 * by the entry's runtime type, and onBindViewHolder casts the entry to match. Clicks from the
 * profile row and from the nested menu adapter all go to the single
 * MultiLevelViewTypeNavigationDrawerInterface set through setMultiLevelViewTypeNavigationDrawer.
 * That interface must be set before any row is clicked, because it is called without a null check.
 */
package com.minebex.android.legacy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.minebex.android.legacy.ModelNavigationDrawer.MenuNavigationDrawerItem;
import com.minebex.android.legacy.ModelNavigationDrawer.NavigationDrawerIndex;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileNavigationDrawer;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileNavigationDrawerItem;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileType;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NavigationDrawerIndex> vNavigationDrawerIndices;

    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int USER_PROFILE_TYPE = 0;
    private static final int MENU_TYPE = 1;

    /**
     * Receiver of every drawer click from both row kinds; it is read at click time, so it may be
     * set after binding.
     */
    private MultiLevelViewTypeNavigationDrawerInterface vMultiLevelViewTypeNavigationDrawerInterface;

    public MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter(Context context, List<NavigationDrawerIndex> vNavigationDrawerIndices) {
        this.context = context;
        this.vNavigationDrawerIndices = vNavigationDrawerIndices;
    }

    public void setMultiLevelViewTypeNavigationDrawer(MultiLevelViewTypeNavigationDrawerInterface vMultiLevelViewTypeNavigationDrawerInterface) {
        this.vMultiLevelViewTypeNavigationDrawerInterface = vMultiLevelViewTypeNavigationDrawerInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the profile code gets the menu layout.
        if (viewType == USER_PROFILE_TYPE) {
            return new UserProfileNavigationDrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_profile_navigation_drawer, parent, false));
        } else {
            return new MenuNavigationDrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_navigation_drawer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class made in onCreateViewHolder; the entry at the same
        // position must be of the matching item type or the cast fails.
        if (holder instanceof UserProfileNavigationDrawerViewHolder) {
            ProfileNavigationDrawerItem vProfileNavigationDrawerItem = (ProfileNavigationDrawerItem) vNavigationDrawerIndices.get(position);
            ((UserProfileNavigationDrawerViewHolder) holder).initialize(position, vProfileNavigationDrawerItem.getProfileNavigationDrawers());
        } else {
            MenuNavigationDrawerItem vMenuNavigationDrawerItem = (MenuNavigationDrawerItem) vNavigationDrawerIndices.get(position);
            ((MenuNavigationDrawerViewHolder) holder).initialize(context, vMenuNavigationDrawerItem.getMenuNavigationDrawers());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not a ProfileNavigationDrawerItem is treated as a menu row and later
        // cast to MenuNavigationDrawerItem, so the index list should hold only these two item
        // kinds.
        if (vNavigationDrawerIndices.get(position) instanceof ProfileNavigationDrawerItem) {
            return USER_PROFILE_TYPE;
        } else {
            return MENU_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return vNavigationDrawerIndices.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    public class MenuNavigationDrawerViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView MenuRecyclerViewNavigationDrawerNavigationShare;
        /**
         * Set once the divider has been added, because addItemDecoration stacks a new decoration
         * on every call and a rebound holder would otherwise draw the divider several times.
         */
        private boolean vDividerAdded;

        public MenuNavigationDrawerViewHolder(@NonNull View itemView) {
            super(itemView);

            MenuRecyclerViewNavigationDrawerNavigationShare = itemView.findViewById(R.id.MenuRecyclerViewNavigationDrawerNavigationShare);
        }

        /**
         * Runs on every bind, giving the nested list a fresh vertical layout manager and a new
         * inner adapter over the given menu items.
         */
        public void initialize(Context context, final List<MenuNavigationDrawer> vMenuNavigationDrawers) {
            LinearLayoutManager vLayoutManager = new LinearLayoutManager(context);
            MenuRecyclerViewNavigationDrawerNavigationShare.setLayoutManager(vLayoutManager);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer drawer list.
            MenuRecyclerViewNavigationDrawerNavigationShare.setNestedScrollingEnabled(false);

            if (!vDividerAdded) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.active_academy_divider);
                DividerItemDecoration vDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                vDividerItemDecoration.setDrawable(drawable);
                MenuRecyclerViewNavigationDrawerNavigationShare.addItemDecoration(vDividerItemDecoration);
                vDividerAdded = true;
            }

            NavigationDrawerRecyclerViewAdapter vNavigationDrawerRecyclerViewAdapter = new NavigationDrawerRecyclerViewAdapter(context, vMenuNavigationDrawers);
            MenuRecyclerViewNavigationDrawerNavigationShare.setAdapter(vNavigationDrawerRecyclerViewAdapter);
            // Bridges the inner adapter's two click overloads onto the matching drawer overloads
            // of the outer interface; setting this after setAdapter works because the inner
            // adapter reads it only when a row is clicked.
            vNavigationDrawerRecyclerViewAdapter.setNavigationDrawerEventClickInterface(new NavigationDrawerEventClickInterface() {
                @Override
                public void eventClick(int position, String navigationMenu) {
                    vMultiLevelViewTypeNavigationDrawerInterface.drawer(position, navigationMenu);
                }

                @Override
                public void eventClick(ProfileType profileType) {
                    vMultiLevelViewTypeNavigationDrawerInterface.drawer(profileType);
                }
            });
        }
    }

    public class UserProfileNavigationDrawerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout vProfileLayoutNavigationShare;
        private ImageView vProfileImageNavigationShare;
        private TextView vProfileNameNavigationShare;
        private TextView vProfileNavigationShare;

        public UserProfileNavigationDrawerViewHolder(@NonNull View itemView) {
            super(itemView);

            this.vProfileLayoutNavigationShare = itemView.findViewById(R.id.ProfileLayoutNavigationShare);
            this.vProfileImageNavigationShare = itemView.findViewById(R.id.ProfileImageNavigationShare);
            this.vProfileNameNavigationShare = itemView.findViewById(R.id.ProfileNameNavigationShare);
            this.vProfileNavigationShare = itemView.findViewById(R.id.ProfileNavigationShare);
        }

        /**
         * The row's adapter position doubles as the index into its own profile list, so that list
         * must have an entry at that index; e.g. a profile row at position 0 shows element 0.
         */
        public void initialize(final int position, final List<ProfileNavigationDrawer> vProfileNavigationDrawers) {
            // Picasso loads the profile image asynchronously and shows the placeholder until it
            // arrives.
            Picasso.with(context).load(vProfileNavigationDrawers.get(position).getProfileImageNavigationDrawer()).placeholder(R.drawable.profile_pic_placeholder).into(vProfileImageNavigationShare);
            vProfileNameNavigationShare.setText(vProfileNavigationDrawers.get(position).getNameNavigationDrawer());
            vProfileNavigationShare.setText(vProfileNavigationDrawers.get(position).getDesignationNavigationDrawer());
            // Uses the adapter's context field to resolve the white text colour.
            vProfileNavigationShare.setTextColor(context.getResources().getColor(R.color.colorWhite));

            vProfileLayoutNavigationShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the profile-type overload is called from the profile row.
                    vMultiLevelViewTypeNavigationDrawerInterface.drawer(vProfileNavigationDrawers.get(position).getProfileType());
                }
            });
        }
    }

    /**
     * Implemented by the drawer's host to receive clicks; its two overloads mirror those of
     * NavigationDrawerEventClickInterface.
     */
    public interface MultiLevelViewTypeNavigationDrawerInterface {
        public void drawer(int position, String navigationMenu);

        public void drawer(ProfileType profileType);
    }
}
