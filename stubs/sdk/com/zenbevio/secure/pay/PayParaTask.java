// Stand-in for the payment SDK's pay parameter task (com.zenbevio.secure.pay.PayParaTask): the SMS
// dialogs only declare a field of this type (smsType), which nothing sets; no member is used.
package com.zenbevio.secure.pay;

class PayParaTask {
}
