/*
 * Collects the string keys under which values are passed and stored by other code. Each field is
 * public static and not final, so its value can be reassigned at run time and any reader sees the
 * change. A key's text, not its field name, is what must match between the code that writes a
 * value and the code that reads it, so renaming a field is harmless but editing its string breaks
 * that pairing.
 */
package com.torretor.torretor.util;

public final class ExtraKeys {
		
	    public static String choiceBankKey = "choice_bank";
	    //注册手机号
	    public static String registerPhoneKey = "register_phone";
	    //消息
	    public static String messageKey = "message";
	    //金额个数
	    public static String moneyCountKey = "money_count";
	    //金额数值
	    public static String moneyAmountKey = "money_amount";
	    //是否已设置支付密码
	    public static String hasPayPasswordKey = "hasPayPasswrod";
	    //是否已经实名
	    public static String hasRealNameKey = "hasRealName";
	    public static String hasAccountKey = "hasAccount";
	    
	    /**
	     * The stored text joins two names with underscores, unlike the plain field name.
	     */
	    public static String productIdDescIdKey = "productId_desc_id";
	    public static String proIdKey = "pro_id";
	    
	    public static String proDetailKey = "pro_detail";
	    public static String productChannelIdKey = "product_channel_id";
	    public static String isChooseCardKey = "is_choose_card";
	    public static String isChooseCardNewKey = "is_choose_card_new";
	    public static String isPayKey = "is_pay";
	    public static String payPasswordKey = "pay_password";
	    
	    public static String webviewTitleKey = "webview_title";
	    public static String webviewTypeKey = "webview_type";
	    public static String webviewUrlKey = "webview_url";
	    
	    /**
	     * Same text as the preferences file name that UserPrefs opens, but the two are separate
	     * literals.
	     */
	    public static String userInfoKey = "user_info";
	    
	    public static String webviewContentKey = "webview_content";
	    
	    
	    public static String phoneNumKey = "phone_num";
	    
	    public static String findPwdBackCodeKey = "find_pwd_back_code";
	    
	    public static String transationRecorderItemKey = "transation_recorder_item";
	    
	    public static String forgetLoginCodeKey = "forget_login_code";
	    public static String forgetLoginPhoneKey = "forget_login_phone";
	    /**
	     * Follows the same lower-case snake_case pattern as most keys here.
	     */
	    public static String loginTimeOutKey = "login_time_out";
	    
	    public static String chooseListKey = "choose_list";
	    public static String chooseResultKey = "choose_result";
	    
	    public static String proNameKey = "pro_name";
	    
	    public static String isChangePayPwdKey = "is_change_pay_pwd";
	    
	    public static String isGoToSetPatternPwdKey = "is_go_to_set_pattern_pwd";
	    
	    public static String customerWebViewUrlKey = "customer_web_view_url";
	    
	    public static String redPackgeWebViewUrlKey = "red_packge_web_view_url";
	    
	    public static String ticketNameKey = "ticket_name";
	    
	    /**
	     * Key text is case sensitive, so the capital C in "ticket_Code" must be kept by every
	     * reader and writer.
	     */
	    public static String ticketCodeKey = "ticket_Code";
}
