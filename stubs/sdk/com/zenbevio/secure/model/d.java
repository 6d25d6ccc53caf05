// Stand-in for the payment SDK's obfuscated order handle (com.zenbevio.secure.model.d), as
// c/n.java and c/o.java use it: a(PayResult) takes the result (kept in result), b() gives the
// request details whose t goes with each request.
package com.zenbevio.secure.model;

public class d {
    public PayResult result;
    private final Details details;

    public d(Details details) {
        this.details = details;
    }

    public void a(PayResult payResult) {
        result = payResult;
    }

    public Details b() {
        return details;
    }

    public static class Details {
        public String t;
    }
}
