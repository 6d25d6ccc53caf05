// Stand-in for the payment SDK's bound bank card (com.zenbevio.secure.model.BankCard): the fields
// the SMS dialogs read.
package com.zenbevio.secure.model;

public class BankCard {
    public String cardId;
    public String cardNo;
    public String cardType;
    public String bankName;
    public String phone;
    public String status;
}
