// Stand-in for vivo push UPSRegisterCallback (not served).
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult result);
}
