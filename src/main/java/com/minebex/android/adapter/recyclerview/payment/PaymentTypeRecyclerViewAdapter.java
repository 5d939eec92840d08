/*
 * Binds a list of PaymentType entries to layout_payment_method rows and keeps a single selection
 * in selectedPaymentType. Each bind draws the row's icons and texts, then styles the row as
 * selected or not by comparing its position with selectedPaymentType. A tap stores the row's
 * position, reports it through PaymentTypeInterface, and calls notifyDataSetChanged so every
 * visible row is rebound and only the tapped one shows as selected. setPaymentTypeInterface must
 * be called before any row can be tapped, because the click handler calls the interface without a
 * null check.
 */
package com.minebex.android.adapter.recyclerview.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeRecyclerViewAdapter extends RecyclerView.Adapter<PaymentTypeRecyclerViewAdapter.PaymentTypeViewHolder> {

    private Context context;
    private List<PaymentType> vPaymentTypes;
    /**
     * -1 means no row is selected; positions start at 0, so no row matches until the first tap.
     */
    private int selectedPaymentType = -1;
    private PaymentTypeInterface vPaymentTypeInterface;

    public PaymentTypeRecyclerViewAdapter(Context context, List<PaymentType> vPaymentTypes) {
        this.context = context;
        this.vPaymentTypes = vPaymentTypes;
    }

    public void setPaymentTypeInterface(PaymentTypeInterface vPaymentTypeInterface) {
        this.vPaymentTypeInterface = vPaymentTypeInterface;
    }

    @NonNull
    @Override
    public PaymentTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new PaymentTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_payment_method, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentTypeViewHolder holder, int position) {
        holder.initializePayment(context, position, vPaymentTypes);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        if (vPaymentTypes != null) {
            return vPaymentTypes.size();
        }
        return 0;
    }

    /**
     * Inner (non-static) class so the click handler can write selectedPaymentType and call
     * notifyDataSetChanged on the adapter.
     */
    public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout vTypePaymentMethodLayout, TypePaymentMethodLinearLayout;
        private ImageView vTypePaymentMethodImageView;
        private TextView vTypePaymentMethodTextView, vDirectionPaymentMethodAwesomeTextView;

        public PaymentTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            vTypePaymentMethodLayout = itemView.findViewById(R.id.TypePaymentMethodLayout);
            TypePaymentMethodLinearLayout = itemView.findViewById(R.id.TypePaymentMethodLinearLayout);
            vTypePaymentMethodImageView = itemView.findViewById(R.id.TypePaymentMethodImageView);
            vTypePaymentMethodTextView = itemView.findViewById(R.id.TypePaymentMethodTextView);
            vDirectionPaymentMethodAwesomeTextView = itemView.findViewById(R.id.DirectionPaymentMethodAwesomeTextView);
        }

        public void initializePayment(Context context, int position, List<PaymentType> vPaymentTypes) {
            // Casts to LinearLayout.LayoutParams, so the image's parent in the layout must be a
            // LinearLayout. The image is a square one twelfth of the display width; for example, a
            // width of 1080 gives 90 by 90.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vTypePaymentMethodImageView.getLayoutParams();
            params.width = Utils.Window.getWidthDisplaySize(context) / 12;
            params.height = Utils.Window.getWidthDisplaySize(context) / 12;
            vTypePaymentMethodImageView.setLayoutParams(params);
            // The main image is hidden even though Picasso still loads into it below.
            vTypePaymentMethodImageView.setVisibility(View.GONE);

            // Holders are recycled, so icons added by an earlier bind must be removed first;
            // without this step, icons from different rows would pile up.
            TypePaymentMethodLinearLayout.removeAllViews();
            //using picasso we can display image from drawable also...
            Picasso.with(context).load(vPaymentTypes.get(position).getPaymentView()).placeholder(vPaymentTypes.get(position).getPaymentView()).into(vTypePaymentMethodImageView);
            // An empty list adds no icons; a null list throws here.
            ArrayList<Integer> pArrayList = vPaymentTypes.get(position).getPaymentViewArray();
            for (int i = 0; i < pArrayList.size(); i++) {

                // Each icon is fixed at 56 by 56 pixels with 5-pixel side margins, so it takes 66
                // pixels of width; three icons take 198.
                ImageView imageView = new ImageView(context);
                int imageWidth = 56;
                int imageHeight = 56;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                layoutParams.rightMargin = 5;
                layoutParams.leftMargin = 5;
                imageView.setLayoutParams(layoutParams);
                //using picasso we can display image from drawable also...
                Picasso.with(context).load(pArrayList.get(i)).fit().into(imageView);
                TypePaymentMethodLinearLayout.addView(imageView);
            }

            vDirectionPaymentMethodAwesomeTextView.setText(vPaymentTypes.get(position).getPaymentDirection());
            vTypePaymentMethodTextView.setText(vPaymentTypes.get(position).getPaymentTitle());

            // Only the row whose position equals selectedPaymentType is styled as selected.
            // Position 0 gets the select1 background and any other position gets select2.
            if (selectedPaymentType == position) {
                vTypePaymentMethodLayout.setSelected(true);
                if (selectedPaymentType == 0) {
                    vTypePaymentMethodLayout.setBackground(context.getResources().getDrawable(R.drawable.active_academy_payment_select1));
                } else {
                    vTypePaymentMethodLayout.setBackground(context.getResources().getDrawable(R.drawable.active_academy_payment_select2));
                }
                vTypePaymentMethodTextView.setTextColor(ContextCompat.getColor(context, R.color.colorBooking));
                vDirectionPaymentMethodAwesomeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack));
            } else {
                // Resets the selection state and text colours, which a recycled holder may still
                // carry from a previously selected row.
                vTypePaymentMethodLayout.setSelected(false);
                vTypePaymentMethodTextView.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack));
                vDirectionPaymentMethodAwesomeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }

            // The listener is replaced on every bind and captures that bind's position, which
            // stays current because notifyDataSetChanged rebinds every row after a tap.
            vTypePaymentMethodLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored before notifyDataSetChanged, so the rebind that
                    // follows styles this row as selected.
                    selectedPaymentType = position;
                    vPaymentTypeInterface.select(selectedPaymentType, vPaymentTypes.get(selectedPaymentType).getCardType(), vPaymentTypes.get(selectedPaymentType).getPaymentCardType());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callback that receives the tapped row's position, CardType and card-type string.
     */
    public interface PaymentTypeInterface {
        void select(int position, PaymentType.CardType cardType, String paymentType);
    }
}
