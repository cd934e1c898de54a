/*
 * Combines the page-loading and page-operation view interfaces without declaring any methods of
 * its own.
 */
package com.jz.experiment.module.expe.mvp;

import com.selmetix.base.mvp.view.MvpPageLoadingView;
import com.selmetix.base.mvp.view.MvpPageOpView;

public interface HistoryExperimentsView extends MvpPageLoadingView, MvpPageOpView {
}
