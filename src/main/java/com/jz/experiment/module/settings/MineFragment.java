/*
 * Shows the "mine" settings page: it reflects the quick-mode state, reveals admin-only rows for
 * the user named admin, and sends each row tap to a screen, a system settings panel or logout. The
 * system-settings row asks for a password in a dialog and records in Settings whether it matched.
 * It then shows a loading dialog and goes through onToSysSettingsEvent to doNextByStatus, which
 * opens SysSettingActivity once trim data is available from a file or flash, and otherwise reads
 * it first with FlashTrimReader. readLid turns the instrument's lid and adaptor status reply into
 * one of the CODE_* values that doNextByStatus handles. mAnitoa is fetched on a background thread
 * shortly after the view is created, and mCommunicationService is taken from it on first use.
 */
package com.jz.experiment.module.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anitoa.Anitoa;
import com.anitoa.bean.FlashData;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.service.CommunicationService;
import com.anitoa.util.ThreadUtil;
import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.module.expe.event.ToSysSettingsEvent;
import com.jz.experiment.module.login.LoginActivity;
import com.jz.experiment.module.settings.event.LogoutEvent;
import com.jz.experiment.util.AppDialogHelper;
import com.jz.experiment.util.CommonUtils;
import com.jz.experiment.util.FlashTrimReader;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.StatusChecker;
import com.selmetix.base.dialog.AlertDialogUtil;
import com.selmetix.base.dialog.LoadingDialogHelper;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.base.utils.ActivityUtil;
import com.selmetix.toastlib.ToastUtil;
import com.selmetix.view.TitleBar;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    /**
     * Channel to the instrument, taken from mAnitoa on the first system-settings request and then
     * reused; readLid and FlashTrimReader both send commands through it.
     */
    private CommunicationService mCommunicationService;
    /**
     * Cleared on each path that ends the system-settings flow: opening the screen, a lid or
     * adaptor error, or a successful flash read.
     */
    private boolean mReadingLid;
    private Anitoa mAnitoa;

    /**
     * Result codes emitted by readLid and dispatched by doNextByStatus; CODE_NOT_CONECTED is
     * negative, so it never collides with the status-derived codes 0 to 2.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_LID_ERROR = 1;
    public static final int CODE_ADAPTOR_ERROR = 2;
    public static final int CODE_NOT_CONECTED = -1;
    TitleBar mTitleBar;
    @BindView(R.id.rl_user_manage)
    LinearLayout rl_user_manage;
    @BindView(R.id.rl_sys_setting)
    LinearLayout rl_sys_setting;
    @BindView(R.id.rl_about_software)
    LinearLayout rl_about_software;
    @BindView(R.id.rl_upload_config)
    LinearLayout rl_upload_config;
    @BindView(R.id.tv_expe_mode)
    TextView tv_expe_mode;
    @BindView(R.id.rl_expe_mode_set)
    LinearLayout rl_expe_mode_set;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTitleBar = view.findViewById(R.id.title_bar);
        // The label shows on or off from the persisted quick-mode flag; onActivityResult repeats
        // this after the mode screen returns.
        if(Settings.getInstance().getQuickMode()){
            tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_on));
        }else{
            tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_off));
        }
        // Only the user named exactly "admin" gets these four rows made visible; for anyone else
        // they keep the visibility the layout declares.
        if(Settings.getInstance().getUserName().equals("admin")){
            rl_upload_config.setVisibility(View.VISIBLE);
            rl_user_manage.setVisibility(View.VISIBLE);
            rl_sys_setting.setVisibility(View.VISIBLE);
            rl_about_software.setVisibility(View.VISIBLE);
        }
        initTitleBar();
        // Fetches the Anitoa singleton on an io-scheduler thread 300 ms after the view is created;
        // onToSysSettingsEvent reads mAnitoa, so it depends on this task having run.
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mAnitoa = Anitoa.getInstance(getActivity());
                    }
                });
    }

    private void initTitleBar() {
        mTitleBar.setTextColor(Color.BLACK);
        mTitleBar.setLeftVisibility(View.GONE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        String title = getString(R.string.title_mine);
        mTitleBar.setTitle(title);
    }

    @OnClick({R.id.rl_user_manage, R.id.tv_logout, R.id.rl_setting_wifi, R.id.rl_setting_date_time,
            R.id.rl_setting_languages, R.id.rl_edit_pwd,R.id.rl_sys_setting, R.id.rl_upload_config,
            R.id.rl_expe_mode_set, R.id.rl_about_software})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_manage:
                UserManageActivity.start(getActivity());
                break;
            case R.id.rl_setting_date_time:
                startSetting("android.settings.DATE_SETTINGS");
                break;
            case R.id.rl_setting_languages:
                startSetting("android.settings.LOCALE_SETTINGS");
                break;
            case R.id.rl_setting_wifi:
                startSetting("android.settings.WIFI_SETTINGS");
                break;
            case R.id.rl_edit_pwd:
                EditPwdActivity.start(getActivity());
                break;
            case R.id.rl_sys_setting:
                showSysPwdDialog(getActivity());
                break;
            case R.id.rl_upload_config:
                UploadConfigActivity.start(getActivity());
                break;
            case R.id.rl_expe_mode_set:
                Intent intent = new Intent();
                intent.setClass(getActivity(),ExpeModeSetActivity.class);
                // Request code 1 is the value onActivityResult checks before refreshing the
                // quick-mode label.
                startActivityForResult(intent,1);
                break;
            case R.id.rl_about_software:
                SoftwareVersionActivity.start(getContext());
                break;
            case R.id.tv_logout:
                String logOutMsg = getString(R.string.user_settings_dialog_msg);
                // Logout only goes ahead after confirmation: it broadcasts LogoutEvent, opens the
                // login screen and finishes the host activity.
                AppDialogHelper.showNormalDialog(getActivity(), logOutMsg, new AppDialogHelper.DialogOperCallback() {
                    @Override
                    public void onDialogConfirmClick() {
                        EventBus.getDefault().post(new LogoutEvent());
                        LoginActivity.start(getActivity());
                        ActivityUtil.finish(getActivity());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens a system settings panel by its intent action string, with extras that ask the panel to
     * show a button bar whose next and back buttons carry this app's localized labels.
     */
    private void startSetting(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", getString(R.string.setting_complete));
        intent.putExtra("extra_prefs_set_back_text", getString(R.string.setting_back));
        startActivity(intent);
    }

    /**
     * The password result never blocks the flow. It only stores in Settings whether the entry
     * matched, then continues to onToSysSettingsEvent with an event that carries no experiment.
     */
    public void showSysPwdDialog(Context context){
        AlertDialog sysPwdDialog = AlertDialogUtil.showAlertDialog(context, R.layout.dialog_normal_input, true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText bring up the soft keyboard.
        sysPwdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        sysPwdDialog.setCanceledOnTouchOutside(false);
        EditText edt_input = sysPwdDialog.findViewById(R.id.edt_input);
        edt_input.setHint(R.string.manu_modify_wranning);
        edt_input.requestFocus(0);
        // show the soft keyboard once the dialog is on screen
        final Timer timer = new Timer();
        // The one-shot timer fires 300 ms later on the Timer's own thread. It cancels itself so
        // that thread ends, then asks the input method to show the keyboard for the field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        sysPwdDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                sysPwdDialog.dismiss();
                // The entry counts as correct only when it equals the string
                // CommonUtils.getCurrentStandardDate returns at the moment of confirming. The flag
                // is written either way, so a true left by an earlier attempt is overwritten.
                if(edt_input.getText().toString().equals(CommonUtils.getCurrentStandardDate())){
                    Settings.getInstance().setSysPwd(true);
                }else{
                    Settings.getInstance().setSysPwd(false);
                }
                // The loading dialog stays up until a branch of doNextByStatus, the flash reader's
                // success callback or showConnectionTip hides it.
                LoadingDialogHelper.showOpLoading(getActivity());
                onToSysSettingsEvent(new ToSysSettingsEvent(null));
            }
        });
        sysPwdDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                sysPwdDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 1 used for ExpeModeSetActivity; a canceled result leaves the label
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if(Settings.getInstance().getQuickMode()){
                    tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_on));
                }else{
                    tv_expe_mode.setText(getActivity().getResources().getString(R.string.turned_off));
                }
            }
        }
    }

    /**
     * Also called directly from the password dialog. It always dispatches CODE_NOT_CONECTED, so
     * routing here depends only on where trim data comes from, not on a live lid reading.
     */
    @Subscribe
    public void onToSysSettingsEvent(ToSysSettingsEvent event) {
        // Dereferences mAnitoa, which the delayed task in onViewCreated sets; the service is
        // resolved once and cached.
        if (mCommunicationService == null) {
            mCommunicationService = mAnitoa.getCommunicationService();
        }
        doNextByStatus(CODE_NOT_CONECTED, event);
    }

    /**
     * 读pcr状态
     */
    private Observable<Integer> readLid() {
        // Each subscription sends the lid/adaptor status command synchronously on the subscribing
        // thread.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // 读PCR状态
                PcrCommand pcrCmd = PcrCommand.ofLidAndApaptorStatusCmd();
                byte[] pcrData = mCommunicationService.sendPcrCommandSync(pcrCmd);
                int cnt = 0;
                int maxCnt = 3;
                // A null reply or a zero first byte counts as no answer. The command is resent up
                // to 3 more times with a 100 ms pause after each, so it is sent at most 4 times in
                // total.
                while ((pcrData == null || pcrData[0] == 0) && cnt < maxCnt) {
                    pcrData = mCommunicationService.sendPcrCommandSync(pcrCmd);
                    cnt++;
                    ThreadUtil.sleep(100);
                }
                // Still no answer after the retries maps to CODE_NOT_CONECTED, as does a status
                // byte that StatusChecker rejects.
                if (pcrData == null || pcrData[0] == 0) {
                    subscriber.onNext(CODE_NOT_CONECTED);
                } else if (StatusChecker.checkStatus(pcrData[1])) {
                    // 检查状态字是否一致
                    byte pcrStatus = pcrData[5];
                    // Byte 5 carries the flags, bit 0 for the lid and bit 1 for the adaptor. Lid
                    // is checked first, so 0x03 gives CODE_LID_ERROR, 0x02 gives
                    // CODE_ADAPTOR_ERROR and 0x00 gives CODE_SUCCESS.
                    int adaptor = (pcrStatus >> 1) & 0x01; // 转接板状态
                    int lid = pcrStatus & 0x01; // lid状态
                    if (lid == 1) {
                        subscriber.onNext(CODE_LID_ERROR);
                    } else if (adaptor == 1) {
                        subscriber.onNext(CODE_ADAPTOR_ERROR);
                    } else {
                        subscriber.onNext(CODE_SUCCESS);
                    }
                } else {
                    // 状态字不一致
                    subscriber.onNext(CODE_NOT_CONECTED);
                }
            }
        });
    }

    /**
     * Reads trim data from the instrument's flash through a new FlashTrimReader. Success opens the
     * system settings screen; failure or disconnection goes to showConnectionTip.
     */
    private void readTrimDataFromInstrument(final ToSysSettingsEvent event) {
        final FlashTrimReader flashTrimReader = new FlashTrimReader(mCommunicationService);
        flashTrimReader.setOnReadFlashListener(new FlashTrimReader.OnReadFlashListener() {
            @Override
            public void onReadFlashSuccess() {
                // The reader is destroyed on success and on failure; the disconnection callback
                // does not destroy it.
                flashTrimReader.destroy();
                mReadingLid = false;
                LoadingDialogHelper.hideOpLoading();
                SysSettingActivity.start(getActivity(), event.getExperiment());
            }

            @Override
            public void onReadFlashFailed() {
                flashTrimReader.destroy();
                showConnectionTip(event);
            }
        });
        flashTrimReader.setOnDeviceDisconnectionListener(new FlashTrimReader.OnDeviceDisconnectionListener() {
            @Override
            public void onDeviceDisconnected() {
                showConnectionTip(event);
            }
        });
        flashTrimReader.readTrimDataFromInstrument();
    }

    /**
     * Posts its work to the UI thread, since it is reached from reader callbacks, then hides the
     * loading dialog and asks the user to check the connection. On confirm, the system settings
     * screen opens only when the stored password flag is false; with the flag true, the dialog
     * just closes.
     */
    private void showConnectionTip(final ToSysSettingsEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.hideOpLoading();
                AppDialogHelper.showNormalDialog(getActivity(), getString(R.string.check_hid_connection), new AppDialogHelper.DialogOperCallback() {
                    @Override
                    public void onDialogConfirmClick() {
                        if(!Settings.getInstance().getSysPwd()){
                            LoadingDialogHelper.hideOpLoading();
                            SysSettingActivity.start(getActivity(), event.getExperiment());
                        }
                    }
                });
            }
        });
    }

    /**
     * CODE_SUCCESS and CODE_NOT_CONECTED get the same handling: open SysSettingActivity at once
     * when trim comes from a file or flash data is already initialized, otherwise read flash
     * first. Lid and adaptor errors hide the loading dialog and show a toast instead.
     */
    private void doNextByStatus(int pcrStatus, final ToSysSettingsEvent event) {
        switch (pcrStatus) {
            case CODE_SUCCESS:
                // Trim from a file is checked before initialized flash data, though both branches
                // open the same screen.
                if (CommData.sTrimFromFile) {
                    LoadingDialogHelper.hideOpLoading();
                    SysSettingActivity.start(getActivity(), event.getExperiment());
                    mReadingLid = false;
                } else if (FlashData.flash_inited) {
                    mReadingLid = false;
                    LoadingDialogHelper.hideOpLoading();
                    SysSettingActivity.start(getActivity(), event.getExperiment());
                } else {
                    readTrimDataFromInstrument(event);
                }
                break;
            case CODE_LID_ERROR:
                LoadingDialogHelper.hideOpLoading();
                mReadingLid = false;
                ToastUtil.showToast(getActivity(), getString(R.string.tip_close_heating_cover));
                break;
            case CODE_ADAPTOR_ERROR:
                LoadingDialogHelper.hideOpLoading();
                mReadingLid = false;
                ToastUtil.showToast(getActivity(), getString(R.string.tip_power_cord));
                break;
            case CODE_NOT_CONECTED:
                if (CommData.sTrimFromFile) {
                    LoadingDialogHelper.hideOpLoading();
                    SysSettingActivity.start(getActivity(), event.getExperiment());
                    mReadingLid = false;
                } else if (FlashData.flash_inited) {
                    mReadingLid = false;
                    LoadingDialogHelper.hideOpLoading();
                    SysSettingActivity.start(getActivity(), event.getExperiment());
                } else {
                    readTrimDataFromInstrument(event);
                }
                break;
            default:
                break;
        }
    }
}
