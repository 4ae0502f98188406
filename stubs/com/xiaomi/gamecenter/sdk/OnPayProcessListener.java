// Stand-in for the Xiaomi game SDK (a billing service, not rebuilt): the payment result.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
