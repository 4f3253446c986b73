// Stand-in for vivo push UPSTurnCallback (not served).
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
