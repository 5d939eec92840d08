/*
 * Binds a list of UserDetailAPI.UserDetailResponse entries to layout_profile rows. Row 0 is
 * treated as a "Contacts" header: its data entry's email, contact and name are not shown, and the
 * row gets a bordered background. Every other row shows the entry's title and name, its relation,
 * and its email and mobile lines only when they are non-empty. Because holders are recycled
 * between header and ordinary rows, each branch of initialize resets the typefaces, visibilities
 * and background that the other branch changes.
 */
package com.minebex.android.adapter.recyclerview.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.userDetail.UserDetailAPI;

import java.util.List;

public class MoreDetailsProfileAdapter extends RecyclerView.Adapter<MoreDetailsProfileAdapter.MoreDetailsProfileViewHolder> {

    private String imageUrl;
    private Context context;
    private List<UserDetailAPI.UserDetailResponse> vUserDetailResponses;

    public MoreDetailsProfileAdapter(Context context, List<UserDetailAPI.UserDetailResponse> vUserDetailResponses) {
        this.context = context;
        this.vUserDetailResponses = vUserDetailResponses;
    }

    @NonNull
    @Override
    public MoreDetailsProfileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, while the bind code uses the context passed to the
        // constructor.
        return new MoreDetailsProfileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_profile, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreDetailsProfileViewHolder myViewHolder, int i) {
        myViewHolder.initialize(i, vUserDetailResponses);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (vUserDetailResponses != null) {
            return vUserDetailResponses.size();
        }
        return 0;
    }

    public class MoreDetailsProfileViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout vMoreDetailsProfileLayout;
        /**
         * Captured once in the constructor, before any bind changes it, so an ordinary row can
         * restore the layout's own background after the holder has shown the header.
         */
        private Drawable vDefaultLayoutBackground;
        private TextView vMoreDetailsProfileSerialNumber, vMoreDetailsProfileRelation, vMoreDetailsProfileTitle, vMoreDetailsProfileName, vMoreDetailsProfileEmail, vMoreDetailsProfileContactNumber;

        public MoreDetailsProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            vMoreDetailsProfileLayout = itemView.findViewById(R.id.MoreDetailsProfileLayout);
            vDefaultLayoutBackground = vMoreDetailsProfileLayout.getBackground();
            vMoreDetailsProfileSerialNumber = itemView.findViewById(R.id.MoreDetailsProfileSerialNumber);
            vMoreDetailsProfileRelation = itemView.findViewById(R.id.MoreDetailsProfileRelation);
            vMoreDetailsProfileTitle = itemView.findViewById(R.id.MoreDetailsProfileTitle);
            vMoreDetailsProfileName = itemView.findViewById(R.id.MoreDetailsProfileName);
            vMoreDetailsProfileEmail = itemView.findViewById(R.id.MoreDetailsProfileEmail);
            vMoreDetailsProfileContactNumber = itemView.findViewById(R.id.MoreDetailsProfileContactNumber);
        }

        public void initialize(int i, List<UserDetailAPI.UserDetailResponse> vUserDetailResponses) {

            // Header row: the email view is reused to show "Contacts" in bold, the name is
            // cleared, and the contact and relation lines are hidden.
            if (i == 0) {
                vMoreDetailsProfileTitle.setVisibility(View.GONE);
                vMoreDetailsProfileEmail.setText("Contacts");
                vMoreDetailsProfileEmail.setVisibility(View.VISIBLE);
                vMoreDetailsProfileName.setText("");
                vMoreDetailsProfileName.setTypeface(null, Typeface.BOLD);
                vMoreDetailsProfileEmail.setTypeface(null, Typeface.BOLD);
                vMoreDetailsProfileContactNumber.setVisibility(View.GONE);
                vMoreDetailsProfileRelation.setVisibility(View.GONE);
                vMoreDetailsProfileLayout.setBackground(context.getResources().getDrawable(R.drawable.active_academy_border_background_staying));
            } else {
                // Restores what the header branch changed, because this holder may have shown row
                // 0 earlier.
                vMoreDetailsProfileName.setTypeface(null, Typeface.NORMAL);
                vMoreDetailsProfileEmail.setTypeface(null, Typeface.NORMAL);
                vMoreDetailsProfileRelation.setVisibility(View.VISIBLE);
                vMoreDetailsProfileLayout.setBackground(vDefaultLayoutBackground);
                String email = vUserDetailResponses.get(i).getEmail();
                // getEmail must return non-null; an empty string hides the email line instead of
                // showing "Email - ".
                if (email.length() > 0) {
                    vMoreDetailsProfileEmail.setText("Email - " + email);
                    vMoreDetailsProfileEmail.setVisibility(View.VISIBLE);
                } else {
                    vMoreDetailsProfileEmail.setVisibility(View.GONE);
                }
                // The same rule applies to getContactNo: it must return non-null, and an empty
                // value hides the line.
                if (vUserDetailResponses.get(i).getContactNo().length() > 0) {
                    vMoreDetailsProfileContactNumber.setText("Mobile No - " + vUserDetailResponses.get(i).getContactNo());
                    vMoreDetailsProfileContactNumber.setVisibility(View.VISIBLE);
                } else {
                    vMoreDetailsProfileContactNumber.setVisibility(View.GONE);
                }
                // The name is built as title, first name and last name joined by single spaces;
                // for example, title "Dr", first "A" and last "B" give "Dr A B".
                String userName = vUserDetailResponses.get(i).getFirstName() + " " + vUserDetailResponses.get(i).getLastName();
                vMoreDetailsProfileName.setText(vUserDetailResponses.get(i).getTitle() + " " + userName);
            }
            // The serial-number, relation and title texts are set for every row, including the
            // header. The serial number and title are then hidden, and on row 0 the relation stays
            // hidden from the header branch.
            vMoreDetailsProfileSerialNumber.setText(vUserDetailResponses.get(i).getId());
            vMoreDetailsProfileSerialNumber.setVisibility(View.GONE);
            vMoreDetailsProfileRelation.setText("Relation - " + vUserDetailResponses.get(i).getType());
            vMoreDetailsProfileTitle.setText(vUserDetailResponses.get(i).getTitle());
            vMoreDetailsProfileTitle.setVisibility(View.GONE);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
