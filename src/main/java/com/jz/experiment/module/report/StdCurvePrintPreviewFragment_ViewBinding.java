/*
 * Binds the standard-curve print-preview fragment's chart, text, list, scroll and layout views by
 * id into its fields and releases them on unbind. It stands alone as an Unbinder rather than
 * extending another binding, and unbind may be called only once per binding.
 */
package com.jz.experiment.module.report;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.jz.experiment.R;
import com.jz.experiment.widget.A4PageLayout;
import com.jz.experiment.widget.PrintTailLayout;

public class StdCurvePrintPreviewFragment_ViewBinding implements Unbinder {
    private StdCurvePrintPreviewFragment target;

    @UiThread
    public StdCurvePrintPreviewFragment_ViewBinding(StdCurvePrintPreviewFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, so a
        // layout lacking any of these eleven views fails during construction.
        target.chart_std = Utils.findRequiredViewAsType(source, R.id.chart_std, "field 'chart_std'", CombinedChart.class);
        target.tv_equation = Utils.findRequiredViewAsType(source, R.id.tv_equation, "field 'tv_equation'", TextView.class);
        target.tv_r2 = Utils.findRequiredViewAsType(source, R.id.tv_r2, "field 'tv_r2'", TextView.class);
        target.lv_standard = Utils.findRequiredViewAsType(source, R.id.lv_standard, "field 'lv_standard'", ListView.class);
        target.lv_unknow = Utils.findRequiredViewAsType(source, R.id.lv_unknow, "field 'lv_unknow'", ListView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.layout_a4 = Utils.findRequiredViewAsType(source, R.id.layout_a4, "field 'layout_a4'", A4PageLayout.class);
        // Bound with findRequiredView, so only presence is checked and the field takes a plain
        // View with no cast.
        target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
        target.layout_print_tail = Utils.findRequiredViewAsType(source, R.id.layout_print_tail, "field 'layout_print_tail'", PrintTailLayout.class);
        target.tv_y_desc = Utils.findRequiredViewAsType(source, R.id.tv_y_desc, "field 'tv_y_desc'", TextView.class);
        target.tv_x_desc = Utils.findRequiredViewAsType(source, R.id.tv_x_desc, "field 'tv_x_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StdCurvePrintPreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the throw above, and drops this
        // binding's reference to the fragment.
        this.target = null;

        // Nulling the fields releases the fragment's references to the bound views.
        target.chart_std = null;
        target.tv_equation = null;
        target.tv_r2 = null;
        target.lv_standard = null;
        target.lv_unknow = null;
        target.sv = null;
        target.layout_a4 = null;
        target.view_placeholder = null;
        target.layout_print_tail = null;
        target.tv_y_desc = null;
        target.tv_x_desc = null;
    }
}
