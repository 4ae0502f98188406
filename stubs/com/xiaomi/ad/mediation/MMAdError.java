// Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt): a failed ad request.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;
}
