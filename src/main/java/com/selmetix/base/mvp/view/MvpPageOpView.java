package com.selmetix.base.mvp.view;

/**
 * View contract for a page that runs operations on its content.
 */
public interface MvpPageOpView {
}
