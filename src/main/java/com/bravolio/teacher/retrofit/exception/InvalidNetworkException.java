/*
 * Unchecked exception type with no added fields, constructors or message.
 */
package com.bravolio.teacher.retrofit.exception;

public class InvalidNetworkException extends RuntimeException {

}
