/*
 * Edits four overshot values and a quick-mode switch held in the Settings singleton. Toggling the
 * switch loads a fixed preset into the four fields. Confirming validates each field as a
 * non-negative integer and writes all five values only if every check passes. A global-layout
 * listener keeps scroll_to_view above the soft keyboard by changing the scroll offset stored in
 * scrollToPosition.
 */
package com.jz.experiment.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.toastlib.ToastUtil;

public class ExpeModeSetActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.scroll_to_view)
    LinearLayout scroll_to_view;

    @BindView(R.id.sw_quickly_mode)
    Switch sw_quickly_mode;
    @BindView(R.id.et_overshot_time)
    EditText et_overshot_time;
    @BindView(R.id.et_overshot_time_down)
    EditText et_overshot_time_down;
    @BindView(R.id.et_overshot_temp)
    EditText et_overshot_temp;
    @BindView(R.id.et_overshot_temp_down)
    EditText et_overshot_temp_down;

    /**
     * Pixel offset applied to root_view; it grows while the keyboard covers the screen and resets
     * to 0 when it is gone.
     */
    private int scrollToPosition = 0;

    public static void start(Context context) {
        Navigator.navigate(context, ExpeModeSetActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.setup_expe_mode_fast);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        //设置输入框弹起不影响其它布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_expe_mode_setting);
        ButterKnife.bind(this);

        // The stored state is applied before the listener is attached, so opening the screen shows
        // the saved numbers rather than a preset.
        sw_quickly_mode.setChecked(Settings.getInstance().getQuickMode());
        et_overshot_time.setText(String.valueOf(Settings.getInstance().getOvershotTime()));
        et_overshot_temp.setText(String.valueOf(Settings.getInstance().getOvershotTemp()));
        et_overshot_time_down.setText(String.valueOf(Settings.getInstance().getOvershotTimeDown()));
        et_overshot_temp_down.setText(String.valueOf(Settings.getInstance().getOvershotTempDown()));

        sw_quickly_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Presets are on: 5, 4, 5, 4 and off: 10, 1, 10, 1 for time, temp, time down and
                // temp down. Any edits already typed are overwritten.
                if (isChecked) {
                    et_overshot_time.setText("5");
                    et_overshot_temp.setText("4");
                    et_overshot_time_down.setText("5");
                    et_overshot_temp_down.setText("4");
                } else {
                    et_overshot_time.setText("10");
                    et_overshot_temp.setText("1");
                    et_overshot_time_down.setText("10");
                    et_overshot_temp_down.setText("1");
                }
            }
        });

        autoScrollView(root_view, scroll_to_view);
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Every field is checked even after one fails, so each problem raises its own toast.
            boolean canSave = true;
            String overshot_time = et_overshot_time.getText().toString();
            if (overshot_time.isEmpty()) {
                ToastUtil.showToast(getActivity(), getString(R.string.overshot_time_input_error));
                canSave = false;
            } else {
                // Only whole numbers of up to nine digits pass, so Integer.parseInt below gets no
                // text such as "2.5", "-" or one past int range.
                if (!overshot_time.matches("\\d{1,9}")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.over_time_range));
                    canSave = false;
                }
            }
            String overshot_temp = et_overshot_temp.getText().toString();
            if (overshot_temp.isEmpty()) {
                ToastUtil.showToast(getActivity(), getString(R.string.overshot_temp_input_error));
                canSave = false;
            } else {
                if (!overshot_temp.matches("\\d{1,9}")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.over_temp_range));
                    canSave = false;
                }
            }
            String overshot_time_down = et_overshot_time_down.getText().toString();
            if (overshot_time_down.isEmpty()) {
                // The down fields reuse the error and range messages of the matching up fields.
                ToastUtil.showToast(getActivity(), getString(R.string.overshot_time_input_error));
                canSave = false;
            } else {
                if (!overshot_time_down.matches("\\d{1,9}")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.over_time_range));
                    canSave = false;
                }
            }
            String overshot_temp_down = et_overshot_temp_down.getText().toString();
            if (overshot_temp_down.isEmpty()) {
                ToastUtil.showToast(getActivity(), getString(R.string.overshot_temp_input_error));
                canSave = false;
            } else {
                if (!overshot_temp_down.matches("\\d{1,9}")) {
                    ToastUtil.showToast(getActivity(), getString(R.string.over_temp_range));
                    canSave = false;
                }
            }

            if (canSave) {
                Settings.getInstance().setOvershotTime(Integer.parseInt(overshot_time));
                Settings.getInstance().setOvershotTemp(Integer.parseInt(overshot_temp));
                Settings.getInstance().setOvershotTimeDown(Integer.parseInt(overshot_time_down));
                Settings.getInstance().setOvershotTempDown(Integer.parseInt(overshot_temp_down));
                // The switch state is saved as it stands, even if the fields were edited away from
                // its preset.
                Settings.getInstance().setQuickMode(sw_quickly_mode.isChecked());
                ToastUtil.showToast(getActivity(), getString(R.string.setting_save_success));
                // Only sets the result; the screen stays open, and the caller receives RESULT_OK
                // when it closes.
                setResult(Activity.RESULT_OK,new Intent());
            }

        }
    }

    private void autoScrollView(final View root, final View scroll_to_view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取root在窗体的可视区域
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于150，则键盘显示
                if (rootInvisibleHeight > 150) {
                    int[] location = new int[2];
                    // 获取scroll_to_view在窗体的坐标
                    scroll_to_view.getLocationInWindow(location);
                    // 计算root滚动高度，使scroll_to_view在可见区域的可视区域之上
                    int scrollHeight = (location[1] + scroll_to_view.getHeight()) - rect.bottom;
                    scrollToPosition += scrollHeight;
                } else {
                    // 键盘隐藏
                    scrollToPosition = 0;
                }
                root.scrollTo(0, scrollToPosition);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the activity back to App, pairing the registration done in onCreate.
        App.getInstance().finishActivity(getActivity());
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }
}
