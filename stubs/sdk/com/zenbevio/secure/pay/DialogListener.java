// Stand-in for the payment SDK's dialog listener type (com.zenbevio.secure.pay.DialogListener):
// BankCardSmsDialog keeps one (cancelListener) but calls nothing on it.
package com.zenbevio.secure.pay;

interface DialogListener {
}
