/*
 * Serializable holder for one sent-payment row, read by SentPaymentAdapter. number defaults to 0
 * if never set, and the four strings stay null until set. type must be set before the adapter
 * draws the row.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class PaymentItem implements Serializable {
    int number;
    String date, money, paymentBy, type;

    public PaymentItem() {
        super();
    }

    public String getMoney() {
        return money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setPaymentBy(String paymentBy) {
        this.paymentBy = paymentBy;
    }

    public String getPaymentBy() {
        return paymentBy;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
