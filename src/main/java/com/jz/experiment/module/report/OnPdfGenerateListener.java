/*
 * Callback reporting a produced PDF's file path on success, or failure.
 */
package com.jz.experiment.module.report;

public interface OnPdfGenerateListener {
    void onGeneratePdfSuccess(String filepath);
    void onGeneratePdfError();
}
