/*
 * BaseRequest subtype that adds no fields or behaviour.
 */
package com.selmetix.data.expe;

import com.selmetix.base.request.BaseRequest;

public class HistoryExperimentsRequest extends BaseRequest {
}
