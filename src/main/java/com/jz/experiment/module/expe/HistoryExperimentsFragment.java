/*
 * Displays one stored experiment, chosen by the current-history id in Settings, with its run
 * details, its amplification (DT) or melting curves and a table of Ct values, and lets the user
 * switch, delete, import, export, report on and upload experiments. findExpe reads the record on
 * an io thread and hands it to refreshData on the main thread. refreshData fills the header, the
 * chip and well lists, and the chart and filter grids, then draws the curves on a worker thread.
 * updateDataSheet then posts WHAT_REFRESH_TABLE so mHandler reveals the table on the main thread.
 * mExperiment, ChanList, KSList and ChanValueList are shared by every step, and some results are
 * published to CommData statics.
 */
package com.jz.experiment.module.expe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anitoa.bean.FlashData;
import com.anitoa.exception.UnsupportedDeviceException;
import com.anitoa.util.AnitoaLogUtil;
import com.anitoa.well.SixteenWell;
import com.anitoa.well.Well;
import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.chart.CCurveShowPolyFit;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.chart.DtChart;
import com.jz.experiment.chart.MeltingChart;
import com.jz.experiment.di.ProviderModule;
import com.jz.experiment.module.analyze.CtFragment;
import com.jz.experiment.module.data.StandardCurveActivity;
import com.jz.experiment.module.data.StringSelectable;
import com.jz.experiment.module.data.adapter.ChannelDataAdapter;
import com.jz.experiment.module.data.adapter.StringSelectableAdapter;
import com.jz.experiment.module.data.bean.DtDataBean;
import com.jz.experiment.module.expe.activity.FileManageActivity;
import com.jz.experiment.module.expe.activity.UserSettingsStep1Page2Activity;
import com.jz.experiment.module.report.PcrPrintPreviewActivity;
import com.jz.experiment.module.report.bean.InputParams;
import com.jz.experiment.util.AppDialogHelper;
import com.jz.experiment.util.DataFileUtil;
import com.jz.experiment.util.ExpeJsonGenerator;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UploadUtil;
import com.jz.experiment.util.ZipUtil;
import com.jz.experiment.widget.CtParamInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.sqldelight.SqlDelightQuery;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.dialog.AlertDialogUtil;
import com.selmetix.base.dialog.LoadingDialogHelper;
import com.selmetix.base.utils.AppUtil;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.base.utils.FileUtil;
import com.selmetix.base.utils.JsonParser;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.ChannelData;
import com.selmetix.data.expe.bean.ExpeJsonBean;
import com.selmetix.data.expe.bean.ExperimentStatus;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.datastore.ExpeDataStore;
import com.selmetix.data.expe.request.DelExpeRequest;
import com.selmetix.data.expe.request.FindExpeByIdResponse;
import com.selmetix.data.expe.request.FindExpeRequest;
import com.selmetix.data.expe.request.InsertExpeRequest;
import com.selmetix.data.expe.request.UpdateExpeRequest;
import com.selmetix.data.expe.response.DelExpeResponse;
import com.selmetix.data.expe.response.FindExpeResponse;
import com.selmetix.data.expe.response.InsertExpeResponse;
import com.selmetix.data.expe.response.UpdateExpeResponse;
import com.selmetix.data.expe.table.ExpeInfo;
import com.selmetix.toastlib.ToastUtil;
import com.selmetix.view.TitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Relies on mExperiment, mChannelDataAdapters, buildChannelData, putCtValue and notifyCtChanged,
 * which are not declared here and so come from CtFragment; refreshData and inflateCt drive them in
 * that order.
 */
public class HistoryExperimentsFragment extends CtFragment {


