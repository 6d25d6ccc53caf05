// Stand-in for the payment SDK's obfuscated payment controller (com.zenbevio.secure.c.ac), as
// c/n.java and c/o.java use it: it holds the running SMS request (i), the running pay parameter
// request (k), whether an SMS code is needed ("1") or not ("0") (j), and the pay details (g_2) and
// session (l) each request goes with.
package com.zenbevio.secure.c;

public class ac {
    aw i;
    l k;
    String j;
    String g_2;
    String l;
}
