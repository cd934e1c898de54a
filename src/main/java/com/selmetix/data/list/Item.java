/*
 * Empty list entry type usable wherever a DisplayItem is expected.
 */
package com.selmetix.data.list;

import com.selmetix.base.adapter.DisplayItem;

public class Item implements DisplayItem {

}
