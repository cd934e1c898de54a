/*
 * Empty subclass of PageRequest that adds no fields or behavior.
 */
package com.selmetix.data.list;

import com.selmetix.base.request.PageRequest;

public class ListRequest extends PageRequest {
}
