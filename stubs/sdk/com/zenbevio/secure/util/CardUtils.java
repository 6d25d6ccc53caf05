// Stand-in for the payment SDK's card checks (com.zenbevio.secure.util.CardUtils): which bound
// cards can pay an order.
package com.zenbevio.secure.util;

import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BindInfo;

public class CardUtils {

    /** A card without a number cannot pay. */
    public static boolean isUnavailable(BankCard card) {
        return TextUtils.isEmpty(card.cardNo);
    }

    /** Whether the order rules the card out; the stand-in's orders rule out no card. */
    public static boolean isExcluded(BindInfo bindInfo, BankCard card) {
        return false;
    }
}
