/*
 * Carries an authentication error code, meant to match the constants below, and an optional
 * remaining lock time in milliseconds. The three constructors cover the empty, code-only and
 * code-plus-lock cases.
 */
package pl.rennovel.msc.lib.features.core.rest.authentication;

public class JsonResponse {

    /**
     * Codes are plain ints, so any other value passes through unchecked; an instance made with the
     * no-arg constructor has errorCode 0, which equals SERVER_COMMUNICATION_FAILED.
     */
    public static final int SERVER_COMMUNICATION_FAILED = 0;
    public static final int DEVICE_IS_NOT_AUTHORIZED = 1;
    public static final int BAD_CREDENTIALS = 2;
    public static final int DEVICE_BLOCKED = 3;
    public static final int LOGIN_LOCKED = 4;

    /**
     * Error code from authentication response.
     */
    private int errorCode;

    /**
     * Remaining time of locked login.
     */
    private Long lockTimeMs;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Long getLockTimeMs() {
        return lockTimeMs;
    }

    public void setLockTimeMs(Long lockTimeMs) {
        this.lockTimeMs = lockTimeMs;
    }

    public JsonResponse() {
    }

    public JsonResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sets both fields, while the other two constructors leave lockTimeMs null.
     */
    public JsonResponse(int errorCode, Long lockTimeMs) {
        this.errorCode = errorCode;
        this.lockTimeMs = lockTimeMs;
    }
}
