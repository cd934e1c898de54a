/*
 * Uses PageResponse as a raw type, so no element type is bound.
 */
package com.selmetix.data.login;

import com.selmetix.base.response.PageResponse;

public class LoginResponse extends PageResponse {
}
