// Stand-in for the payment SDK's texts (com.zenbevio.secure.layout.Strings): the SDK's own texts of
// its SMS dialogs, written plainly.
package com.zenbevio.secure.layout;

public final class Strings {
    public static final String CARD_LABEL_DEFAULT = "储蓄卡";
    public static final String CARD_LABEL_TYPE_1 = "信用卡";
    /** Bank name, card label, last four digits. */
    public static final String CARD_INFO_FORMAT = "%s %s（尾号%s）";
    public static final String CARD_CHANGE = "更换";
    public static final String CARD_SELECT_TITLE = "选择银行卡";
    public static final String BANK_CARD_CONFIRM = "确认支付";
    public static final String SMS_TITLE = "短信验证";
    public static final String SMS_SEND = "获取验证码";
    /** Seconds left before a code can be sent again. */
    public static final String SMS_COUNTDOWN_FORMAT = "%d秒后重发";
    /** Card number, amount. */
    public static final String SMS_INPUT_HINT_FORMAT = "卡号%s 支付%s元的验证码";
    /** Masked phone number. */
    public static final String PHONE_HINT_FORMAT = "验证码将发送至手机%s";
    public static final String SMS_CODE_EMPTY = "请输入短信验证码";
    public static final String VERIFY_PROGRESS = "正在验证，请稍候…";
    public static final String CANCEL = "取消";
    public static final String CONFIRM = "确定";
    public static final String PAY_FAILURE_TITLE = "支付失败";
    public static final String CLOSE = "关闭";
}
