// Stand-in for the Xiaomi game SDK (not rebuilt): the player's answer to the exit dialog.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
