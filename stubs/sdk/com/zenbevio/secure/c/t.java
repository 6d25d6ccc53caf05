// Stand-in for the payment SDK's obfuscated listener (com.zenbevio.secure.c.t) of a pay parameter
// request (l): a() when an SMS code is needed, b() when not.
package com.zenbevio.secure.c;

interface t {
    void a();

    void b();
}
