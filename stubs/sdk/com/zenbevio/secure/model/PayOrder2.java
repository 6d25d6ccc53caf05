// Stand-in for the payment SDK's running payment (com.zenbevio.secure.model.PayOrder2): the order,
// the bind details, and the result the dialogs report to it (kept, readable with getResult()).
package com.zenbevio.secure.model;

public class PayOrder2 {
    private final OrderInfo orderInfo;
    private final BindInfo bindInfo;
    private PayResult result;

    public PayOrder2(OrderInfo orderInfo, BindInfo bindInfo) {
        this.orderInfo = orderInfo;
        this.bindInfo = bindInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public BindInfo getBindInfo() {
        return bindInfo;
    }

    public void onResult(PayResult result) {
        this.result = result;
    }

    /** The result reported last, or null while none was reported. */
    public PayResult getResult() {
        return result;
    }
}
