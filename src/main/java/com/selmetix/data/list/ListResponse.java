/*
 * Binds PageResponse to Item elements and adds nothing beyond that.
 */
package com.selmetix.data.list;

import com.selmetix.base.response.PageResponse;

public class ListResponse extends PageResponse<Item> {

}
