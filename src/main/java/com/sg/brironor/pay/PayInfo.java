/*
 * Holds one pay point as Unity reads it from pay_list.txt: its display name and its price.
 */
package com.sg.brironor.pay;

/**
 * One pay point of pay_list.txt; the price is in fen.
 */
public class PayInfo {
    public final String name;
    public final int price;

    public PayInfo(String name, int price) {
        this.name = name;
        this.price = price;
    }
}
