// Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt): the init result.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
