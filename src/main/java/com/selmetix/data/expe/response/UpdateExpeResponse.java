/*
 * Subclass of BaseResponse that adds no fields or methods of its own.
 */
package com.selmetix.data.expe.response;

import com.selmetix.base.response.BaseResponse;

public class UpdateExpeResponse extends BaseResponse {
}
