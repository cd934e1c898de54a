package com.selmetix.base.adapter;

/**
 * Marker for items shown in a list.
 */
public interface DisplayItem {
}
