/*
 * Binds the settings screen's views to fields of a SysSettingActivity and routes clicks on three
 * rows to its onViewClick method, then undoes all of it in unbind. The constructor looks up every
 * id inside one root view, casts each view to the field's type and stores it on the activity. Each
 * lookup throws if the id is missing or the view has another class, so the layout must contain
 * every listed id with the expected widget type. The clickable rows are also kept in private
 * fields so unbind can detach their listeners. Binding runs on the UI thread after the content
 * view exists, and unbind may run only once.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

/**
 * Holds the bound activity and the three clickable rows; a null target is the only marker that the
 * bindings have been cleared.
 */
public class SysSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind, after which a second unbind throws.
     */
    private SysSettingActivity target;
    /**
     * The rl_android_system_setup row; kept only so unbind can remove its click listener.
     */
    private View view7f090226;
    /**
     * The rl_expe_mode_set row, the same view that is also stored on target.rl_expe_mode_set.
     */
    private View view7f09022c;
    /**
     * The rl_crosstalk_correction row, which has no field on the activity, so this is the only
     * reference kept to it.
     */
    private View view7f090229;

    /**
     * Searches the whole window, so it must be called after the activity's layout is set;
     * otherwise the first required lookup finds nothing and throws.
     */
    @UiThread
    public SysSettingActivity_ViewBinding(SysSettingActivity target) {
        // The decor view is the top of the window's view tree, so ids anywhere in the activity's
        // layout are reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
        this.target = target;
        // The quoted text is only used to build the exception message when a lookup fails, naming
        // the field that could not be bound.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.tv_expe_mode = Utils.findRequiredViewAsType(source, R.id.tv_expe_mode, "field 'tv_expe_mode'", TextView.class);
        target.tv_running_total_time = Utils.findRequiredViewAsType(source, R.id.tv_running_total_time, "field 'tv_running_total_time'", TextView.class);
        target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
        target.et_well_format = Utils.findRequiredViewAsType(source, R.id.et_well_format, "field 'et_well_format'", EditText.class);
        target.et_start_cycle = Utils.findRequiredViewAsType(source, R.id.et_start_cycle, "field 'et_start_cycle'", EditText.class);
        target.et_min_ct = Utils.findRequiredViewAsType(source, R.id.et_min_ct, "field 'et_min_ct'", EditText.class);
        target.et_ct_threshold = Utils.findRequiredViewAsType(source, R.id.et_ct_threshold, "field 'et_ct_threshold'", EditText.class);
        target.et_confiTh_threshold = Utils.findRequiredViewAsType(source, R.id.et_confiTh_threshold, "field 'et_confiTh_threshold'", EditText.class);
        target.et_ampEff_threshold = Utils.findRequiredViewAsType(source, R.id.et_ampEff_threshold, "field 'et_ampEff_threshold'", EditText.class);
        target.et_snrTh_threshold = Utils.findRequiredViewAsType(source, R.id.et_snrTh_threshold, "field 'et_snrTh_threshold'", EditText.class);
        target.et_max_integration_time = Utils.findRequiredViewAsType(source, R.id.et_max_integration_time, "field 'et_max_integration_time'", EditText.class);
        target.et_auto_halving_threshold = Utils.findRequiredViewAsType(source, R.id.et_auto_halving_threshold, "field 'et_auto_halving_threshold'", EditText.class);
        target.et_autoInt_target_melting = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_melting, "field 'et_autoInt_target_melting'", EditText.class);
        target.et_autoInt_target_pcr = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_pcr, "field 'et_autoInt_target_pcr'", EditText.class);
        // The four numbered fields in each group (start cycle, ct threshold, ct min, autoInt
        // target pcr) are separate views with separate ids, not an array, so each needs its own
        // line here and in unbind.
        target.et_start_cycle1 = Utils.findRequiredViewAsType(source, R.id.et_start_cycle1, "field 'et_start_cycle1'", EditText.class);
        target.et_start_cycle2 = Utils.findRequiredViewAsType(source, R.id.et_start_cycle2, "field 'et_start_cycle2'", EditText.class);
        target.et_start_cycle3 = Utils.findRequiredViewAsType(source, R.id.et_start_cycle3, "field 'et_start_cycle3'", EditText.class);
        target.et_start_cycle4 = Utils.findRequiredViewAsType(source, R.id.et_start_cycle4, "field 'et_start_cycle4'", EditText.class);
        target.et_ct_threshold1 = Utils.findRequiredViewAsType(source, R.id.et_ct_threshold1, "field 'et_ct_threshold1'", EditText.class);
        target.et_ct_threshold2 = Utils.findRequiredViewAsType(source, R.id.et_ct_threshold2, "field 'et_ct_threshold2'", EditText.class);
        target.et_ct_threshold3 = Utils.findRequiredViewAsType(source, R.id.et_ct_threshold3, "field 'et_ct_threshold3'", EditText.class);
        target.et_ct_threshold4 = Utils.findRequiredViewAsType(source, R.id.et_ct_threshold4, "field 'et_ct_threshold4'", EditText.class);
        target.et_ct_min1 = Utils.findRequiredViewAsType(source, R.id.et_ct_min1, "field 'et_ct_min1'", EditText.class);
        target.et_ct_min2 = Utils.findRequiredViewAsType(source, R.id.et_ct_min2, "field 'et_ct_min2'", EditText.class);
        target.et_ct_min3 = Utils.findRequiredViewAsType(source, R.id.et_ct_min3, "field 'et_ct_min3'", EditText.class);
        target.et_ct_min4 = Utils.findRequiredViewAsType(source, R.id.et_ct_min4, "field 'et_ct_min4'", EditText.class);
        target.et_autoInt_target_pcr1 = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_pcr1, "field 'et_autoInt_target_pcr1'", EditText.class);
        target.et_autoInt_target_pcr2 = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_pcr2, "field 'et_autoInt_target_pcr2'", EditText.class);
        target.et_autoInt_target_pcr3 = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_pcr3, "field 'et_autoInt_target_pcr3'", EditText.class);
        target.et_autoInt_target_pcr4 = Utils.findRequiredViewAsType(source, R.id.et_autoInt_target_pcr4, "field 'et_autoInt_target_pcr4'", EditText.class);
        target.et_lid_default_temp = Utils.findRequiredViewAsType(source, R.id.et_lid_default_temp, "field 'et_lid_default_temp'", EditText.class);
        target.et_max_set_temp = Utils.findRequiredViewAsType(source, R.id.et_max_set_temp, "field 'et_max_set_temp'", EditText.class);
        target.et_min_set_temp = Utils.findRequiredViewAsType(source, R.id.et_min_set_temp, "field 'et_min_set_temp'", EditText.class);
        target.et_heating_rate = Utils.findRequiredViewAsType(source, R.id.et_heating_rate, "field 'et_heating_rate'", EditText.class);
        target.et_cooling_rate = Utils.findRequiredViewAsType(source, R.id.et_cooling_rate, "field 'et_cooling_rate'", EditText.class);
        target.et_lower_limit_of_compensation_interval = Utils.findRequiredViewAsType(source, R.id.et_lower_limit_of_compensation_interval, "field 'et_lower_limit_of_compensation_interval'", EditText.class);
        target.et_upper_limit_of_compensation_interval = Utils.findRequiredViewAsType(source, R.id.et_upper_limit_of_compensation_interval, "field 'et_upper_limit_of_compensation_interval'", EditText.class);
        target.et_temperature_compensation_value = Utils.findRequiredViewAsType(source, R.id.et_temperature_compensation_value, "field 'et_temperature_compensation_value'", EditText.class);
        target.et_circle_time_compensation = Utils.findRequiredViewAsType(source, R.id.et_circle_time_compensation, "field 'et_circle_time_compensation'", EditText.class);
        // Sixteen separate sample fields; adding a seventeenth takes a field on the activity, a
        // lookup line here and a matching null-out in unbind.
        target.et_sample1 = Utils.findRequiredViewAsType(source, R.id.et_sample1, "field 'et_sample1'", EditText.class);
        target.et_sample2 = Utils.findRequiredViewAsType(source, R.id.et_sample2, "field 'et_sample2'", EditText.class);
        target.et_sample3 = Utils.findRequiredViewAsType(source, R.id.et_sample3, "field 'et_sample3'", EditText.class);
        target.et_sample4 = Utils.findRequiredViewAsType(source, R.id.et_sample4, "field 'et_sample4'", EditText.class);
        target.et_sample5 = Utils.findRequiredViewAsType(source, R.id.et_sample5, "field 'et_sample5'", EditText.class);
        target.et_sample6 = Utils.findRequiredViewAsType(source, R.id.et_sample6, "field 'et_sample6'", EditText.class);
        target.et_sample7 = Utils.findRequiredViewAsType(source, R.id.et_sample7, "field 'et_sample7'", EditText.class);
        target.et_sample8 = Utils.findRequiredViewAsType(source, R.id.et_sample8, "field 'et_sample8'", EditText.class);
        target.et_sample9 = Utils.findRequiredViewAsType(source, R.id.et_sample9, "field 'et_sample9'", EditText.class);
        target.et_sample10 = Utils.findRequiredViewAsType(source, R.id.et_sample10, "field 'et_sample10'", EditText.class);
        target.et_sample11 = Utils.findRequiredViewAsType(source, R.id.et_sample11, "field 'et_sample11'", EditText.class);
        target.et_sample12 = Utils.findRequiredViewAsType(source, R.id.et_sample12, "field 'et_sample12'", EditText.class);
        target.et_sample13 = Utils.findRequiredViewAsType(source, R.id.et_sample13, "field 'et_sample13'", EditText.class);
        target.et_sample14 = Utils.findRequiredViewAsType(source, R.id.et_sample14, "field 'et_sample14'", EditText.class);
        target.et_sample15 = Utils.findRequiredViewAsType(source, R.id.et_sample15, "field 'et_sample15'", EditText.class);
        target.et_sample16 = Utils.findRequiredViewAsType(source, R.id.et_sample16, "field 'et_sample16'", EditText.class);
        // The checkbox and switches below are only bound; no listener is attached to them in this
        // constructor.
        target.cb_do_sample_fluorescence_correction = Utils.findRequiredViewAsType(source, R.id.cb_do_sample_fluorescence_correction, "field 'cb_do_sample_fluorescence_correction'", CheckBox.class);
        target.sw_quickly_start = Utils.findRequiredViewAsType(source, R.id.sw_quickly_start, "field 'sw_quickly_start'", Switch.class);
        target.sw_hdr_mode = Utils.findRequiredViewAsType(source, R.id.sw_hdr_mode, "field 'sw_hdr_mode'", Switch.class);
        target.sw_cycle_end_capture = Utils.findRequiredViewAsType(source, R.id.sw_cycle_end_capture, "field 'sw_cycle_end_capture'", Switch.class);
        target.sw_auxiliary_temp_curve = Utils.findRequiredViewAsType(source, R.id.sw_auxiliary_temp_curve, "field 'sw_auxiliary_temp_curve'", Switch.class);
        target.sw_new_expe = Utils.findRequiredViewAsType(source, R.id.sw_new_expe, "field 'sw_new_expe'", Switch.class);
        target.sw_import_template = Utils.findRequiredViewAsType(source, R.id.sw_import_template, "field 'sw_import_template'", Switch.class);
        target.sw_fluorescence_test = Utils.findRequiredViewAsType(source, R.id.sw_fluorescence_test, "field 'sw_fluorescence_test'", Switch.class);
        target.sw_debug = Utils.findRequiredViewAsType(source, R.id.sw_debug, "field 'sw_debug'", Switch.class);
        // Spinners are bound like the other widgets; their adapters and selection handling are not
        // set here.
        target.manufactory_info_sp = Utils.findRequiredViewAsType(source, R.id.manufactory_info_sp, "field 'manufactory_info_sp'", Spinner.class);
        target.software_version_sp = Utils.findRequiredViewAsType(source, R.id.software_version_sp, "field 'software_version_sp'", Spinner.class);
        target.lv_manu_info = Utils.findRequiredViewAsType(source, R.id.lv_manu_info, "field 'lv_manu_info'", LinearLayout.class);
        target.lv_software_info = Utils.findRequiredViewAsType(source, R.id.lv_software_info, "field 'lv_software_info'", LinearLayout.class);
        target.lv_quick_start = Utils.findRequiredViewAsType(source, R.id.lv_quick_start, "field 'lv_quick_start'", LinearLayout.class);
        target.lv_debug_app = Utils.findRequiredViewAsType(source, R.id.lv_debug_app, "field 'lv_debug_app'", LinearLayout.class);
        // This row is both a field and a click target, so it is first found as a plain View and
        // then cast separately; the message names both uses so a failure points at either.
        View view = Utils.findRequiredView(source, R.id.rl_expe_mode_set, "field 'rl_expe_mode_set' and method 'onViewClick'");
        // castView throws if the found view is not a LinearLayout, keeping the same type check as
        // the other field lookups.
        target.rl_expe_mode_set = Utils.castView(view, R.id.rl_expe_mode_set, "field 'rl_expe_mode_set'", LinearLayout.class);
        // Stored before the listener is set so unbind can later reach this exact view to clear its
        // listener.
        this.view7f09022c = view;
        // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until
        // that one has been handled, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three rows call the same onViewClick and pass the view that was clicked, so
                // the handler tells them apart by that view's id.
                target.onViewClick(clickedView);
            }
        });
        target.lv_running_total_time = Utils.findRequiredViewAsType(source, R.id.lv_running_total_time, "field 'lv_running_total_time'", LinearLayout.class);
        target.lv_temp_range = Utils.findRequiredViewAsType(source, R.id.lv_temp_range, "field 'lv_temp_range'", LinearLayout.class);
        target.lv_internal_parameters = Utils.findRequiredViewAsType(source, R.id.lv_internal_parameters, "field 'lv_internal_parameters'", LinearLayout.class);
        target.lv_hdr_mode = Utils.findRequiredViewAsType(source, R.id.lv_hdr_mode, "field 'lv_hdr_mode'", LinearLayout.class);
        target.scroll_to_view = Utils.findRequiredViewAsType(source, R.id.scroll_to_view, "field 'scroll_to_view'", LinearLayout.class);
        // Only a click target with no field on the activity, so no cast is needed and the lookup
        // message mentions just the method.
        view = Utils.findRequiredView(source, R.id.rl_crosstalk_correction, "method 'onViewClick'");
        this.view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Also a click-only row; it shares onViewClick with the other two, so adding a new branch
        // for it belongs in that handler, not here.
        view = Utils.findRequiredView(source, R.id.rl_android_system_setup, "method 'onViewClick'");
        this.view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    /**
     * Annotated with CallSuper, so a subclass that overrides unbind has to call this version or
     * the fields and listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the instance field can be cleared first while the local still
        // reaches the activity's fields.
        SysSettingActivity target = this.target;
        // Unbinding twice is treated as an error rather than ignored, which exposes double
        // teardown in the caller.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field so that, once this method has passed the check, a later call
        // always hits the exception above.
        this.target = null;
        // Every field set in the constructor is nulled here so the activity no longer refers to
        // views of a torn-down layout; any field added to the constructor needs a matching line in
        // this list.
        target.root_view = null;
        target.tv_expe_mode = null;
        target.tv_running_total_time = null;
        target.tv_device_id = null;
        target.et_well_format = null;
        target.et_start_cycle = null;
        target.et_min_ct = null;
        target.et_ct_threshold = null;
        target.et_confiTh_threshold = null;
        target.et_ampEff_threshold = null;
        target.et_snrTh_threshold = null;
        target.et_max_integration_time = null;
        target.et_auto_halving_threshold = null;
        target.et_autoInt_target_melting = null;
        target.et_autoInt_target_pcr = null;
        target.et_start_cycle1 = null;
        target.et_start_cycle2 = null;
        target.et_start_cycle3 = null;
        target.et_start_cycle4 = null;
        target.et_ct_threshold1 = null;
        target.et_ct_threshold2 = null;
        target.et_ct_threshold3 = null;
        target.et_ct_threshold4 = null;
        target.et_ct_min1 = null;
        target.et_ct_min2 = null;
        target.et_ct_min3 = null;
        target.et_ct_min4 = null;
        target.et_autoInt_target_pcr1 = null;
        target.et_autoInt_target_pcr2 = null;
        target.et_autoInt_target_pcr3 = null;
        target.et_autoInt_target_pcr4 = null;
        target.et_lid_default_temp = null;
        target.et_max_set_temp = null;
        target.et_min_set_temp = null;
        target.et_heating_rate = null;
        target.et_cooling_rate = null;
        target.et_lower_limit_of_compensation_interval = null;
        target.et_upper_limit_of_compensation_interval = null;
        target.et_temperature_compensation_value = null;
        target.et_circle_time_compensation = null;
        target.et_sample1 = null;
        target.et_sample2 = null;
        target.et_sample3 = null;
        target.et_sample4 = null;
        target.et_sample5 = null;
        target.et_sample6 = null;
        target.et_sample7 = null;
        target.et_sample8 = null;
        target.et_sample9 = null;
        target.et_sample10 = null;
        target.et_sample11 = null;
        target.et_sample12 = null;
        target.et_sample13 = null;
        target.et_sample14 = null;
        target.et_sample15 = null;
        target.et_sample16 = null;
        target.cb_do_sample_fluorescence_correction = null;
        target.sw_quickly_start = null;
        target.sw_hdr_mode = null;
        target.sw_cycle_end_capture = null;
        target.sw_auxiliary_temp_curve = null;
        target.sw_new_expe = null;
        target.sw_import_template = null;
        target.sw_fluorescence_test = null;
        target.sw_debug = null;
        target.manufactory_info_sp = null;
        target.software_version_sp = null;
        target.lv_manu_info = null;
        target.lv_software_info = null;
        target.lv_quick_start = null;
        target.lv_debug_app = null;
        target.rl_expe_mode_set = null;
        target.lv_running_total_time = null;
        target.lv_temp_range = null;
        target.lv_internal_parameters = null;
        target.lv_hdr_mode = null;
        target.scroll_to_view = null;
        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the activity through them; each row field is nulled right after its listener
        // is cleared.
        this.view7f09022c.setOnClickListener(null);
        this.view7f09022c = null;
        this.view7f090229.setOnClickListener(null);
        this.view7f090229 = null;
        this.view7f090226.setOnClickListener(null);
        this.view7f090226 = null;
    }
}
