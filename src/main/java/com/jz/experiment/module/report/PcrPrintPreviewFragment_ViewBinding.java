/*
 * Binds the print-preview fragment's views by id from a source view into its fields, on top of the
 * fields bound by the parent CtFragment_ViewBinding, and clears them again on unbind. The parent
 * constructor runs first, and unbind clears this class's fields before handing over to the
 * parent's unbind.
 */
package com.jz.experiment.module.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.module.analyze.CtFragment_ViewBinding;
import com.jz.experiment.widget.A4PageLayout;
import com.jz.experiment.widget.PrintTailLayout;
import com.jz.experiment.widget.PrintTitleLayout;

public class PcrPrintPreviewFragment_ViewBinding extends CtFragment_ViewBinding {
    private PcrPrintPreviewFragment target;

    @UiThread
    public PcrPrintPreviewFragment_ViewBinding(PcrPrintPreviewFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the named
        // type, so a layout change breaks binding at once rather than leaving a null field.
        target.layout_print_tail = Utils.findRequiredViewAsType(source, R.id.layout_print_tail, "field 'layout_print_tail'", PrintTailLayout.class);
        target.layout_a4 = Utils.findRequiredViewAsType(source, R.id.layout_a4, "field 'layout_a4'", A4PageLayout.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.tv_expe_type = Utils.findRequiredViewAsType(source, R.id.tv_expe_type, "field 'tv_expe_type'", TextView.class);
        target.layout_print_title = Utils.findRequiredViewAsType(source, R.id.layout_print_title, "field 'layout_print_title'", PrintTitleLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.et_hidden = Utils.findRequiredViewAsType(source, R.id.et_hidden, "field 'et_hidden'", EditText.class);
    }

    @Override
    public void unbind() {
        PcrPrintPreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind hit the throw above instead of
        // passing silently.
        this.target = null;

        target.layout_print_tail = null;
        target.layout_a4 = null;
        target.chart = null;
        target.tv_expe_type = null;
        target.layout_print_title = null;
        target.sv = null;
        target.et_hidden = null;

        super.unbind();
    }
}
