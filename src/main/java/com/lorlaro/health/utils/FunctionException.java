package com.lorlaro.health.utils;

/**
 * Thrown by Functions when no function is registered under the name that is invoked.
 */
public class FunctionException extends Exception {

    public FunctionException(String message) {
        super(message);
    }
}
