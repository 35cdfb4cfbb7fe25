/*
 * Binds PaymentItem objects to sent_payment_history_item rows and turns the numeric type code into
 * a label.
 */
package com.pelreria.prismerp.core4switch.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

public class SentPaymentAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * The list handed to the superclass. Every element must be a PaymentItem, or the cast in
     * getView throws ClassCastException.
     */
    private final ArrayList items;

    public SentPaymentAdapter(Context context, ArrayList items) {
        super(context, R.layout.sent_payment_history_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored.
        View rowView = inflater.inflate(R.layout.sent_payment_history_item, parent, false);

        PaymentItem paymentItem = (PaymentItem) items.get(i);

        TextView txtNumber = (TextView) rowView.findViewById(R.id.txtNumber);
        TextView txtMoney = (TextView) rowView.findViewById(R.id.txtMoney);
        TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
        TextView txtPaymentBy = (TextView) rowView.findViewById(R.id.txtPaymentBy);
        TextView txtType = (TextView) rowView.findViewById(R.id.txtType);


        // Appending "" turns the int into text. Passing the int itself would make setText treat it
        // as a string resource id.
        txtNumber.setText(paymentItem.getNumber()+"");
        txtMoney.setText(paymentItem.getMoney());
        txtDate.setText(paymentItem.getDate());
        txtPaymentBy.setText(paymentItem.getPaymentBy());

        // getType must not be null. Only "1" and "3" get labels, and any other code leaves txtType
        // with the layout's text.
        if (paymentItem.getType().equals("1")){
            txtType.setText("Prepaid");
        }else if (paymentItem.getType().equals("3")){
            txtType.setText("Return");
        }


        return rowView;
    }
}
