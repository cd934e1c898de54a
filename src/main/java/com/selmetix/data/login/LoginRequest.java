/*
 * Empty PageRequest subclass, a separate type with no members of its own.
 */
package com.selmetix.data.login;

import com.selmetix.base.request.PageRequest;

public class LoginRequest extends PageRequest {

}
