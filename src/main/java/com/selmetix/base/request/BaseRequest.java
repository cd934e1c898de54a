package com.selmetix.base.request;

/**
 * Base of the data layer's requests.
 */
public class BaseRequest {
}
