/*
 * DisplayItem implementation with no members; only its type distinguishes it.
 */
package com.selmetix.data.expe.bean;

import com.selmetix.base.adapter.DisplayItem;

public class AddExperiment implements DisplayItem {
}
