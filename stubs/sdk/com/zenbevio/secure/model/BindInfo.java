// Stand-in for the payment SDK's bind details (PayOrder2.getBindInfo()): the user's bound cards and
// the order number the SMS dialogs send with their requests.
package com.zenbevio.secure.model;

import java.util.ArrayList;
import java.util.List;

public class BindInfo {
    public String orderNo;
    public List<BankCard> cards = new ArrayList<BankCard>();
}
