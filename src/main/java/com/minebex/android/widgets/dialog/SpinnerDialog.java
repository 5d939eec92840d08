/*
 * Shows a dialog that lists choices from an AnyTypeModel in a RecyclerView and reports the tapped
 * row to a DialogEventListener. Both constructors only store their arguments; the list, adapter,
 * divider and buttons are built in onCreate when the dialog is first shown. A row tap reports
 * position, label and id, and the dialog dismisses itself after the label. Cancel reports
 * cancelled and dismisses.
 */
package com.minebex.android.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.minebex.android.R;

public class SpinnerDialog extends Dialog {

    private RecyclerView vItemChoiceRecyclerView;

    private DialogEventListener vDialogEventListener;
    private Context mContext;

    private AnyTypeModel anyType;
    private int sizes;

    /**
     * themeResId is passed to Dialog for styling; the listener must be non-null, since row taps
     * and Cancel call it without a check.
     */
    public SpinnerDialog(@NonNull Context context, int themeResId, AnyTypeModel anyType, int sizes, DialogEventListener vDialogEventListener) {
        super(context, themeResId);
        this.vDialogEventListener = vDialogEventListener;
        this.mContext = context;
        this.anyType = new AnyTypeModel();
        this.anyType = anyType;
        this.sizes = sizes;
    }

    public SpinnerDialog(@NonNull Context context, AnyTypeModel anyType, int sizes, DialogEventListener vDialogEventListener) {
        super(context);
        this.vDialogEventListener = vDialogEventListener;
        this.mContext = context;
        this.anyType = new AnyTypeModel();
        this.anyType = anyType;
        this.sizes = sizes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_spinner_dialog);

        vItemChoiceRecyclerView = findViewById(R.id.ItemChoiceRecyclerView);

        vItemChoiceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Rows are separated by this drawable instead of DividerItemDecoration's default divider.
        Drawable dividerDrawable = mContext.getResources().getDrawable(R.drawable.active_academy_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(dividerDrawable);
        vItemChoiceRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets the same model and row count passed to the constructor, so sizes must
        // fit the populated list.
        AnyTypeModelRecyclerViewAdapter anyTypeModelRecyclerViewAdapter = new AnyTypeModelRecyclerViewAdapter(mContext, anyType, sizes);

        vItemChoiceRecyclerView.setAdapter(anyTypeModelRecyclerViewAdapter);

        anyTypeModelRecyclerViewAdapter.setAnyTypeModelEventInterface(new AnyTypeModelEventInterface() {
            @Override
            public void onEventApply(String vDialogSpinnerText, int position) {
                // ready and ItemAtPosition fire before dismiss; ItemIdAtPosition is delivered by
                // the adapter afterwards, so a listener always sees the label before the id.
                vDialogEventListener.ready(position);
                vDialogEventListener.ItemAtPosition(vDialogSpinnerText);
                dismiss();
            }

            @Override
            public void onEventIdApply(String vDialogSpinnerText, int position) {
                vDialogEventListener.ItemIdAtPosition(vDialogSpinnerText);
            }
        });

        Button readyButton = findViewById(R.id.readyButton);
        // The ready button is hidden, so a choice is made only by tapping a row; its listener only
        // dismisses.
        readyButton.setVisibility(View.GONE);

        Button cancelButton = findViewById(R.id.cancelButton);

        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener before dismissing.
                vDialogEventListener.cancelled();
                dismiss();
            }
        });
    }
}
