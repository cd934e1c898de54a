package com.selmetix.base.response;

/**
 * Base of responses that carry one page of T items.
 */
public class PageResponse<T> extends BaseResponse {
}
