// Stand-in for the payment SDK's view ids (com.zenbevio.secure.layout.Ids): the ids of the views in
// BankCardSmsLayout and SmsLayout, built in code.
package com.zenbevio.secure.layout;

public final class Ids {
    public static final int GOODS_INFO = 1001;
    public static final int CARD_SELECT = 1002;
    public static final int CARD_INFO = 1003;
    public static final int SMS_INPUT = 1004;
    public static final int SMS_BUTTON = 1005;
    public static final int SMS_HINT = 1006;
}
