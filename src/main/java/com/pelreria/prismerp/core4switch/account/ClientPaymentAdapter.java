/*
 * Binds a list of ClientPayment objects to rows of client_payment_list_item, one text view per
 * field.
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

public class ClientPaymentAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * The same list handed to the superclass, so getCount and getView read what the adapter holds.
     * Every element must be a ClientPayment, or the casts in getView throw ClassCastException.
     */
    private final ArrayList items;

    public ClientPaymentAdapter(Context context, ArrayList items) {
        super(context, R.layout.client_payment_list_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so an id names whatever item currently sits at that
        // index.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's defaults.
        View rowView = inflater.inflate(R.layout.client_payment_list_item, parent, false);
        TextView txtNR = (TextView) rowView.findViewById(R.id.txtNR);
        TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
        TextView txtAmount = (TextView) rowView.findViewById(R.id.txtAmount);
        TextView txtType = (TextView) rowView.findViewById(R.id.txtType);
        TextView txtPaymentBy = (TextView) rowView.findViewById(R.id.txtPaymentBy);



        txtNR.setText(((ClientPayment)items.get(i)).getNr());
        txtDate.setText(((ClientPayment)items.get(i)).getDate());
        txtAmount.setText(((ClientPayment)items.get(i)).getAmount());
        txtType.setText(((ClientPayment)items.get(i)).getType());
        txtPaymentBy.setText(((ClientPayment) items.get(i)).getPaymentBy());

        return rowView;
    }
}
