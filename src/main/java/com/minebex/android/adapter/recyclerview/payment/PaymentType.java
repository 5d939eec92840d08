/*
 * Holds the data for one row of the payment-method list: a main image resource id, a list of extra
 * icon resource ids, and a title and direction text for display. It also holds a CardType and a
 * card-type string, which PaymentTypeRecyclerViewAdapter passes to its select callback when the
 * row is tapped.
 */
package com.minebex.android.adapter.recyclerview.payment;

import java.util.ArrayList;

public class PaymentType {

    /**
     * Card kind that the adapter forwards unchanged to PaymentTypeInterface.select for the tapped
     * row.
     */
    public enum CardType {
        DEBIT_CARD, CREDIT_CARD;
        private String value;

        CardType(String value) {
            this.value = value;
        }

        CardType() {
        }
    }

    /**
     * Drawable resource id that Picasso loads as both the image and the placeholder of the row's
     * main ImageView.
     */
    private int PaymentView;
    private String PaymentTitle, PaymentDirection, PaymentCardType;
    private CardType cardType;
    /**
     * Resource ids drawn as a row of small icons, one icon per entry and in list order; it must be
     * non-null before the row is bound.
     */
    private ArrayList<Integer> PaymentViewArray;

    public ArrayList<Integer> getPaymentViewArray() {
        return PaymentViewArray;
    }

    public void setPaymentViewArray(ArrayList<Integer> paymentViewArray) {
        PaymentViewArray = paymentViewArray;
    }

    public int getPaymentView() {
        return PaymentView;
    }

    public void setPaymentView(int paymentView) {
        PaymentView = paymentView;
    }

    public String getPaymentTitle() {
        return PaymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        PaymentTitle = paymentTitle;
    }

    public String getPaymentDirection() {
        return PaymentDirection;
    }

    public void setPaymentDirection(String paymentDirection) {
        PaymentDirection = paymentDirection;
    }

    public String getPaymentCardType() {
        return PaymentCardType;
    }

    public void setPaymentCardType(String paymentCardType) {
        PaymentCardType = paymentCardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }
}
