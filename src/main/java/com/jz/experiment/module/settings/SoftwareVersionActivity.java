/*
 * Shows the installed app version and offers two update routes: an online update screen, and a
 * local file picker whose chosen URI comes back through onActivityResult. The activity registers
 * itself with App on creation and asks App to finish it on destroy.
 */
package com.jz.experiment.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.module.update.SoftUpdateActivity;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.AppUtil;
import com.selmetix.base.utils.FileUtil;
import com.selmetix.base.utils.Navigator;

public class SoftwareVersionActivity extends BaseActivity {

    /**
     * Request code that ties the local-update picker to onActivityResult.
     */
    public static final int REQUEST_CODE_UPDATE = 1240;

    public static void start(Context context) {
        Navigator.navigate(context, SoftwareVersionActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.software_version);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_software_version);
        ButterKnife.bind(this);
        TextView tv_software_version = findViewById(R.id.tv_software_version);
        // The version name comes from AppUtil and is shown with a leading colon.
        tv_software_version.setText(":" + AppUtil.getAppVersionName(getActivity()));
    }

    @OnClick({R.id.ll_online_update,R.id.ll_local_update})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_online_update:
                Intent intent = new Intent();
                intent.setClass(getActivity(),SoftUpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_local_update:
                Intent localUpdateIntent = new Intent(getActivity(), FileManageActivity.class);
                // FileManageActivity receives "update" as the intent type and a localized title
                // extra.
                localUpdateIntent.setType("update");
                localUpdateIntent.putExtra("title", getString(R.string.software_local_update));
                startActivityForResult(localUpdateIntent,REQUEST_CODE_UPDATE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request with a non-null URI, which is then passed to
        // FileUtil.getPath.
        if (requestCode == REQUEST_CODE_UPDATE && data != null && resultCode == Activity.RESULT_OK) {
            if(data.getData() == null){
                return;
            }
            Uri uri = data.getData();
            FileUtil.getPath(getActivity(), uri);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of App.addActivity in onCreate.
        App.getInstance().finishActivity(getActivity());
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }
}
