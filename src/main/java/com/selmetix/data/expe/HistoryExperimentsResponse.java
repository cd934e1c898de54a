/*
 * BaseResponse subtype that adds no fields or behaviour.
 */
package com.selmetix.data.expe;

import com.selmetix.base.response.BaseResponse;

public class HistoryExperimentsResponse extends BaseResponse {
}
