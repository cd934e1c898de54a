package com.selmetix.base.mvp.view;

/**
 * View contract for a page that loads its content.
 */
public interface MvpPageLoadingView {
}
