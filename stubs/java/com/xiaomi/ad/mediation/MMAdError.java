package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad-mediation SDK's error: a code and a message. */
public class MMAdError {
    /** The stand-in's only load error: a loader was given no position id. */
    public static final int ERROR_NO_POSITION_ID = -300;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "");
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The load error for an empty position id, or null when the id can load an ad. */
    public static MMAdError forPosId(String posId) {
        return posId == null || posId.isEmpty() ? new MMAdError(ERROR_NO_POSITION_ID, "empty position id") : null;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
