/*
 * Empty subtype of CallbackBaseResponse that inherits only code and msg.
 */
package com.lorlaro.health.base;

public class BaseResponse extends CallbackBaseResponse {
}
