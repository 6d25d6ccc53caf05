// Stand-in for the payment SDK's order details (PayOrder2.getOrderInfo()): what the SMS dialogs
// show of the order.
package com.zenbevio.secure.model;

public class OrderInfo {
    public String amount;
    public String goodsName;
}
