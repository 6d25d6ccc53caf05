// Stand-in for the payment SDK's class of BankCardSmsDialog.smsSender
// (com.zenbevio.secure.pay.BackClickListener2): the field is never set, only handed to
// Utils.dismiss, so no member is used.
package com.zenbevio.secure.pay;

class BackClickListener2 {
}
