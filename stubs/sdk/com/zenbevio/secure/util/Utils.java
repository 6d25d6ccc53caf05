// Stand-in for the payment SDK's helpers (com.zenbevio.secure.util.Utils): its texts and images,
// toasts, and the formatting of phone and card numbers for the SMS dialogs.
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;

public class Utils {

    /** The SDK's number of its close image. */
    private static final int CLOSE_IMAGE = 300114;

    /** The SDK's text of the given name; the name itself when the SDK has no such text. */
    public static String getString(Context context, String name) {
        if ("ll_googds_info".equals(name)) {
            return "支付金额：%1$s　商品：%2$s";
        }
        if ("ll_title".equals(name)) {
            return "银行卡支付";
        }
        return name;
    }

    /** The drawable resource of the given name, 0 when there is none. */
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The SDK's image of the given number as a drawable resource, 0 when there is none. */
    public static int getDrawable(Context context, int key) {
        if (key == CLOSE_IMAGE) {
            return android.R.drawable.ic_menu_close_clear_cancel;
        }
        return 0;
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** The card as it goes with a request of the payment; the stand-in sends it as it is. */
    public static BankCard prepareCard(BankCard card, PayOrder2 payOrder) {
        return card;
    }

    /** Phones of 11 or more characters get their middle four masked: 138****5678. */
    public static String formatPhone(String phone) {
        if (phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /** Only the last four digits are shown: ****5678. */
    public static String formatCardNo(String cardNo) {
        if (cardNo.length() >= 4) {
            return "****" + cardNo.substring(cardNo.length() - 4);
        }
        return cardNo;
    }

    /** Dismisses the given dialog when it is one and showing; anything else is left alone. */
    public static void dismiss(Object dialog) {
        if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
            ((Dialog) dialog).dismiss();
        }
    }
}
