/*
 * Checked exception carrying an optional message and cause, with constructors matching those of
 * Exception.
 */
package com.hx.hbb.data.common.exception;

public class UnRecognizeException extends Exception {
    public UnRecognizeException() {
        super();
    }

    public UnRecognizeException(String detailMessage) {
        super(detailMessage);
    }

    public UnRecognizeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnRecognizeException(Throwable cause) {
        super(cause);
    }
}
