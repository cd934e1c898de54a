/*
 * Shows the stored instrument settings in editable fields, switches and spinners, and writes them
 * back to the Settings singleton when the title bar's right button is tapped. onCreate copies
 * every value from Settings.getInstance() into the views that ButterKnife binds. One stored string
 * is split on '+' into sixteen sample fields, and a seconds counter is shown as hh:mm:ss. saveData
 * reads the same views back, checks each value against a fixed range, and writes to Settings only
 * when every check passes. Most failures just clear a flag, so several toasts can appear in one
 * attempt, but the compensation and sample fields stop at the first error. Rows on the screen open
 * the experiment-mode, crosstalk-correction and Android system screens, and a result from the
 * experiment-mode screen refreshes the on/off label.
 */
package com.jz.experiment.module.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anitoa.bean.FlashData;
import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.toastlib.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * mTitleBar, getActivity and the setTitle and getStatusBarColor hooks are not declared here, so
 * they come from the BaseActivity hierarchy this class extends.
 */
public class SysSettingActivity extends BaseActivity {
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so each id must exist in
     * activity_sys_setting. No field may be touched before that bind call.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.scroll_to_view)
    LinearLayout scroll_to_view;
    /**
     * The device id and the two spinners are only displayed from Settings; saveData never writes
     * them back.
     */
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.manufactory_info_sp)
    Spinner manufactory_info_sp;
    @BindView(R.id.software_version_sp)
    Spinner software_version_sp;
    /**
     * Single-value analysis fields: start cycle and min Ct must be whole numbers from 3 to 20, and
     * the Ct threshold a number from 0 to 50, both ends inclusive.
     */
    @BindView(R.id.et_start_cycle)
    EditText et_start_cycle;
    @BindView(R.id.et_min_ct)
    EditText et_min_ct;
    @BindView(R.id.et_ct_threshold)
    EditText et_ct_threshold;
    @BindView(R.id.et_max_integration_time)
    EditText et_max_integration_time;
    @BindView(R.id.et_auto_halving_threshold)
    EditText et_auto_halving_threshold;
    /**
     * The switches below carry booleans straight from Settings getters and back to the matching
     * setters in saveData, with no validation.
     */
    @BindView(R.id.sw_import_template)
    Switch sw_import_template;
    @BindView(R.id.et_autoInt_target_pcr)
    EditText et_autoInt_target_pcr;
    @BindView(R.id.sw_new_expe)
    Switch sw_new_expe;
    @BindView(R.id.sw_fluorescence_test)
    Switch sw_fluorescence_test;
    @BindView(R.id.et_autoInt_target_melting)
    EditText et_autoInt_target_melting;

    /**
     * Four per-line start cycles, each held to 3 through 20 on save and stored through
     * setStartCycle1 to setStartCycle4.
     */
    @BindView(R.id.et_start_cycle1)
    EditText et_start_cycle1;
    @BindView(R.id.et_start_cycle2)
    EditText et_start_cycle2;
    @BindView(R.id.et_start_cycle3)
    EditText et_start_cycle3;
    @BindView(R.id.et_start_cycle4)
    EditText et_start_cycle4;

    /**
     * Four threshold lines, parsed as long; saveData only rejects negative values and sets no
     * upper bound.
     */
    @BindView(R.id.et_ct_threshold1)
    EditText et_ct_threshold1;
    @BindView(R.id.et_ct_threshold2)
    EditText et_ct_threshold2;
    @BindView(R.id.et_ct_threshold3)
    EditText et_ct_threshold3;
    @BindView(R.id.et_ct_threshold4)
    EditText et_ct_threshold4;

    /**
     * Four per-line minimum Ct values, each held to 3 through 20 like the single min Ct field.
     */
    @BindView(R.id.et_ct_min1)
    EditText et_ct_min1;
    @BindView(R.id.et_ct_min2)
    EditText et_ct_min2;
    @BindView(R.id.et_ct_min3)
    EditText et_ct_min3;
    @BindView(R.id.et_ct_min4)
    EditText et_ct_min4;

    /**
     * Four per-line PCR targets, each checked on its own against 500 through 8000 inclusive.
     */
    @BindView(R.id.et_autoInt_target_pcr1)
    EditText et_autoInt_target_pcr1;
    @BindView(R.id.et_autoInt_target_pcr2)
    EditText et_autoInt_target_pcr2;
    @BindView(R.id.et_autoInt_target_pcr3)
    EditText et_autoInt_target_pcr3;
    @BindView(R.id.et_autoInt_target_pcr4)
    EditText et_autoInt_target_pcr4;
    /**
     * confiTh, ampEff and snrTh share the 1 through 99 range and the same pair of error strings,
     * so a toast does not say which of the three failed.
     */
    @BindView(R.id.et_confiTh_threshold)
    EditText et_confiTh_threshold;
    @BindView(R.id.et_ampEff_threshold)
    EditText et_ampEff_threshold;
    @BindView(R.id.et_snrTh_threshold)
    EditText et_snrTh_threshold;

    @BindView(R.id.sw_quickly_start)
    Switch sw_quickly_start;
    @BindView(R.id.sw_hdr_mode)
    Switch sw_hdr_mode;
    @BindView(R.id.sw_cycle_end_capture)
    Switch sw_cycle_end_capture;
    @BindView(R.id.sw_debug)
    Switch sw_debug;
    @BindView(R.id.sw_auxiliary_temp_curve)
    Switch sw_auxiliary_temp_curve;
    /**
     * Compensation interval bounds: the lower one must be 0 to 120, and the upper one must be no
     * less than the lower and no more than 120.
     */
    @BindView(R.id.et_lower_limit_of_compensation_interval)
    EditText et_lower_limit_of_compensation_interval;
    @BindView(R.id.et_upper_limit_of_compensation_interval)
    EditText et_upper_limit_of_compensation_interval;
    /**
     * The compensation value is kept within -10 to 10 after rounding to two decimals; the
     * circle-time value only has to parse as an int.
     */
    @BindView(R.id.et_temperature_compensation_value)
    EditText et_temperature_compensation_value;
    @BindView(R.id.et_circle_time_compensation)
    EditText et_circle_time_compensation;
    /**
     * Read-only display of the cumulative run time, formatted as hh:mm:ss in onCreate.
     */
    @BindView(R.id.tv_running_total_time)
    TextView tv_running_total_time;
    @BindView(R.id.et_max_set_temp)
    EditText et_max_set_temp;
    @BindView(R.id.et_min_set_temp)
    EditText et_min_set_temp;
    @BindView(R.id.et_lid_default_temp)
    EditText et_lid_default_temp;
    @BindView(R.id.et_heating_rate)
    EditText et_heating_rate;
    @BindView(R.id.et_cooling_rate)
    EditText et_cooling_rate;
    /**
     * Shows FlashData.Well_FORMAT; saveData does not read this field back.
     */
    @BindView(R.id.et_well_format)
    EditText et_well_format;

    /**
     * The checkbox and the sixteen sample fields map to one boolean and one '+'-joined string in
     * Settings. Each sample value must lie strictly between 0 and 10.
     */
    @BindView(R.id.cb_do_sample_fluorescence_correction)
    CheckBox cb_do_sample_fluorescence_correction;
    @BindView(R.id.et_sample1)
    EditText et_sample1;
    @BindView(R.id.et_sample2)
    EditText et_sample2;
    @BindView(R.id.et_sample3)
    EditText et_sample3;
    @BindView(R.id.et_sample4)
    EditText et_sample4;
    @BindView(R.id.et_sample5)
    EditText et_sample5;
    @BindView(R.id.et_sample6)
    EditText et_sample6;
    @BindView(R.id.et_sample7)
    EditText et_sample7;
    @BindView(R.id.et_sample8)
    EditText et_sample8;
    @BindView(R.id.et_sample9)
    EditText et_sample9;
    @BindView(R.id.et_sample10)
    EditText et_sample10;
    @BindView(R.id.et_sample11)
    EditText et_sample11;
    @BindView(R.id.et_sample12)
    EditText et_sample12;
    @BindView(R.id.et_sample13)
    EditText et_sample13;
    @BindView(R.id.et_sample14)
    EditText et_sample14;
    @BindView(R.id.et_sample15)
    EditText et_sample15;
    @BindView(R.id.et_sample16)
    EditText et_sample16;
    /**
     * tv_expe_mode shows on or off from Settings quick mode; rl_expe_mode_set is the row whose
     * click opens ExpeModeSetActivity.
     */
    @BindView(R.id.tv_expe_mode)
    TextView tv_expe_mode;
    @BindView(R.id.rl_expe_mode_set)
    LinearLayout rl_expe_mode_set;

    @BindView(R.id.lv_manu_info)
    LinearLayout lv_manu_info;
    @BindView(R.id.lv_software_info)
    LinearLayout lv_software_info;

    @BindView(R.id.lv_temp_range)
    LinearLayout lv_temp_range;
    @BindView(R.id.lv_internal_parameters)
    LinearLayout lv_internal_parameters;
    @BindView(R.id.lv_hdr_mode)
    LinearLayout lv_hdr_mode;
    @BindView(R.id.lv_quick_start)
    LinearLayout lv_quick_start;
    @BindView(R.id.lv_debug_app)
    LinearLayout lv_debug_app;
    @BindView(R.id.lv_running_total_time)
    LinearLayout lv_running_total_time;

    /**
     * Adapters over the manufactory and software-version string arrays, built once in onCreate and
     * attached to the two spinners.
     */
    private ArrayAdapter<String> mManufactoryInfoAdapter;
    private ArrayAdapter<String> mSoftwareInfoAdapter;

    @Override
    protected void setTitle() {
         String title = getActivity().getString(R.string.manu_setting);
         mTitleBar.setTitle(title);
         mTitleBar.setRightText(getResources().getString(R.string.save));
         mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
         mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_button));
         // The right title-bar button is the only path into saveData, so nothing on this screen is
         // persisted until it is tapped.
         mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 saveData();
             }
         });
        // This second call replaces the background set a few lines above, so the confirm selector
        // is the one that ends up shown.
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_confirm));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.getInstance().finishActivity in onDestroy, so the App list of activities
        // gains this screen on create and drops it on destroy.
        App.addActivity(this);
        // ADJUST_PAN pans the window so the focused EditText stays visible above the soft keyboard
        // instead of resizing the long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sys_setting);
        // Must run after setContentView, because ButterKnife looks up the ids in the inflated
        // layout; every setText below depends on it.
        ButterKnife.bind(this);
        mManufactoryInfoAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.manufactory_info_arrays));
        mSoftwareInfoAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.software_version_arrays));
        manufactory_info_sp.setAdapter(mManufactoryInfoAdapter);
        software_version_sp.setAdapter(mSoftwareInfoAdapter);
        tv_device_id.setText(Settings.getInstance().getDeviceId());
        // The stored manufactory and software ids are used directly as spinner positions, so they
        // must be valid indexes into the string arrays.
        manufactory_info_sp.setSelection(Settings.getInstance().getManufactoryId());
        software_version_sp.setSelection(Settings.getInstance().getSoftwareVersionId());
        // String.valueOf gives the plain Java form of each value, for example a float 2.5 shows as
        // "2.5" and an int 15 as "15", which is the text saveData later parses back.
        et_start_cycle.setText(String.valueOf(Settings.getInstance().getStartCycle()));
        et_min_ct.setText(String.valueOf(Settings.getInstance().getMinCt()));
        et_ct_threshold.setText(String.valueOf(Settings.getInstance().getCtThreshold()));
        et_confiTh_threshold.setText(String.valueOf(Settings.getInstance().getConfiTh()));
        et_ampEff_threshold.setText(String.valueOf(Settings.getInstance().getAmpEffTh()));
        et_snrTh_threshold.setText(String.valueOf(Settings.getInstance().getSnrTh()));
        et_max_integration_time.setText(String.valueOf(Settings.getInstance().getMaxIntegration()));
        et_auto_halving_threshold.setText(String.valueOf(Settings.getInstance().getAutoHalvingThreshold()));
        et_autoInt_target_melting.setText(String.valueOf(Settings.getInstance().getAutointTargetMelting()));
        et_autoInt_target_pcr.setText(String.valueOf(Settings.getInstance().getAutointTargetPcr()));
        et_start_cycle1.setText(String.valueOf(Settings.getInstance().getStartCycle1()));
        et_start_cycle2.setText(String.valueOf(Settings.getInstance().getStartCycle2()));
        et_start_cycle3.setText(String.valueOf(Settings.getInstance().getStartCycle3()));
        et_start_cycle4.setText(String.valueOf(Settings.getInstance().getStartCycle4()));
        et_ct_threshold1.setText(String.valueOf(Settings.getInstance().getCtThresholdLine1()));
        et_ct_threshold2.setText(String.valueOf(Settings.getInstance().getCtThresholdLine2()));
        et_ct_threshold3.setText(String.valueOf(Settings.getInstance().getCtThresholdLine3()));
        et_ct_threshold4.setText(String.valueOf(Settings.getInstance().getCtThresholdLine4()));
        et_ct_min1.setText(String.valueOf(Settings.getInstance().getMinCt1()));
        et_ct_min2.setText(String.valueOf(Settings.getInstance().getMinCt2()));
        et_ct_min3.setText(String.valueOf(Settings.getInstance().getMinCt3()));
        et_ct_min4.setText(String.valueOf(Settings.getInstance().getMinCt4()));
        et_autoInt_target_pcr1.setText(String.valueOf(Settings.getInstance().getAutoIntTargetPcr1()));
        et_autoInt_target_pcr2.setText(String.valueOf(Settings.getInstance().getAutoIntTargetPcr2()));
        et_autoInt_target_pcr3.setText(String.valueOf(Settings.getInstance().getAutoIntTargetPcr3()));
        et_autoInt_target_pcr4.setText(String.valueOf(Settings.getInstance().getAutoIntTargetPcr4()));
        et_lid_default_temp.setText(String.valueOf(Settings.getInstance().getLidDefaultTemp()));
        et_lower_limit_of_compensation_interval.setText(String.valueOf(Settings.getInstance().getLowerLimitOfCompensationInterval()));
        et_upper_limit_of_compensation_interval.setText(String.valueOf(Settings.getInstance().getUpperLimitOfCompensationInterval()));
        et_temperature_compensation_value.setText(String.valueOf(Settings.getInstance().getTemperatureCompensationValue()));
        et_circle_time_compensation.setText(String.valueOf(Settings.getInstance().getCircleTimeCompensationValue()));
        et_max_set_temp.setText(String.valueOf(Settings.getInstance().getMaxTemp()));
        et_min_set_temp.setText(String.valueOf(Settings.getInstance().getMinTemp()));
        et_heating_rate.setText(String.valueOf(Settings.getInstance().getHeatingRate()));
        et_cooling_rate.setText(String.valueOf(Settings.getInstance().getCoolingRate()));
        // The well format comes from the static FlashData field rather than from Settings.
        et_well_format.setText(String.valueOf(FlashData.Well_FORMAT));
        sw_quickly_start.setChecked(Settings.getInstance().getQuickStart());
        sw_hdr_mode.setChecked(Settings.getInstance().getHDRMode());
        sw_cycle_end_capture.setChecked(Settings.getInstance().getCycleEndCapture());
        sw_debug.setChecked(Settings.getInstance().getDebug());
        sw_auxiliary_temp_curve.setChecked(Settings.getInstance().getAuxiliaryTempCurve());
        sw_new_expe.setChecked(Settings.getInstance().getNewExpeStatus());
        sw_import_template.setChecked(Settings.getInstance().getImportTemplateStatus());
        sw_fluorescence_test.setChecked(Settings.getInstance().getFluorescenceTestStatus());

        // Same on/off logic as onActivityResult, which repeats it when the mode screen returns.
        if (Settings.getInstance().getQuickMode()){
            tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_on));
        }else {
            tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_off));
        }

        // Seconds are split into hours, minutes and seconds, each padded to at least two digits.
        // For 3725 s: 3725/3600 = 1, (3725%3600)/60 = 125/60 = 2, 3725%60 = 5, giving "01:02:05".
        // Hours above 99 simply print more digits.
        long runningTotalTime = Settings.getInstance().getRunningTotalTime();
        //累计运行总时长
        String hour =  new DecimalFormat("00").format(runningTotalTime / 3600);
        String min = new DecimalFormat("00").format((runningTotalTime % 3600) / 60);
        String sec = new DecimalFormat("00").format(runningTotalTime % 60);
        String runningTime = hour+":"+min+":"+sec;
        tv_running_total_time.setText(runningTime);

        // Runs last, after the other fields are filled; it fills the checkbox and the sixteen
        // sample fields.
        initSampleFluorescenceCorrection();
    }

    /**
     * Restores the sample fluorescence correction flag and splits the stored string into the
     * sixteen sample fields.
     */
    private void initSampleFluorescenceCorrection() {
        boolean isSampleFluo = Settings.getInstance().getDoSampleFluorescenceCorrection();
        cb_do_sample_fluorescence_correction.setChecked(isSampleFluo);

        String sampleFluorescence = Settings.getInstance().getSampleFluorescenceCorrection1();
        // The regex "\\+" escapes '+', which is otherwise a quantifier. The stored string must
        // hold at least sixteen '+'-separated parts, matching what saveData builds, e.g.
        // "1+1+...+1" with sixteen values and fifteen separators.
        String[] array = sampleFluorescence.split("\\+");
        et_sample1.setText(array[0]);
        et_sample2.setText(array[1]);
        et_sample3.setText(array[2]);
        et_sample4.setText(array[3]);
        et_sample5.setText(array[4]);
        et_sample6.setText(array[5]);
        et_sample7.setText(array[6]);
        et_sample8.setText(array[7]);
        et_sample9.setText(array[8]);
        et_sample10.setText(array[9]);
        et_sample11.setText(array[10]);
        et_sample12.setText(array[11]);
        et_sample13.setText(array[12]);
        et_sample14.setText(array[13]);
        et_sample15.setText(array[14]);
        et_sample16.setText(array[15]);
    }



    /**
     * One handler for the three clickable rows; only the experiment-mode row expects a result.
     */
    @OnClick({R.id.rl_android_system_setup, R.id.rl_crosstalk_correction,R.id.rl_expe_mode_set})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rl_expe_mode_set:
                Intent expeIntent = new Intent();
                expeIntent.setClass(getActivity(), ExpeModeSetActivity.class);
                // Request code 1 is the one onActivityResult checks before refreshing the mode
                // label.
                startActivityForResult(expeIntent,1);
                break;
            case R.id.rl_crosstalk_correction:
                CrosstalkCorrectionActivity.start(getActivity());
                break;
            case R.id.rl_android_system_setup:
                Intent intent = new Intent(getActivity(), SystemActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates every field in screen order and only then writes all values to Settings. A failed
     * check shows a toast and either clears ok or returns at once.
     */
    private void saveData() {
        // ok collects failures from the checks that do not return early, so the user can see
        // several range errors from one tap.
        boolean ok = true;
        // A decimal field with no digit, such as "." or "-", counts as empty: Float.parseFloat
        // cannot read it. Whole-number fields take at most nine digits (layout), so they parse.
        String startCycleText = et_start_cycle.getText().toString();
        if (startCycleText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.start_cycle_input_error));
            ok = false;
        } else {
            // Bounds are inclusive: 3 and 20 pass, 2 and 21 fail.
            if (Integer.parseInt(startCycleText) < 3 || Integer.parseInt(startCycleText) > 20) {
                ToastUtil.showToast(getActivity(), getString(R.string.start_cycle_range));
                ok = false;
            }
        }

        String ctText = et_min_ct.getText().toString();
        if (ctText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.ct_min_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(ctText) < 3 || Integer.parseInt(ctText) > 20) {
                ToastUtil.showToast(getActivity(), getString(R.string.ct_min_range));
                ok = false;
            }
        }

        String thresholdText = et_ct_threshold.getText().toString();
        if (!thresholdText.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.ct_threshold_input_error));
            ok = false;
        } else {
            // Parsed as float, so values such as 12.5 are allowed; 0 and 50 both pass.
            if (Float.parseFloat(thresholdText) < 0 || Float.parseFloat(thresholdText) > 50) {
                ToastUtil.showToast(getActivity(), getString(R.string.ct_threshold_range));
                ok = false;
            }
        }

        // 野生型起始轮次
        String startCycle1Text = et_start_cycle1.getText().toString();
        String startCycle2Text = et_start_cycle2.getText().toString();
        String startCycle3Text = et_start_cycle3.getText().toString();
        String startCycle4Text = et_start_cycle4.getText().toString();
        // Shared inclusive bounds for the four per-line start cycles; any one value outside 3 to
        // 20 fails the whole group with one toast.
        int minStartCycle = 3;
        int maxStartCycle = 20;
        // One empty field of the four is enough to fail the group, and the toast does not say
        // which field it was.
        if (startCycle1Text.isEmpty() || startCycle2Text.isEmpty() || startCycle3Text.isEmpty() || startCycle4Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.start_cycle_input_error));
            ok = false;
        } else {
            if (Float.parseFloat(startCycle1Text) < minStartCycle || Float.parseFloat(startCycle2Text) < minStartCycle ||
                    Float.parseFloat(startCycle3Text) < minStartCycle || Float.parseFloat(startCycle4Text) < minStartCycle ||
                    Float.parseFloat(startCycle1Text) > maxStartCycle || Float.parseFloat(startCycle2Text) > maxStartCycle ||
                    Float.parseFloat(startCycle3Text) > maxStartCycle || Float.parseFloat(startCycle4Text) > maxStartCycle) {
                ToastUtil.showToast(getActivity(), getString(R.string.start_cycle_range));
                ok = false;
            }
        }

        // 野生型阈值线检测
        String ctThreshold1Text = et_ct_threshold1.getText().toString();
        String ctThreshold2Text = et_ct_threshold2.getText().toString();
        String ctThreshold3Text = et_ct_threshold3.getText().toString();
        String ctThreshold4Text = et_ct_threshold4.getText().toString();

        if (ctThreshold1Text.isEmpty() || ctThreshold2Text.isEmpty() || ctThreshold3Text.isEmpty() || ctThreshold4Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.ct_threshold_input_error));
            ok = false;
        } else {
            // Only a sign check is made here: any non-negative long is accepted.
            if (Long.parseLong(ctThreshold1Text) < 0 || Long.parseLong(ctThreshold2Text) < 0 ||
                    Long.parseLong(ctThreshold3Text) < 0 || Long.parseLong(ctThreshold4Text) < 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.ct_threshold_range_line));
                ok = false;
            }
        }

        // min ct
        String minCt1Text = et_ct_min1.getText().toString();
        String minCt2Text = et_ct_min2.getText().toString();
        String minCt3Text = et_ct_min3.getText().toString();
        String minCt4Text = et_ct_min4.getText().toString();
        if (minCt1Text.isEmpty() || minCt2Text.isEmpty() || minCt3Text.isEmpty() || minCt4Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.ct_min_input_error));
            ok = false;
        } else {
            // Each of the four is held to 3 through 20; a single failure produces one shared
            // toast.
            if (Integer.parseInt(minCt1Text) < 3 || Integer.parseInt(minCt1Text) > 20 ||
                    Integer.parseInt(minCt2Text) < 3 || Integer.parseInt(minCt2Text) > 20 ||
                    Integer.parseInt(minCt3Text) < 3 || Integer.parseInt(minCt3Text) > 20 ||
                    Integer.parseInt(minCt4Text) < 3 || Integer.parseInt(minCt4Text) > 20) {
                ToastUtil.showToast(getActivity(), getString(R.string.ct_min_range));
                ok = false;
            }
        }

        String confiThText = et_confiTh_threshold.getText().toString();
        if (!confiThText.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.false_positive_input_error));
            ok = false;
        } else {
            // Inclusive range 1 to 99, so 1 and 99 pass and 0.5 fails.
            if (Float.parseFloat(confiThText) < 1 || Float.parseFloat(confiThText) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.false_positive_range));
                ok = false;
            }
        }

        String ampEffThText = et_ampEff_threshold.getText().toString();
        if (!ampEffThText.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.false_positive_input_error));
            ok = false;
        } else {
            if (Float.parseFloat(ampEffThText) < 1 || Float.parseFloat(ampEffThText) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.false_positive_range));
                ok = false;
            }
        }

        String snrThText = et_snrTh_threshold.getText().toString();
        if (!snrThText.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.false_positive_input_error));
            ok = false;
        } else {
            if (Float.parseFloat(snrThText) < 1 || Float.parseFloat(snrThText) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.false_positive_range));
                ok = false;
            }
        }

        String maxIntegrationTimeText = et_max_integration_time.getText().toString();
        if (maxIntegrationTimeText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.max_integration_time_input_error));
            ok = false;
        } else {
            // Zero is rejected as well as negatives, so the smallest accepted value is 1.
            if (Integer.parseInt(maxIntegrationTimeText) <= 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.max_integration_time_range));
                ok = false;
            }
        }

        String autoHalvingThresholdText = et_auto_halving_threshold.getText().toString();
        if (autoHalvingThresholdText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.auto_halving_threshold_input_error));
            ok = false;
        } else {
            // Accepted range is 3300 through 10000 inclusive.
            int autoHalvingThreshold = Integer.parseInt(autoHalvingThresholdText);
            if (autoHalvingThreshold < 3300 || autoHalvingThreshold > 10000) {
                ToastUtil.showToast(getActivity(), getString(R.string.auto_halving_threshold_range));
                ok = false;
            }
        }

        String autoIntTargetText = et_autoInt_target_pcr.getText().toString();
        if (autoIntTargetText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            // The general PCR target and the four per-line targets below all use 500 through 8000.
            if (Integer.parseInt(autoIntTargetText) < 500 || Integer.parseInt(autoIntTargetText) > 8000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }

        String autoIntTarget1Text = et_autoInt_target_pcr1.getText().toString();
        if (autoIntTarget1Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(autoIntTarget1Text) < 500 || Integer.parseInt(autoIntTarget1Text) > 8000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }

        String autoIntTarget2Text = et_autoInt_target_pcr2.getText().toString();
        if (autoIntTarget2Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(autoIntTarget2Text) < 500 || Integer.parseInt(autoIntTarget2Text) > 8000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }

        String autoIntTarget3Text = et_autoInt_target_pcr3.getText().toString();
        if (autoIntTarget3Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(autoIntTarget3Text) < 500 || Integer.parseInt(autoIntTarget3Text) > 8000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }

        String autoIntTarget4Text = et_autoInt_target_pcr4.getText().toString();
        if (autoIntTarget4Text.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(autoIntTarget4Text) < 500 || Integer.parseInt(autoIntTarget4Text) > 8000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }

        // From here to the sample values, each failure returns at once instead of clearing ok, so
        // later fields are not checked until this one is corrected.
        String lowerLimitText = "";
        String upperLimitText = "";
        String compensationValueText = "";
        String circleTimeText = "";
        //温度补偿值下限
        lowerLimitText = et_lower_limit_of_compensation_interval.getText().toString();
        if (lowerLimitText.isEmpty()){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_interval_tip));
            return;
        }
        int compensationLowerLimit = Integer.parseInt(lowerLimitText);
        // The lower interval limit must be 0 through 120 inclusive.
        if (compensationLowerLimit < 0 || compensationLowerLimit > 120){
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
            return;
        }
        //温度补偿上限
        upperLimitText = et_upper_limit_of_compensation_interval.getText().toString();
        if (upperLimitText.isEmpty()){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_interval_tip));
            return;
        }
        int compensationUpperLimit = Integer.parseInt(upperLimitText);
        // The upper limit may equal the lower limit but not fall below it; with lower 60, upper 50
        // fails and upper 60 passes. The lower limit text is passed into the error string as its
        // format argument.
        if (compensationUpperLimit < compensationLowerLimit || compensationUpperLimit > 120){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_interval_tip2,lowerLimitText));
            return;
        }
        //温度补偿值
        compensationValueText = et_temperature_compensation_value.getText().toString();
        if (compensationValueText.isEmpty()){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_value_tip));
            return;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and
        // 2.50 becomes "2.5"; the point is always '.', which Float.parseFloat reads.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        float compensationValue = 0;
        // Text that cannot be parsed as a float ends the save here with the value-range toast.
        try{
            compensationValue = Float.parseFloat(compensationValueText);
        }catch (Exception e){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_value_tip1));
            return;
        }
        // Rounding by formatting and reparsing means the range check and the stored value both use
        // the two-decimal figure, e.g. -3.14159 is checked and saved as -3.14.
        compensationValue = Float.parseFloat(df.format(compensationValue));
        if (compensationValue < -10 || compensationValue > 10){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_value_tip1));
            return;
        }
        //补偿圈数
        circleTimeText = et_circle_time_compensation.getText().toString();
        if (circleTimeText.isEmpty()){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_value_tip));
            return;
        }
        int compensationCircleTime = 0;
        // Only parse failure is rejected; any int is accepted as the circle-time compensation.
        try{
            compensationCircleTime = Integer.parseInt(circleTimeText);
        }catch (Exception e){
            ToastUtil.showToast(getActivity(), getString(R.string.compensation_value_tip2));
            return;
        }

        //获取荧光校正值
        List<String> data = new ArrayList<>();
        data.add(et_sample1.getText().toString().trim());
        data.add(et_sample2.getText().toString().trim());
        data.add(et_sample3.getText().toString().trim());
        data.add(et_sample4.getText().toString().trim());
        data.add(et_sample5.getText().toString().trim());
        data.add(et_sample6.getText().toString().trim());
        data.add(et_sample7.getText().toString().trim());
        data.add(et_sample8.getText().toString().trim());
        data.add(et_sample9.getText().toString().trim());
        data.add(et_sample10.getText().toString().trim());
        data.add(et_sample11.getText().toString().trim());
        data.add(et_sample12.getText().toString().trim());
        data.add(et_sample13.getText().toString().trim());
        data.add(et_sample14.getText().toString().trim());
        data.add(et_sample15.getText().toString().trim());
        data.add(et_sample16.getText().toString().trim());

        String sampleFluorescenceValue = "";
        // validate shows its own toast, so an invalid value returns without clearing ok. A '+' is
        // added after every value but the last.
        for (int i = 0; i < data.size(); i++) {
            String value = data.get(i);
            if (!validate(value,0,10)) {
                return;
            }else {
                // For values 1.2, 1.3 and so on, the result is "1.2+1.3+...", with sixteen values
                // and fifteen separators.
                sampleFluorescenceValue += value;
                if (i < data.size() - 1){
                    sampleFluorescenceValue += "+";
                }
            }
        }

        // The melting target has a narrower upper bound than the PCR targets: 500 through 2000.
        String autoIntTargetMeltingText = et_autoInt_target_melting.getText().toString();
        if (autoIntTargetMeltingText.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_input_error));
            ok = false;
        } else {
            if (Integer.parseInt(autoIntTargetMeltingText) < 500 || Integer.parseInt(autoIntTargetMeltingText) > 2000) {
                ToastUtil.showToast(getActivity(), getString(R.string.autoint_target_range));
                ok = false;
            }
        }



        String lidDefaultTemp = et_lid_default_temp.getText().toString();
        if (lidDefaultTemp.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.lid_default_temp_input_error));
            ok = false;
        } else {
            int lidDefaultTempInt = Integer.parseInt(lidDefaultTemp);
            // The lid default temperature must be 50 through 200 inclusive.
            if (lidDefaultTempInt < 50 || lidDefaultTempInt > 200) {
                ToastUtil.showToast(getActivity(), getString(R.string.lid_deault_temp_range_error));
                ok = false;
            }
        }

        String maxTemp = et_max_set_temp.getText().toString();
        if (maxTemp.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.max_temp_input_error));
            ok = false;
        } else {
            int maxTempInt = Integer.parseInt(maxTemp);
            // Max set temperature 50 through 500 and min set temperature 0 through 49 are disjoint
            // ranges, so any accepted minimum is below any accepted maximum.
            if (maxTempInt < 50 || maxTempInt > 500) {
                ToastUtil.showToast(getActivity(), getString(R.string.max_temp_range_error));
                ok = false;
            }
        }

        String minTemp = et_min_set_temp.getText().toString();
        if (minTemp.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.min_temp_input_error));
            ok = false;
        } else {
            int minTempInt = Integer.parseInt(minTemp);
            if (minTempInt < 0 || minTempInt > 49) {
                ToastUtil.showToast(getActivity(), getString(R.string.min_temp_range_error));
                ok = false;
            }
        }

        String heatingRate = et_heating_rate.getText().toString();
        if (!heatingRate.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.heating_rate_input_error));
            ok = false;
        } else {
            float rate = Float.parseFloat(heatingRate);
            // Heating and cooling rates share the 0 through 20 range and the same range error
            // string.
            if (rate < 0 || rate > 20) {
                ToastUtil.showToast(getActivity(), getString(R.string.over_rate_range));
                ok = false;
            }
        }

        String coolingRate = et_cooling_rate.getText().toString();
        if (!coolingRate.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.cooling_rate_input_error));
            ok = false;
        } else {
            float rate = Float.parseFloat(coolingRate);
            if (rate < 0 || rate > 20) {
                ToastUtil.showToast(getActivity(), getString(R.string.over_rate_range));
                ok = false;
            }
        }

        // The single gate for all checks that clear ok; past this point every text field is known
        // to be non-empty and in range.
        if (ok == false) {
            return;
        }

        // Values are parsed again from the same text that was checked, rather than reusing parsed
        // results.
        Settings.getInstance().setStartCycle(Integer.parseInt(startCycleText));
        Settings.getInstance().setMinCt(Integer.parseInt(ctText));
        Settings.getInstance().setCtThreshold(Float.parseFloat(thresholdText));
        //设置野生型轮次
        Settings.getInstance().setStartCycle1(Integer.parseInt(startCycle1Text));
        Settings.getInstance().setStartCycle2(Integer.parseInt(startCycle2Text));
        Settings.getInstance().setStartCycle3(Integer.parseInt(startCycle3Text));
        Settings.getInstance().setStartCycle4(Integer.parseInt(startCycle4Text));
        //设置野生型阈值
        Settings.getInstance().setCtThresholdLine1(Long.parseLong(ctThreshold1Text));
        Settings.getInstance().setCtThresholdLine2(Long.parseLong(ctThreshold2Text));
        Settings.getInstance().setCtThresholdLine3(Long.parseLong(ctThreshold3Text));
        Settings.getInstance().setCtThresholdLine4(Long.parseLong(ctThreshold4Text));
        //设置最小ct值
        Settings.getInstance().setMinCt1(Integer.parseInt(minCt1Text));
        Settings.getInstance().setMinCt2(Integer.parseInt(minCt2Text));
        Settings.getInstance().setMinCt3(Integer.parseInt(minCt3Text));
        Settings.getInstance().setMinCt4(Integer.parseInt(minCt4Text));
        //设置目标积分pcr值
        Settings.getInstance().setAutoIntTargetPcr1(Integer.parseInt(autoIntTarget1Text));
        Settings.getInstance().setAutoIntTargetPcr2(Integer.parseInt(autoIntTarget2Text));
        Settings.getInstance().setAutoIntTargetPcr3(Integer.parseInt(autoIntTarget3Text));
        Settings.getInstance().setAutoIntTargetPcr4(Integer.parseInt(autoIntTarget4Text));

        Settings.getInstance().setConfiTh(Float.parseFloat(confiThText));
        Settings.getInstance().setLowerLimitOfCompensationInterval(compensationLowerLimit);
        Settings.getInstance().setUpperLimitOfCompensationInterval(compensationUpperLimit);
        // Stores the two-decimal rounded value, not the raw text.
        Settings.getInstance().setTemperatureCompensationValue(compensationValue);
        Settings.getInstance().setCircleTimeCompensationValue(compensationCircleTime);
        Settings.getInstance().setAmpEffTh(Float.parseFloat(ampEffThText));
        Settings.getInstance().setSnrTh(Float.parseFloat(snrThText));

        Settings.getInstance().setMaxIntegration(Integer.parseInt(maxIntegrationTimeText));
        Settings.getInstance().setAutoHalvingThreshold(Integer.parseInt(autoHalvingThresholdText));

        Settings.getInstance().setAutointTargetPcr(Integer.parseInt(autoIntTargetText));
        Settings.getInstance().setAutointTargetMelting(Integer.parseInt(autoIntTargetMeltingText));
        // Switch states are written as they stand; they had no checks above.
        Settings.getInstance().setQuickStart(sw_quickly_start.isChecked());
        Settings.getInstance().setHDRMode(sw_hdr_mode.isChecked());
        Settings.getInstance().setCycleEndCapture(sw_cycle_end_capture.isChecked());
        Settings.getInstance().setAuxiliaryTempCurve(sw_auxiliary_temp_curve.isChecked());
        Settings.getInstance().setNewExpeStatus(sw_new_expe.isChecked());
        Settings.getInstance().setImportTemplateStatus(sw_import_template.isChecked());
        Settings.getInstance().setFluorescenceTestStatus(sw_fluorescence_test.isChecked());
        Settings.getInstance().setDebug(sw_debug.isChecked());
        Settings.getInstance().setLidDefaultTemp(Integer.parseInt(lidDefaultTemp));
        Settings.getInstance().setMinTemp(Integer.parseInt(minTemp));
        Settings.getInstance().setMaxTemp(Integer.parseInt(maxTemp));
        Settings.getInstance().setCoolingRate(Float.parseFloat(coolingRate));
        Settings.getInstance().setHeatingRate(Float.parseFloat(heatingRate));

        // The flag and the joined sample string are stored together, so they stay in step.
        Settings.getInstance().setDoSampleFluorescenceCorrection(cb_do_sample_fluorescence_correction.isChecked());
        Settings.getInstance().setSampleFluorescenceCorrection1(sampleFluorescenceValue);

        // The success toast shows only after every setter above has run.
        ToastUtil.showToast(getActivity(), getString(R.string.setting_save_success));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the mode label only when the mode screen, started with request code 1,
        // finishes with RESULT_OK; other results leave the label as it was.
        if (requestCode == 1 && resultCode == RESULT_OK){
            if (Settings.getInstance().getQuickMode()){
                tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_on));
            }else {
                tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_off));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the App activity list that onCreate added it to.
        App.getInstance().finishActivity(getActivity());
    }

    /**
     * Opens this screen through Navigator with no extra data.
     */
    public static void start(Context context) {
        Navigator.navigate(context, SysSettingActivity.class);
    }

    /**
     * Opens this screen through Navigator and hands it the given HistoryExperiment.
     */
    public static void start(Context context, HistoryExperiment historyExperiment) {
        Navigator.navigate(context, SysSettingActivity.class, historyExperiment);
    }

    @Override
    public int getStatusBarColor() {
        // White status bar for this screen, supplied through the BaseActivity hook.
        return Color.WHITE;
    }

    /**
     * Checks one sample fluorescence value and shows its own toast on failure. Empty text, text
     * that does not parse and values outside the open range from min to max all return false.
     */
    private boolean validate(String text,int min,int max) {
        if (text.isEmpty()) {
            ToastUtil.showToast(getActivity(), "荧光补偿值不能为空");
            return false;
        }
        try{
            float value = Float.parseFloat(text);
            // Both bounds are exclusive: with min 0 and max 10, 0 and 10 fail while 0.01 and 9.99
            // pass, even though the toast shows the range as "0-10".
            if (value <= min || value >= max){
                ToastUtil.showToast(getActivity(), "荧光补偿值范围为"+min+"-"+max);
                return false;
            }
        }catch (Exception e){
            ToastUtil.showToast(getActivity(), "荧光补偿值范围为"+min+"-"+max);
            return false;
        }
        return true;
    }

}
