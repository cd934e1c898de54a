/*
 * Shows six crosstalk correction values from the Settings singleton in editable fields and writes
 * them back only when every field passes its range check. The title bar's right-hand text is the
 * save button and runs saveData. A global-layout listener on root_view keeps scroll_to_view above
 * the soft keyboard. It does this by changing a scroll offset held in scrollToPosition, which
 * persists between layout passes. The views are only usable after ButterKnife.bind in onCreate, so
 * the listener and the field filling both run after that call.
 */
package com.jz.experiment.module.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.toastlib.ToastUtil;

public class CrosstalkCorrectionActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.scroll_to_view)
    LinearLayout scroll_to_view;

    @BindView(R.id.et_hex_to_fam)
    EditText et_hex_to_fam;
    @BindView(R.id.et_fam_to_hex)
    EditText et_fam_to_hex;
    @BindView(R.id.et_hex_to_rox)
    EditText et_hex_to_rox;
    @BindView(R.id.et_rox_to_hex)
    EditText et_rox_to_hex;
    @BindView(R.id.et_cy5_to_rox)
    EditText et_cy5_to_rox;
    @BindView(R.id.et_rox_to_cy5)
    EditText et_rox_to_cy5;

    /**
     * Vertical scroll offset in pixels applied to root_view; it builds up across layout passes
     * while the keyboard is up and drops back to 0 once it is hidden.
     */
    private int scrollToPosition = 0;

    public static void start(Context context) {
        Navigator.navigate(context, CrosstalkCorrectionActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.crosstalk_correction);
        mTitleBar.setTitle(title);
        // The right-hand title text doubles as the save button; the click below routes to
        // saveData.
        mTitleBar.setRightText(getResources().getString(R.string.save));
        mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_button));
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        // This second background call replaces the one set just above, so btn_selector_confirm is
        // the background that shows.
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_confirm));
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed to App here and passed to App's finishActivity in onDestroy, so
        // the two calls belong together.
        App.addActivity(this);
        //设置输入框弹起不影响其它布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_crosstalk_correction);
        ButterKnife.bind(this);

        // String.valueOf on the stored float gives text such as "5.0", which Float.parseFloat in
        // saveData reads back unchanged.
        et_hex_to_fam.setText(String.valueOf(Settings.getInstance().getHexToFam()));
        et_fam_to_hex.setText(String.valueOf(Settings.getInstance().getFamToHex()));
        et_hex_to_rox.setText(String.valueOf(Settings.getInstance().getHexToRox()));
        et_rox_to_hex.setText(String.valueOf(Settings.getInstance().getRoxToHex()));
        et_cy5_to_rox.setText(String.valueOf(Settings.getInstance().getCy5ToRox()));
        et_rox_to_cy5.setText(String.valueOf(Settings.getInstance().getRoxToCy5()));

        // Must run after ButterKnife.bind, since root_view and scroll_to_view are unset before it.
        autoScrollView(root_view, scroll_to_view);
    }

    private void autoScrollView(final View root, final View scroll_to_view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取root在窗体的可视区域
                Rect rect = new Rect();
                // rect.bottom is the lowest window row not covered by the keyboard or system bars,
                // so root height minus rect.bottom is the covered height.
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
                    // Worked case: rect.bottom 1100, scroll_to_view top at 1000 and height 200
                    // gives 100, so the offset grows by 100. On the next pass the view sits at
                    // 900, the delta is 0 and the offset stays at 100. A view already above the
                    // keyboard gives a negative delta that lowers the offset.
                    scrollToPosition += scrollHeight;
                } else {
                    // 键盘隐藏
                    scrollToPosition = 0;
                }
                // Runs on every layout pass, so a hidden keyboard (offset 0) puts the content back
                // where it started.
                root.scrollTo(0, scrollToPosition);
            }
        });
    }

    private void saveData() {
        // One failed check clears the flag, but the later fields are still checked, so the user
        // sees a toast for each bad value.
        boolean isSave = true;
        // A field with no digit, such as "." or "-", counts as empty; what else the signed decimal
        // fields take Float.parseFloat reads.
        String hex_to_fam = et_hex_to_fam.getText().toString();
        if (!hex_to_fam.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.hex_to_fam_input_error));
            isSave = false;
        } else {
            // Bounds are inclusive: 1 and 99 pass, 0.5 and 100 fail.
            if (Float.parseFloat(hex_to_fam) < 1 ||
                    Float.parseFloat(hex_to_fam) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.hex_to_fam_range));
                isSave = false;
            }
        }
        String fam_to_hex = et_fam_to_hex.getText().toString();
        if (!fam_to_hex.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.fam_to_hex_input_error));
            isSave = false;
        } else {
            if (Float.parseFloat(fam_to_hex) < 1 ||
                    Float.parseFloat(fam_to_hex) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.fam_to_hex_range));
                isSave = false;
            }
        }
        String hex_to_rox = et_hex_to_rox.getText().toString();
        if (!hex_to_rox.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.hex_to_rox_input_error));
            isSave = false;
        } else {
            if (Float.parseFloat(hex_to_rox) < 1 ||
                    Float.parseFloat(hex_to_rox) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.hex_to_rox_range));
                isSave = false;
            }
        }
        String rox_to_hex = et_rox_to_hex.getText().toString();
        if (!rox_to_hex.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.rox_to_hex_input_error));
            isSave = false;
        } else {
            if (Float.parseFloat(rox_to_hex) < 1 ||
                    Float.parseFloat(rox_to_hex) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.rox_to_hex_range));
                isSave = false;
            }
        }
        String cy5_to_rox = et_cy5_to_rox.getText().toString();
        if (!cy5_to_rox.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.cy5_to_rox_input_error));
            isSave = false;
        } else {
            // This field alone accepts 0 as its lower bound; the other five start at 1.
            if (Float.parseFloat(cy5_to_rox) < 0 ||
                    Float.parseFloat(cy5_to_rox) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.cy5_to_rox_range));
                isSave = false;
            }
        }
        String rox_to_cy5 = et_rox_to_cy5.getText().toString();
        if (!rox_to_cy5.matches(".*\\d.*")) {
            ToastUtil.showToast(getActivity(), getString(R.string.rox_to_cy5_input_error));
            isSave = false;
        } else {
            if (Float.parseFloat(rox_to_cy5) < 1 ||
                    Float.parseFloat(rox_to_cy5) > 99) {
                ToastUtil.showToast(getActivity(), getString(R.string.rox_to_cy5_range));
                isSave = false;
            }
        }

        // Nothing is written unless all six fields passed, so a save never leaves some values new
        // and others old.
        if (isSave) {
            Settings.getInstance().setHexToFam(Float.parseFloat(hex_to_fam));
            Settings.getInstance().setFamToHex(Float.parseFloat(fam_to_hex));
            Settings.getInstance().setHexToRox(Float.parseFloat(hex_to_rox));
            Settings.getInstance().setRoxToHex(Float.parseFloat(rox_to_hex));
            Settings.getInstance().setCy5ToRox(Float.parseFloat(cy5_to_rox));
            Settings.getInstance().setRoxToCy5(Float.parseFloat(rox_to_cy5));

            ToastUtil.showToast(getActivity(), getString(R.string.setting_save_success));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().finishActivity(getActivity());
    }
}