    /**
     * Bundle key under which newInstance stores the experiment as a Parcelable.
     */
    public static final String ARGS_KEY_EXPE = "args_key_expe";
    /**
     * The three EXTRA_KEY_* keys carry the experiment, the Ct input parameters and a DtDataBean to
     * StandardCurveActivity; a RESULT_OK reply comes back in onActivityResult under the literal
     * request code 1000.
     */
    public static final String EXTRA_KEY_EXPE = "extra_key_expe";
    public static final String EXTRA_KEY_INPUT_PARAMS = "extra_key_input_params";
    public static final String EXTRA_KEY_DT_DATA = "extra_key_dt_data";
    /**
     * Request code for the FileManageActivity import picker; onActivityResult only parses a result
     * when the code matches this value.
     */
    public static final int REQUEST_CODE_FILE = 1234;
    /**
     * Completed experiments from the last loadCompletedExperiments query, reassigned only when the
     * query returns a non-empty list; the popup click and long-click handlers index into it by row
     * position, so its order must match mArrayList, which is filled from the same list.
     */
    List<HistoryExperiment> mExperiments;
    /**
     * Subscription from findExpe; its callback unsubscribes it first, so only the first result of
     * a lookup drives refreshData.
     */
    Subscription findSubscription;
    @BindView(R.id.layout_loading_empty)
    LoadingLayout layout_loading_empty;
    @BindView(R.id.layout_loading_data)
    LinearLayout layout_loading_data;
    @BindView(R.id.layout_history_data)
    LinearLayout layout_history_data;
    MeltingChart mMeltingChart;
    /**
     * Created in loadCompletedExperiments; saveExpe and the delete dialog call through it, so
     * loadCompletedExperiments must have run before either is used.
     */
    ExpeDataStore mExpeDataStore;
    HistoryExpeAdapter mAdapter;
    /**
     * Rebuilt by inflateChart for each loaded experiment, sized to that experiment's photographed
     * cycle count; showChart, updateChart, updateDataSheet and the standard-curve button all read
     * its DtData.
     */
    DtChart mDtChart;
    @BindView(R.id.chart_dt)
    LineChart chart_dt;
    @BindView(R.id.chart_melt)
    LineChart chart_melt;
    Calendar mLocalCalendar;
    @BindView(R.id.layout_button_func)
    LinearLayout layout_button_func;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created lazily by showProgressDialog and reused for every upload; dismissProgressDialog
     * closes it.
     */
    private ProgressDialog mProgressDialog;
    @BindView(R.id.iv_details)
    TextView iv_details;
    @BindView(R.id.iv_filter)
    TextView iv_filter;
    @BindView(R.id.tv_dt)
    TextView tv_dt;
    @BindView(R.id.tv_melt)
    TextView tv_melt;
    private StringEntity se;
    @BindView(R.id.layout_ctparam_input)
    CtParamInputLayout layout_ctparam_input;
    @BindView(R.id.chat_filter)
    LinearLayout chat_filter;
    @BindView(R.id.tv_expe_name)
    TextView tv_expe_name;
    @BindView(R.id.tv_worker_name)
    TextView tv_worker_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_elapsed_time)
    TextView tv_elapsed_time;
    @BindView(R.id.cb_norm)
    CheckBox cb_norm;
    @BindView(R.id.iv_std_curve)
    LinearLayout iv_std_curve;
    @BindView(R.id.iv_upload)
    LinearLayout iv_upload;
    @BindView(R.id.iv_history_data)
    LinearLayout iv_history_data;
    @BindView(R.id.ll_sample)
    LinearLayout ll_sample;

    @BindView(R.id.gv_channel)
    GridView gv_channel;

    @BindView(R.id.gv_sample_a)
    GridView gv_sample_a;

    @BindView(R.id.gv_sample_b)
    GridView gv_sample_b;
    /**
     * Looked up by id in onViewCreated rather than bound by ButterKnife.
     */
    LinearLayout ll_root;
    private boolean mHasMeltingMode;
    /**
     * Bean parsed from the last imported JSON file; jsonToExperiment converts it into mExperiment.
     */
    private ExpeJsonBean mExpeJsonBean = null;

    /**
     * The three StringSelectableAdapter fields are rebuilt by initFilter each time an experiment
     * loads: channel labels, then sample A and sample B names.
     */
    public StringSelectableAdapter mChannelAdapter;

    public StringSelectableAdapter mSampleAAdapter;

    public StringSelectableAdapter mSampleBAdapter;

    TitleBar mTitleBar;

    private View mView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * 通道名字列表
     */
    private List<String> ChanList = new ArrayList<>();
    /**
     * Well labels used with ChanList as the inner key of every Ct lookup; initKsAndChanList
     * replaces it with the list from Well.getWell(), or from SixteenWell when the device is
     * unsupported.
     */
    private List<String> KSList = new ArrayList<>();
    /**
     * 通道值列表
     */
    private List<String> ChanValueList = new ArrayList<>();

    /**
     * The channel1 to channel4 fields hold the localized channel names that initFilter reads from
     * string resources.
     */
    private String channel1;
    private String channel2;
    private String channel3;
    private String channel4;

    private GestureDetector mGestureDetector;

    /**
     * Created on the thread that constructs the fragment, so upload callbacks posting here show
     * their toasts on that looper. What codes map to: 0 network failure, 1 not logged in, 2
     * success, 3 expired token, 4 token failure, 5 file upload rejected. Every message closes the
     * progress dialog, unless the fragment has already left its activity.
     */
    Handler mHandlerUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(getActivity(), getString(R.string.network_abnomal));
                    break;
                case 1:
                    ToastUtil.showToast(getActivity(), getString(R.string.rescode_nologin));
                    break;
                case 2:
                    ToastUtil.showToast(getActivity(), getString(R.string.upload_success));
                    break;
                case 3:

                    ToastUtil.showToast(getActivity(), getString(R.string.jwt_errcode_expire));
                    break;
                case 4:

                    ToastUtil.showToast(getActivity(), getString(R.string.jwt_errcode_fail));
                    break;
                case 5:

                    ToastUtil.showToast(getActivity(), getString(R.string.upload_fail));
                    break;
            }
            dismissProgressDialog();
        }
    };
    @BindView(R.id.listview_result)
    ListView listview_result;
    private PopupWindow popupWindow;
    private BaseAdapter mHistoryExpeAdapter;
    /**
     * Result of the second upload stage started by uploadData. A failed request posts code 0;
     * otherwise the body's "code" field picks the message. For example "1000" posts 2 (success)
     * and "1003" posts 4. An unknown code only closes the dialog.
     */
    UploadUtil.UploadCallback mUploadCallback = new UploadUtil.UploadCallback() {
        @Override
        public void complete(boolean isSuccess, String body) {
            if (!isSuccess) {
                mHandlerUpload.obtainMessage(0).sendToTarget();
                return;
            }
            // A null body, or a body missing "code" or "msg" (getString then throws
            // JSONException), posts no message and only closes the progress dialog.
            if (body != null) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String errCode = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    switch (errCode) {
                        case "1002":
                            mHandlerUpload.obtainMessage(1).sendToTarget();
                            break;

                        case "1000":
                            mHandlerUpload.obtainMessage(2).sendToTarget();
                            break;

                        case "1004":
                            mHandlerUpload.obtainMessage(3).sendToTarget();
                            break;

                        case "1003":
                            mHandlerUpload.obtainMessage(4).sendToTarget();
                            break;

                        default:
                            dismissProgressDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            } else {
                dismissProgressDialog();
            }
        }
    };
    ScrollView sv;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mView = view;
        if (mView != null) {
            initViews();
        }
        mTitleBar = view.findViewById(R.id.title_bar);
        mTitleBar.setLeftVisibility(View.GONE);
        sv = view.findViewById(R.id.sv);
        ll_root = view.findViewById(R.id.ll_root);

        tv_dt.setActivated(true);
        tv_melt.setActivated(false);
        chart_melt.setVisibility(View.GONE);
        mLocalCalendar = Calendar.getInstance();


        // 设置loading_empty
        layout_loading_empty.setEmpty(R.layout.layout_expe_empty);
        layout_loading_empty.showEmpty();

        // Waits 300 ms on an io thread, then subscribes both queries; their results come back on
        // the main thread through observeOn. loadCompletedExperiments runs second, but it only
        // creates mExpeDataStore, which findExpe does not use because it takes the ExpeDataStore
        // singleton.
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                findExpe();
                loadCompletedExperiments();
            }
        });
        view.findViewById(R.id.btn_import_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDataFile();

            }
        });

        // The normalization checkbox redraws the current chart. In DT mode it first resets the
        // left axis maximum to 3500 so the unnormalized scale is restored. The new state is then
        // stored on mExperiment as 1 or 0, in memory only.
        cb_norm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (tv_dt.isActivated()){
                    chart_dt.getAxisLeft().setAxisMaximum(3500f);
                }
                showChart();

                mExperiment.setNormal(cb_norm.isChecked()?1:0);
            }
        });
    }
    /**
     * 选择本地文件
     */
    public void selectDataFile() {
        Intent intent = new Intent(getActivity(), FileManageActivity.class);
        intent.setType("*/*");
        intent.putExtra("title", getString(R.string.import_data));
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE) {
            if (data == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data.getData() == null) {
                return;
            }

            String srcfilePath = "";
            Uri uri = data.getData();
            // 文件路径
            srcfilePath = FileUtil.getPath(getActivity(), uri);

            if (srcfilePath == null) {
                ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
                return;
            }

            // Extension check. The text after the last dot must equal "json" ignoring case, so
            // "run.JSON" passes and "run.json.bak" fails. A path with no dot gives lastIndexOf -1,
            // so the whole path is compared and rejected.
            String extension = srcfilePath.substring(srcfilePath.lastIndexOf(".") + 1);

            if (!extension.equalsIgnoreCase("json")) {
                ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
                return;
            }


            // 导入数据
            File jsonFile = new File(srcfilePath);
            // Parses the file and, on success, inserts it as a new experiment through
            // buildExperiment and saveExpe; a conversion that yields null is caught by the check
            // below, and a file that fails to parse (jsonToExperiment has said so) leaves
            // mExperiment as it was.
            HistoryExperiment previous = mExperiment;
            jsonToExperiment(jsonFile);

            if (mExperiment == null) {
                ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
                return;
            }
            if (mExperiment == previous) {
                return;
            }

            // Keeps a copy of the imported JSON under IMAGE_DATA named
            // deviceId__yyyy_MM_dd_HH_mm_ss.json. uploadFile later builds the same name from the
            // experiment's device id and start time.
            String timeStamp = DateUtil.get(mExperiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss");
            String temp_filename = mExperiment.getDeviceId() + "__" + timeStamp + ".json";
            ZipUtil.fileCopy(jsonFile.getPath(), AnitoaLogUtil.IMAGE_DATA + "/" + temp_filename);


        } else if (requestCode == 1000) {
            // On RESULT_OK the standard-curve screen returns the edited experiment, which replaces
            // mExperiment and is written back with updateSampleInfo. Either an error code or a
            // thrown error shows the same save-error toast.
            if (resultCode == Activity.RESULT_OK) {
                mExperiment = data.getParcelableExtra("experiment");
                updateExpe(mExperiment).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateExpeResponse>() {
                    @Override
                    public void call(UpdateExpeResponse updateExpeResponse) {
                        if (updateExpeResponse.getErrCode() != 0) {
                            String msg = getString(R.string.setup_save_error);
                            ToastUtil.showToast(getActivity(), msg);

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        String msg = getString(R.string.setup_save_error);
                        ToastUtil.showToast(getActivity(), msg);
                    }
                });
            }
            // Re-enables the standard-curve button whatever the result; onViewClick disables it
            // when the screen is launched, so repeated taps cannot open it twice.
            iv_std_curve.setEnabled(true);

        }
    }


    /**
     * 组装数据
     */
    private void buildExperiment() {
        mExperiment.setDevice(getResString(R.string.unknow_device));
        ExperimentStatus status = new ExperimentStatus();
        status.setStatus(1);
        status.setDesc(getString(R.string.unstart));
        mExperiment.setStatus(status);

        Settings.getInstance().setExpeDataInsert(true);
        saveExpe();
    }

    /**
     * json文件转mExperiment
     */
    private void jsonToExperiment(File jsonFile) {
        try {
            String jsonBeanStr = FileUtils.readFileToString(jsonFile, Charset.forName("utf-8"));
            mExpeJsonBean = JsonParser.parserObject(jsonBeanStr, ExpeJsonBean.class);

            mExperiment = ExpeJsonGenerator.getInstance(getActivity()).expeJsonBeanToExperiment(mExpeJsonBean);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), getResString(R.string.tip_illegal_file));
            return;
        }
        buildExperiment();
    }

    /**
     * 里面数据插入到数据库
     */
    private void saveExpe() {
        LoadingDialogHelper.showOpLoading(getActivity());
        InsertExpeRequest request = new InsertExpeRequest();
        request.setExperiment(mExperiment);

        mExpeDataStore.insertExpe(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InsertExpeResponse>() {
                    @Override
                    public void call(InsertExpeResponse insertExpeResponse) {
                        LoadingDialogHelper.hideOpLoading();
                        if (insertExpeResponse.getErrCode() == 0) {
                            popupWindowClose();
                            Settings.getInstance().setCurrentHistoryExpe(insertExpeResponse.getExpeId());
                            findExpe();
                        } else {
                            String msg = getString(R.string.setup_save_error);
                            ToastUtil.showToast(getActivity(), msg);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the completed experiments for the history popup. mArrayList is always cleared first,
     * so an error code or an empty result leaves the popup list empty, while mExperiments keeps
     * its previous contents in both cases.
     */
    public void loadCompletedExperiments() {
        mExpeDataStore = new ExpeDataStore(ProviderModule.getInstance().getBriteDb(getActivity().getApplicationContext()));
        SqlDelightQuery completed = ExpeInfo.FACTORY.find_all_completed();

        mExpeDataStore.findAll(completed).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FindExpeResponse>() {
            @Override
            public void call(FindExpeResponse findExpeResponse) {
                mArrayList.clear();
                if (findExpeResponse.getErrCode() == 0) {
                    List<HistoryExperiment> expes = findExpeResponse.getItems();
                    if (expes != null && !expes.isEmpty()) {
                        mExperiments = expes;
                        for (HistoryExperiment expe : expes) {
                            mArrayList.add(expe);
                        }
                    }
                }
            }
        });
    }


    /**
     * Resolves through the host activity, so it needs the fragment to be attached.
     */
    public String getResString(int id) {
        return getActivity().getString(id);
    }

    /**
     * Looks up the experiment whose id Settings marks as current. It stores the record in
     * mExperiment and in the shared CommData.experimentModelData, then rebuilds the whole screen
     * through refreshData on the main thread.
     */
    public void findExpe() {
        FindExpeRequest request = new FindExpeRequest();
        request.setId(Settings.getInstance().getCurrentHistoryExpe());
        findSubscription = ExpeDataStore.getInstance(ProviderModule.getInstance().getBriteDb(getActivity().getApplicationContext())).findById(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FindExpeByIdResponse>() {
            @Override
            public void call(FindExpeByIdResponse findExpeResponse) {
                findSubscription.unsubscribe();
                mExperiment = findExpeResponse.getData();
                CommData.experimentModelData = mExperiment;
                if (mExperiment != null) {
                    refreshData();
                }
            }
        });
    }

    @Override
    protected boolean isPcrMode() {
        return tv_dt.isActivated();
    }

    private void inflateBase() {
        // The worker name shown comes from the logged-in user in Settings, not from the experiment
        // record.
        tv_expe_name.setText(mExperiment.getName());
        tv_worker_name.setText(Settings.getInstance().getUserName());
        String startTime = DateUtil.getDateTime(mExperiment.getMillitime());
        tv_start_time.setText(startTime);

        // getDuring is in milliseconds. For example 3725000 ms is 3725 s: 3725 / 3600 = 1 hour,
        // 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05. Hours past 99 simply
        // show more digits.
        long elapsed = mExperiment.getDuring() / 1000;
        String hh = new DecimalFormat("00").format(elapsed / 3600);
        String mm = new DecimalFormat("00").format(elapsed % 3600 / 60);
        String ss = new DecimalFormat("00").format(elapsed % 60);
        String timeDiff = hh + ":" + mm + ":" + ss;
        tv_elapsed_time.setText(timeDiff);
    }


    /**
     * Rebuilds the chip and well lists that every chart and Ct loop iterates. Each of the first
     * four channels with a non-empty value sets its CommData.cboChanN flag to 1, adds "Chip#n" to
     * ChanList and adds its value to ChanValueList. The experiment must have at least four
     * channels or get() throws.
     */
    public void initKsAndChanList() {
        List<Channel> channels = mExperiment.getSettingsFirstInfo().getChannels();
        CommData.cboChan1 = 0;
        CommData.cboChan2 = 0;
        CommData.cboChan3 = 0;
        CommData.cboChan4 = 0;
        ChanList.clear();
        ChanValueList.clear();
        // For example, values "FAM", "", "ROX" for channels 1 to 3 give ChanList [Chip#1, Chip#3]
        // and ChanValueList starting "FAM", "Channel2", "ROX". Empty channels are skipped in
        // ChanList but keep a placeholder slot in ChanValueList.
        if (!TextUtils.isEmpty(channels.get(0).getValue())) {
            CommData.cboChan1 = 1;
            ChanList.add("Chip#1");
            ChanValueList.add(channels.get(0).getValue());
        } else {
            ChanValueList.add("Channel1");
        }
        if (!TextUtils.isEmpty(channels.get(1).getValue())) {
            CommData.cboChan2 = 1;
            ChanList.add("Chip#2");
            ChanValueList.add(channels.get(1).getValue());
        } else {
            ChanValueList.add("Channel2");
        }
        if (!TextUtils.isEmpty(channels.get(2).getValue())) {
            CommData.cboChan3 = 1;
            ChanList.add("Chip#3");
            ChanValueList.add(channels.get(2).getValue());
        } else {
            ChanValueList.add("Channel3");
        }
        if (!TextUtils.isEmpty(channels.get(3).getValue())) {
            CommData.cboChan4 = 1;
            ChanList.add("Chip#4");
            ChanValueList.add(channels.get(3).getValue());
        } else {
            ChanValueList.add("Channel4");
        }

        // KSList is replaced by reference with the well's list rather than filled, so the clear
        // only matters if the lookup throws something other than UnsupportedDeviceException.
        KSList.clear();
        try {
            Well well = Well.getWell();
            KSList = well.getKsList();
        } catch (UnsupportedDeviceException e) {
            e.printStackTrace();
            SixteenWell well = new SixteenWell();
            KSList = well.getKsList();
        }
    }

    /**
     * 加载曲线
     */
    private void showChart() {
        // One integration time per channel, indexed by channel; an experiment with more channels
        // than FlashData.MAX_CHAN would overflow this array.
        int[] integrationtime = new int[FlashData.MAX_CHAN];
        List<Channel> channels = mExperiment.getSettingsFirstInfo().getChannels();
        for (int i = 0; i < channels.size(); i++) {
            integrationtime[i] = channels.get(i).getIntegrationTime();
        }
        // DT
        if (tv_dt.isActivated()) {
            // Copies the on-screen minimum Ct and threshold into the first mode before drawing, so
            // later saves or reports of mExperiment carry the values the curves were drawn with.
            mExperiment.getSettingSecondInfo().getModes().get(0).setCtMin(layout_ctparam_input.getCtParam().minCt);
            mExperiment.getSettingSecondInfo().getModes().get(0).setCtThreshold(layout_ctparam_input.getCtParam().ctThreshhold);

            // Publishes the adapters through CommData before drawing; updateDataSheet only posts
            // the table refresh once this static is set.
            CommData.channelDataAdapters = mChannelDataAdapters;
            mDtChart.show(ChanList, KSList, ChanValueList, integrationtime, DataFileUtil.getDtImageDataFile(mExperiment), layout_ctparam_input.getCtParam(), cb_norm.isChecked());
            // When the DT data could not be built, this returns before updateDataSheet, so the
            // loading layout stays visible and the chart stays hidden.
            if (mDtChart.getDtData() == null) {
                return;
            }
        }

        else { // 溶解曲线
            // With a single mode the melting parameters go to mode 0; otherwise mode 1 is taken as
            // the melting stage and mode 0 keeps the DT values.
            if (mExperiment.getSettingSecondInfo().getModes().size() == 1) {
                mExperiment.getSettingSecondInfo().getModes().get(0).setCtMin(layout_ctparam_input.getCtParam().minCt);
                mExperiment.getSettingSecondInfo().getModes().get(0).setCtThreshold(layout_ctparam_input.getCtParam().ctThreshhold);
            }
            else{
                mExperiment.getSettingSecondInfo().getModes().get(1).setCtMin(layout_ctparam_input.getCtParam().minCt);
                mExperiment.getSettingSecondInfo().getModes().get(1).setCtThreshold(layout_ctparam_input.getCtParam().ctThreshhold);
            }

            mMeltingChart.show(ChanList, KSList, null, integrationtime, DataFileUtil.getMeltImageDataFile(mExperiment), layout_ctparam_input.getCtParam(), cb_norm.isChecked());
            double[][] ctValue = mMeltingChart.getMeltingData().m_CTValue;
        }
        if (getActivity() != null && !isDetached()) {
            updateDataSheet();
        }
    }

    private void showCt(double[][] ctValue, boolean[][] m_falsePositive) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (String channel : ChanList) {
                        for (String ks : KSList) {
                            putCtValue(channel, ks, ctValue, m_falsePositive);
                        }
                    }
                    notifyCtChanged();
                    LoadingDialogHelper.hideOpLoading();
                }
            });
        }
    }

    /**
     * Sizes the DT chart's x axis. Cycle counts are summed only over cycling stages in which at
     * least one part stage takes a picture. For example, 40 photographed cycles plus a 5-cycle
     * stage without pictures gives 40. With none it falls back to 40. Every entry of
     * getCyclingSteps must be a CyclingStage, or the cast throws.
     */
    private void inflateChart() {
        if (mExperiment == null) {
            return;
        }

        List<Stage> cyclingSteps = mExperiment.getSettingSecondInfo().getCyclingSteps();
        boolean shouldTakePic;
        int cycleCount = 0;
        for (int i = 0; i < cyclingSteps.size(); i++) {
            CyclingStage cyclingStage = (CyclingStage) cyclingSteps.get(i);
            List<PartStage> partStages = cyclingStage.getPartStageList();

            shouldTakePic = false;
            for (PartStage ps : partStages) {
                if (ps.isTakePic()) {
                    shouldTakePic = true;
                    break;
                }
            }
            if (shouldTakePic) {
                cycleCount += cyclingStage.getCyclingCount();
            }
        }
        if (cycleCount == 0) {
            cycleCount = 40;
        }
        mDtChart = new DtChart(chart_dt, cycleCount);
    }

    /**
     * Packs the experiment into the arguments under ARGS_KEY_EXPE; what the screen shows is still
     * loaded by the id stored in Settings.
     */
    public static HistoryExperimentsFragment newInstance(HistoryExperiment experiment) {
        HistoryExperimentsFragment experimentsFragment = new HistoryExperimentsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_KEY_EXPE, experiment);
        experimentsFragment.setArguments(args);
        return experimentsFragment;
    }

    public HistoryExperiment getExperiment() {
        return mExperiment;
    }

    @Deprecated
    @OnClick({R.id.tv_melt, R.id.tv_dt, R.id.iv_details, R.id.iv_filter, R.id.iv_report, R.id.iv_advanced_setting, R.id.iv_export, R.id.iv_upload, R.id.iv_std_curve, R.id.iv_history_data})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.iv_advanced_setting:
                showAdvancedSettingDialog(getContext());
                break;
            case R.id.iv_details:
                // 跳到step1
                mExperiment.setStartEnable(1);
                UserSettingsStep1Page2Activity.start(getActivity(), mExperiment);
                break;
            case R.id.iv_filter:
                // The filter toggle keeps no separate flag: the button's current label decides
                // which panel (chart filter or sample grid) is shown next.
                if (iv_filter.getText().toString().equals(getString(R.string.result_filter))) {
                    iv_filter.setText(getString(R.string.result_view));
                    chat_filter.setVisibility(View.VISIBLE);
                    ll_sample.setVisibility(View.GONE);
                } else {
                    iv_filter.setText(getString(R.string.result_filter));
                    chat_filter.setVisibility(View.GONE);
                    ll_sample.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_export:
                exportJson();
                break;
            case R.id.iv_report:
                exportPdf();
                break;

            case R.id.iv_upload:
                // The dialog is not cancelable, so it stays until mHandlerUpload handles a result
                // or an upload failure path dismisses it.
                showProgressDialog();
                uploadFile();
                break;

            case R.id.iv_std_curve:
                if(mDtChart.getDtData() == null){
                    return;
                }
                // Disabled before launching; onActivityResult for request 1000 turns it back on.
                iv_std_curve.setEnabled(false);
                InputParams inputParams = new InputParams();
                inputParams.setCtParam(layout_ctparam_input.getCtParam());
                // Bundles the Ct values, amplification efficiencies, false-positive flags and z
                // data of the current DT analysis, so StandardCurveActivity can use them without
                // re-reading the data file.
                DtDataBean dtDataBean = new DtDataBean();
                dtDataBean.m_CTValue = mDtChart.getDtData().m_CTValue;
                dtDataBean.m_AmpEff = mDtChart.getDtData().m_AmpEff;
                dtDataBean.m_falsePositive = mDtChart.getDtData().m_falsePositive;
                dtDataBean.m_zData = mDtChart.getDtData().m_zData;
                Intent intent = new Intent(getActivity(), StandardCurveActivity.class);
                intent.putExtra(EXTRA_KEY_EXPE, mExperiment);
                intent.putExtra(EXTRA_KEY_INPUT_PARAMS, inputParams);
                intent.putExtra(EXTRA_KEY_DT_DATA, dtDataBean);

                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_history_data:
                initPopupWindow();
            default:
                break;
        }
    }

    /**
     * Opens the advanced Ct settings dialog prefilled with the current normalization,
     * auto-threshold and Ct parameters. Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard
     * appear for the dialog's input fields.
     */
    public void showAdvancedSettingDialog(Context context) {
        AlertDialog alertDialog = AlertDialogUtil.showAlertDialog(context, R.layout.dialog_advanced_setting, false);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        CtParamInputLayout layout_ctparam_input_dialog = alertDialog.findViewById(R.id.layout_ctparam_input);
        CheckBox cb_norm_dialog = alertDialog.findViewById(R.id.cb_norm);
        CheckBox cb_auto_ct_threshold = alertDialog.findViewById(R.id.cb_auto_ct_threshold);

        cb_norm_dialog.setChecked(cb_norm.isChecked());
        cb_auto_ct_threshold.setChecked(Settings.getInstance().getCtParaAuto());

        CtParamInputLayout.CtParam ctParam = layout_ctparam_input.getCtParam();

        layout_ctparam_input_dialog.set(ctParam.ctChan, ctParam.startCycle, ctParam.minCt, ctParam.ctThreshhold);

        alertDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting cb_norm fires its change listener, and so redraws the chart, only when
                // the value actually changes.
                cb_norm.setChecked(cb_norm_dialog.isChecked());
                int ctChan = layout_ctparam_input_dialog.getCtParam().ctChan;
                int startCycle = layout_ctparam_input_dialog.getCtParam().startCycle;
                int minCt = layout_ctparam_input_dialog.getCtParam().minCt;
                Long ctThreshhold = layout_ctparam_input_dialog.getCtParam().ctThreshhold;
                // Stores the start cycle, minimum Ct and threshold in the Settings slot of the
                // selected Ct channel, 0 to 3 for channels 1 to 4; any other index is applied to
                // the screen but not saved.
                switch (ctChan) {
                    case 0:
                        Settings.getInstance().setStartCycle1(startCycle);
                        Settings.getInstance().setMinCt1(minCt);
                        Settings.getInstance().setCtThresholdLine1(ctThreshhold);
                        break;
                    case 1:
                        Settings.getInstance().setStartCycle2(startCycle);
                        Settings.getInstance().setMinCt2(minCt);
                        Settings.getInstance().setCtThresholdLine2(ctThreshhold);
                        break;
                    case 2:
                        Settings.getInstance().setStartCycle3(startCycle);
                        Settings.getInstance().setMinCt3(minCt);
                        Settings.getInstance().setCtThresholdLine3(ctThreshhold);
                        break;
                    case 3:
                        Settings.getInstance().setStartCycle4(startCycle);
                        Settings.getInstance().setMinCt4(minCt);
                        Settings.getInstance().setCtThresholdLine4(ctThreshhold);
                        break;
                    default:
                        break;
                }
                layout_ctparam_input.set(ctChan, startCycle, minCt, ctThreshhold);

                Settings.getInstance().setCtParaAuto(cb_auto_ct_threshold.isChecked());

                alertDialog.dismiss();
                // Redraws with the parameters just applied to layout_ctparam_input, since
                // showChart reads them from there.
                showChart();
            }
        });

        alertDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 创建bitmap获取绘制好的view
     * 创建一个和view等宽高的bitmap 把view绘制到bitmap上就获得了view的截图
     *
     * @param view 要截图的view
     */
    public Bitmap getBitmap(View view) {

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        //如果view宽高小于等于0则return null
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Fills the canvas with white first, so transparent parts of the view come out white
        // rather than black when saved as JPEG.
        canvas.drawColor(getResources().getColor(R.color.white));
        view.draw(canvas);
        return bitmap;
    }


    public String saveCroppedImage(Bitmap bitmap, boolean isPng) {
        FileOutputStream fos = null;

        String name = mExperiment.getName() + "-" + System.currentTimeMillis();// 重命名文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String storePath = AnitoaLogUtil.BMP_IMAGE;
            File appDir = new File(storePath);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String postfix = "";
            if (isPng) {
                format = Bitmap.CompressFormat.PNG;
                postfix = ".png";
            } else {
                postfix = ".jpg";
            }
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = name + postfix;
            File file = new File(appDir, fileName);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(format, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();    // 回收位图内存空间
            }
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return name;
    }


    private Observable<Boolean> generatePdf(String pdfName) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                PdfDocument document = new PdfDocument();
                //获取屏幕的信息
                int width = AppUtil.getScreenWidth(getActivity());
                int height = 0;
                if (sv != null) {
                    int childCount = sv.getChildCount();
                    for (int i =0;i<childCount;i++){
                        View view = sv.getChildAt(i);
                        height+=view.getHeight();
                    }
                }else{
                    height = ll_root.getHeight();
                }

                //构建PageInfo
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
                //通过PageInfo得到Page 开始一页
                PdfDocument.Page page = document.startPage(pageInfo);
                //使用page获取canvas对象
                Canvas canvas = page.getCanvas();
                if (sv != null) {
                    sv.draw(canvas);
                }else {
                    ll_root.draw(canvas);
                }
                //结束一页
                document.finishPage(page);
                File pdfFile = new File(DataFileUtil.getPdfFilePath(pdfName));
                try {
                    document.writeTo(new FileOutputStream(pdfFile));
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                document.close();
            }
        });
    }

    private void inflateCt() {

        mChannelDataAdapters[0].clear();
        mChannelDataAdapters[1].clear();

        buildChannelData(R.layout.item_channel_data);
        double[][] ctValue;
        boolean[][] m_falsePositive;
        if (!tv_dt.isActivated()) {
            ctValue = mMeltingChart.getMeltingData().m_CTValue;
            m_falsePositive = new boolean[CCurveShowPolyFit.MAX_CHAN][CCurveShowPolyFit.MAX_WELL];
        } else {
            if(mDtChart.getDtData() == null){
                return;
            }
            ctValue = mDtChart.getDtData().m_CTValue;
            m_falsePositive = mDtChart.getDtData().m_falsePositive;
        }
        for (String channel : ChanList) {
            for(String ksName : KSList)
            putCtValue(channel, ksName, ctValue, m_falsePositive);
        }
        notifyCtChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerUpload != null) {
            mHandlerUpload.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 上传数据
     */
    private void uploadData() {
        UploadUtil uploadUtil = new UploadUtil();
        uploadUtil.setUploadCallback(mUploadCallback);
        uploadUtil.upload(mExperiment);
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        String timeStamp = DateUtil.get(mExperiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss");
        String temp_filename = mExperiment.getDeviceId() + "__" + timeStamp + ".json";
        String jsonDir = AnitoaLogUtil.IMAGE_DATA;
        String jsonPaths = jsonDir + temp_filename;
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        RequestParams params = new RequestParams();
        try {
            File file_json = new File(jsonPaths);
            // RequestParams.put throws FileNotFoundException when the JSON copy does not exist;
            // the catch below shows the file-not-found toast and closes the progress dialog.
            params.put("file_json", file_json);
            params.put("content", "zwjrhd");
            new StringEntity(params.toString(), "utf-8");
            String url = Settings.getInstance().getUploadFileServer() + "/uploadPdfDemo/upload";
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Log.i("ck", "success>" + content);
                    if (content.equals("success")) {
                        uploadData();
                    } else {
                        mHandlerUpload.obtainMessage(5).sendToTarget();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // A transport failure posts 0 to mHandlerUpload: the network toast, and the
                    // dialog closes.
                    mHandlerUpload.obtainMessage(0).sendToTarget();
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.upload_file_not_exit, Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //显示
    private void showProgressDialog() {
        // Reuses one dialog across uploads, made non-cancelable so the user waits for the result.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setProgressStyle(3);
        mProgressDialog.setMessage(getString(R.string.progress_upload));
    }

    //取消
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    /**
     * Builds the filter adapters. The channel entries are labeled "CH1-FAM" and preselected when
     * the channel has a value, or plain "CH2" and unselected when empty. Samples A and B each get
     * CommData.NUM_WELLS / 2 entries, preselected when named and otherwise labeled by number.
     */
    private void initFilter() {

        channel1 = getString(R.string.channel_1_str);
        channel2 = getString(R.string.channel_2_str);
        channel3 = getString(R.string.channel_3_str);
        channel4 = getString(R.string.channel_4_str);
        mChannelAdapter = new StringSelectableAdapter(getActivity(), R.layout.item_string);
        List<Channel> channels = mExperiment.getSettingsFirstInfo().getChannels();
        List<StringSelectable> list = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            StringSelectable ch = new StringSelectable();

            String preFix = getString(R.string.setup_channel);
            String value = channels.get(i).getValue();
            if (!StringUtils.isEmpty(value)) {
                ch.setSelected(true);
                ch.setName("CH"+ (i + 1) + "-" + value);
            } else {
                ch.setSelected(false);
                ch.setName("CH"+ (i + 1));
            }
            ch.setVal(preFix + (i + 1));
            list.add(ch);
        }
        mChannelAdapter.replaceAll(list);
        // The sample lists must hold at least this many entries with non-null names; for example,
        // if NUM_WELLS is 16 then positions 0 to 7 of each are read.
        int itemNum = CommData.NUM_WELLS / 2;

        // 样品A
        mSampleAAdapter = new StringSelectableAdapter(getActivity(), R.layout.item_string);
        List<StringSelectable> sampleA = new ArrayList<>();

        for (int i = 0; i < itemNum; i++) {
            StringSelectable ch = new StringSelectable();
            String name = mExperiment.getSettingsFirstInfo().getSamplesA().get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                ch.setSelected(true);
                ch.setName(name);
            } else {
                ch.setName("" + (i + 1));
            }
            int index = i + 1;
            ch.setVal("" + index);
            sampleA.add(ch);
        }
        mSampleAAdapter.replaceAll(sampleA);
        // 样品B
        mSampleBAdapter = new StringSelectableAdapter(getActivity(), R.layout.item_string);
        List<StringSelectable> sampleB = new ArrayList<>();

        for (int i = 0; i < itemNum; i++) {
            StringSelectable ch = new StringSelectable();
            String name = mExperiment.getSettingsFirstInfo().getSamplesB().get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                ch.setSelected(true);
                ch.setName(name);
            } else {
                ch.setName("" + (i + 1));
            }
            int index = i + 1;
            ch.setVal("" + index);
            sampleB.add(ch);
        }
        mSampleBAdapter.replaceAll(sampleB);
        gv_channel.setAdapter(mChannelAdapter);
        gv_sample_a.setAdapter(mSampleAAdapter);
        gv_sample_b.setAdapter(mSampleBAdapter);

        // 绑定点击事件
        gv_a.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChannelData cell = mChannelDataAdapters[0].getItem(position);
                boolean isSelected = !cell.isSelected();

                int line = itemNum + 1;
                // 左上角
                if (position == 0) {
                    for (int j = 0; j < mChannelDataAdapters[0].getCount(); j++) {

                        cell = mChannelDataAdapters[0].getItem(position + j);
                        cell.setSelected(isSelected);
                    }
                }
                // 第一行
                else if (position < line) {
                    for (int j = 0; j < mChannelDataAdapters[0].getCount()/line; j++) {

                        cell = mChannelDataAdapters[0].getItem(position + j * line);
                        cell.setSelected(isSelected);
                    }
                }
                // 第一列
                else if (position % (line) == 0 && position / line > 1) {
                    for (int i = 0; i < line; i++) {
                        mChannelDataAdapters[0].getItem(position + i).setSelected(isSelected);
                        mChannelDataAdapters[1].getItem(position + i).setSelected(isSelected);
                    }
                }
                // 其他
                else if (position / line <= 1) {
                    return;
                } else {
                    cell = mChannelDataAdapters[0].getItem(position);
                    cell.setSelected(isSelected);
                }
                updateChart();

            }
        });
        // Mirrors the gv_a handler for mChannelDataAdapters[1].
        gv_b.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChannelData cell = mChannelDataAdapters[1].getItem(position);
                boolean isSelected = !cell.isSelected();

                int line = itemNum + 1;
                // 左上角
                if (position == 0) {
                    for (int j = 0; j < mChannelDataAdapters[1].getCount(); j++) {

                        cell = mChannelDataAdapters[1].getItem(position + j);
                        cell.setSelected(isSelected);
                    }
                }
                // 第一行
                else if (position < line) {
                    for (int j = 0; j < mChannelDataAdapters[0].getCount()/line; j++) {

                        cell = mChannelDataAdapters[1].getItem(position + j * line);
                        cell.setSelected(isSelected);
                    }
                }
                // 第一列
                else if (position % (line) == 0 && position / line > 1) {
                    for (int i = 0; i < line; i++) {
                        mChannelDataAdapters[0].getItem(position + i).setSelected(isSelected);
                        mChannelDataAdapters[1].getItem(position + i).setSelected(isSelected);
                    }
                }

                // 其他
                else if (position / line <= 1) {
                    return;
                } else {
                    cell = mChannelDataAdapters[1].getItem(position);
                    cell.setSelected(isSelected);
                }
                updateChart();
            }
        });
    }

    //pdf报告
    private void exportPdf() {
        AndPermission.with(this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

                InputParams inputParams = new InputParams();
                inputParams.setChanList(ChanList);
                inputParams.setKsList(KSList);
                inputParams.setChanValueList(ChanValueList);
                if (tv_dt.isActivated()) {
                    inputParams.setExpeType(1);
                    inputParams.setSourceDataPath(DataFileUtil.getDtImageDataFile(mExperiment).getAbsolutePath());
                }else{
                    inputParams.setExpeType(2);
                    inputParams.setSourceDataPath(DataFileUtil.getMeltImageDataFile(mExperiment).getAbsolutePath());
                }
                inputParams.setCtParam(layout_ctparam_input.getCtParam());
                PcrPrintPreviewActivity.start(getActivity(), mExperiment, inputParams);
            }
        }).start();
    }

    //导出json
    private void exportJson() {
        if (mExperiment == null) {
            Toast.makeText(getActivity(), R.string.export_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        String timeStamp = DateUtil.get(mExperiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss");
        String fileName = mExperiment.getDeviceId() + "__" + timeStamp;

        FileManageActivity.start(getActivity(), fileName, R.string.export_json);
    }

    //导出temp
    private void exportTemp() {
        String timeStamp = DateUtil.get(mExperiment.getMillitime(), "yyyy_MM_dd_HH_mm_ss");
        FileManageActivity.start(getActivity(), timeStamp, R.string.export_temp);
    }

    private void exportJpg() {
        if (tv_dt.isActivated()) {
            String fileName = saveCroppedImage(getBitmap(chart_dt), false);
            FileManageActivity.start(getActivity(), fileName, R.string.export_jpg);
        } else {
            String fileName = saveCroppedImage(getBitmap(chart_melt), false);
            FileManageActivity.start(getActivity(), fileName, R.string.export_jpg);
        }
    }

    /**
     * 更新实验
     */
    private Observable<UpdateExpeResponse> updateExpe(HistoryExperiment experiment) {
        UpdateExpeRequest request = new UpdateExpeRequest();
        request.setExperiment(experiment);
        return ExpeDataStore.getInstance(ProviderModule.getInstance().getBriteDb(getActivity().getApplicationContext())).updateSampleInfo(request);
    }

    /*----------------------------------选择所需要加载的数据----------------------------------*/
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.history_data, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int xOff = 0;
        int yOff = -(int) getResources().getDimension(R.dimen.dp_44);
        popupWindow.showAsDropDown(iv_history_data, xOff, yOff);
        if (mArrayList != null) {
            ListView listView = contentView.findViewById(R.id.listview_history_expe);
            mHistoryExpeAdapter = new HistoryExpeAdapter();
            listView.setAdapter(mHistoryExpeAdapter);
            listView.setOnItemClickListener(mItemClickListener);
            listView.setOnItemLongClickListener(mItemLongClickListener);

        }
        contentView.findViewById(R.id.tv_import_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDataFile();
                popupWindowClose();

            }
        });

        contentView.findViewById(R.id.tv_export_raw_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportJson();
                popupWindowClose();
            }
        });
        contentView.findViewById(R.id.tv_report_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exportPdf();
                popupWindowClose();
            }
        });
        // Returning false lets the touch continue to the list and the action rows after the popup
        // has been asked to close.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                popupWindowClose();
                return false;
            }
        });
    }

    private ArrayList<HistoryExperiment> mArrayList = new ArrayList<HistoryExperiment>();
    /**
     * Switches only when the tapped row's id differs from the current one: it saves the new id in
     * Settings, closes the popup and reloads through findExpe. Tapping the current experiment
     * leaves the popup open.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mExperiments.get(position).getId() != Settings.getInstance().getCurrentHistoryExpe()) {
                Settings.getInstance().setCurrentHistoryExpe(mExperiments.get(position).getId());
                popupWindowClose();
                findExpe();
            }
        }
    };

    /**
     * Adapter over mArrayList for the history popup. getItem and getItemId both return the
     * position, so listeners must look the experiment up themselves, as they do in mExperiments.
     */
    class HistoryExpeAdapter extends BaseAdapter {

        public HistoryExpeAdapter() {
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // Inflates a row only when there is no recycled view; a recycled row reuses its
            // ViewHolder and only its text and position are updated.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.history_expe_list_item, null);
                holder = new ViewHolder();
                holder.position = position;
                holder.col_view1 = view.findViewById(R.id.col1);
                view.setTag(holder);
            } else {
                //这里就避免了一次取视图的资源过程
                holder = (ViewHolder) view.getTag();
                holder.position = position;
            }

            HistoryExperiment expe = mArrayList.get(position);
            holder.col_view1.setText(expe.getName());
            view.setTag(holder);
            return view;
        }
    }

    class ViewHolder {
        TextView col_view1;
        int position;
    }

    /**
     * Deletes the long-pressed experiment after a yes/no confirmation. If it was the one on
     * screen, the data and button panels are hidden, the empty layout returns and mExperiment is
     * cleared. The history list is reloaded, and returning true keeps the long press from also
     * firing an item click.
     */
    AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final long expeId = mExperiments.get(position).getId();
            AppDialogHelper.showNormalDialogYesNo(getActivity(), getString(R.string.delete_data_dialog_msg), new AppDialogHelper.DialogOperCallback() {
                @Override
                public void onDialogConfirmClick() {
                    DelExpeRequest request = new DelExpeRequest();
                    request.setId(expeId);
                    mExpeDataStore.delExpe(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DelExpeResponse>() {
                        @Override
                        public void call(DelExpeResponse delExpeResponse) {
                            popupWindowClose();
                            if (expeId == Settings.getInstance().getCurrentHistoryExpe()) {
                                layout_history_data.setVisibility(View.GONE);
                                layout_button_func.setVisibility(View.GONE);
                                layout_loading_empty.setVisibility(View.VISIBLE);
                                mExperiment = null;
                            }
                            loadCompletedExperiments();
                        }
                    });
                }
            });
            return true;
        }
    };

    /**
     * Nulls the window after dismissing it, so repeated calls do nothing until initPopupWindow
     * builds a new one.
     */
    private void popupWindowClose() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Routes every touch on the fragment's root view through the gesture detector, so a fling can
     * open the history popup.
     */
    private void initViews() {
        mGestureDetector = new GestureDetector(getActivity(), new LearnGestureListener());
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Each branch needs more than minDistance (100 px) of travel and more than minVelocity
     * (10 px/s) on that axis. Branches are tested left, right, up, then down, and only a downward
     * fling opens the popup. For example a drag from y 200 to 350 at 800 px/s opens it, unless it
     * also moved over 100 px leftward or rightward.
     */
    public class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity) {
            } else if (e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity) {
            } else if (e1.getY() - e2.getY() > minDistance && Math.abs(velocityY) > minVelocity) {
            } else if (e2.getY() - e1.getY() > minDistance && Math.abs(velocityY) > minVelocity) {
                initPopupWindow();
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    private int minDistance = 100;
    private int minVelocity = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_history_experiments;
    }

    /*
     * 切换实验时刷新ui
     * */
    private void refreshData() {
        layout_loading_data.setVisibility(View.VISIBLE);
        chart_dt.setVisibility(View.GONE);
        // Stores the experiment's amplification type in Settings before any chart is built.
        Settings.getInstance().setAmplifyType(mExperiment.getAmplifyType());

        mTitleBar.setTitle(mExperiment.getName());
        inflateBase();
        initKsAndChanList();
        inflateChart();
        initFilter();
        // 清空ctData
        if(mChannelDataAdapters[0] != null ||  mChannelDataAdapters[1] != null){
            mChannelDataAdapters = new  ChannelDataAdapter[2];
        }
        buildChannelData(R.layout.item_channel_data);


        new Thread(new Runnable() {
            @Override
            public void run() {
                showChart();
            }
        }).start();
    }

    /**
     * Redraws the DT curves for the current grid selection and recomputes the Ct table on two
     * separate threads, which run without any order between them.
     */
    private void updateChart() {

        new Thread(new Runnable() {
            @Override
            public void run() {
               mDtChart.drawCurves(ChanList, KSList, ChanValueList, layout_ctparam_input.getCtParam());
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                updateDataSheet();
            }
        }).start();
    }

    /**
     * Fills the Ct table from the current DT analysis for every chip and well pair. Because it can
     * run off the main thread, the view changes are handed to mHandler through WHAT_REFRESH_TABLE
     * rather than made here.
     */
    private void updateDataSheet() {
        com.selmetix.data.expe.bean.DtDataBean dtData = mDtChart.getDtData();
        if (dtData == null) {
            return;
        }
        for(String channel: ChanList){
            for(String ks: KSList)
                putCtValue(channel,ks,dtData.m_CTValue,dtData.m_falsePositive);
        }
        if (CommData.channelDataAdapters != null) {
            Message message = new Message();
            message.what = WHAT_REFRESH_TABLE;
            mHandler.sendMessage(message);
        }
    }

    public static final int WHAT_REFRESH_TABLE = 100;
    /**
     * Main-thread handler for table refreshes. On WHAT_REFRESH_TABLE it swaps the loading and
     * empty layouts for the data panels and the DT chart, then refreshes every channel's Ct
     * values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_TABLE:
                    layout_history_data.setVisibility(View.VISIBLE);
                    layout_button_func.setVisibility(View.VISIBLE);
                    layout_loading_empty.setVisibility(View.GONE);
                    chart_dt.setVisibility(View.VISIBLE);
                    layout_loading_data.setVisibility(View.GONE);
                    // 刷新所有通道的ct值
                    notifyCtChanged();
                    break;


            }
        }
    };

}
