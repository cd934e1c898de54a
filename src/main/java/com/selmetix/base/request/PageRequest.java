package com.selmetix.base.request;

/**
 * Base of requests for one page of a list.
 */
public class PageRequest extends BaseRequest {
}
