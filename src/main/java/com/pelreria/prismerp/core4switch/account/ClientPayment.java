/*
 * Serializable holder for one payment row, stored as five strings that ClientPaymentAdapter reads
 * to fill a list item. Values are kept as given, with no parsing or checks, so any field may be
 * null.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class ClientPayment implements Serializable {
    String nr, date, amount, type, paymentBy;

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getPaymentBy() {
        return paymentBy;
    }

    public void setPaymentBy(String paymentBy) {
        this.paymentBy = paymentBy;
    }
}
