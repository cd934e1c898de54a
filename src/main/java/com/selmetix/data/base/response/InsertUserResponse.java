/*
 * BaseResponse subtype with no members of its own.
 */
package com.selmetix.data.base.response;

import com.selmetix.base.response.BaseResponse;

public class InsertUserResponse extends BaseResponse {
}
