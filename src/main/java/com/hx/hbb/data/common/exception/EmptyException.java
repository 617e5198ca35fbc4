/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.hx.hbb.data.common.exception;

public class EmptyException extends Exception {
}
