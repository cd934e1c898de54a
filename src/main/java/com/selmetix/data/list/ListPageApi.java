/*
 * Declares one call that turns a string parameter map into an observable ListResponse.
 */
package com.selmetix.data.list;

import java.util.Map;

import rx.Observable;

public interface ListPageApi {
    Observable<ListResponse> get(final Map<String, String> paramsMap);
}
