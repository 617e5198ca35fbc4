/*
 * IOException subtype for a missing network connection; being an IOException, ErrorParse forwards
 * it unchanged, and RetrofitErrorHandler returns it as is.
 */
package com.hx.hbb.data.common.exception;

import java.io.IOException;

public class NoNetConnectionException extends IOException {
    public NoNetConnectionException() {
        super();
    }

    public NoNetConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public NoNetConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoNetConnectionException(Throwable cause) {
        super(cause);
    }
}
