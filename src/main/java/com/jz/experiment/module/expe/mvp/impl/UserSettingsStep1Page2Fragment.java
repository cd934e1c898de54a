/*
 * Runs the first settings step of an experiment: it shows the experiment's name and time and two
 * sample grids (rows A and B), enables wells according to the device's well layout, and passes the
 * edited HistoryExperiment on to UserSettingsStep2Activity. The experiment arrives as a fragment
 * argument and is changed in place. saveUserSettingsStep1 writes the sample types shown in the
 * grids back into it before each handoff or database save. Assay definitions can be parsed from
 * JSON into thermal stages and channel parameters, and a chosen assay can be copied into the
 * experiment. A blocking instrument reset sequence shares three flags with the click handler and
 * onDestroyView: they decide who opens step 2 and when the sequence stops.
 */
package com.jz.experiment.module.expe.mvp.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anitoa.Anitoa;
import com.anitoa.bean.FlashData;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.service.CommunicationService;
import com.anitoa.util.AnitoaLogUtil;
import com.anitoa.util.ThreadUtil;
import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.di.ProviderModule;
import com.jz.experiment.module.expe.activity.UserSettingsStep2Activity;
import com.jz.experiment.module.expe.adapter.ChannelAdapter;
import com.jz.experiment.module.expe.adapter.SampleNewAdapter;
import com.jz.experiment.module.expe.event.ExpeNormalFinishEvent;
import com.jz.experiment.util.AndroidBug5497Workaround;
import com.jz.experiment.util.AppDialogHelper;
import com.jz.experiment.util.CommonUtils;
import com.jz.experiment.util.ExpeJsonGenerator;
import com.jz.experiment.util.Settings;
import com.selmetix.base.bean.CyclingStage;
import com.selmetix.base.bean.EndStage;
import com.selmetix.base.bean.PartStage;
import com.selmetix.base.bean.Stage;
import com.selmetix.base.bean.StartStage;
import com.selmetix.base.dialog.LoadingDialogHelper;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.base.response.BaseResponse;
import com.selmetix.base.utils.ActivityUtil;
import com.selmetix.base.utils.DateUtil;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.DbOpenHelper;
import com.selmetix.data.expe.bean.Assay;
import com.selmetix.data.expe.bean.Channel;
import com.selmetix.data.expe.bean.DtMode;
import com.selmetix.data.expe.bean.ExpeSettingSecondInfo;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.ExperimentStatus;
import com.selmetix.data.expe.bean.HistoryExperiment;
import com.selmetix.data.expe.bean.Mode;
import com.selmetix.data.expe.bean.Result;
import com.selmetix.data.expe.bean.Sample;
import com.selmetix.data.expe.bean.UserInfo;
import com.selmetix.data.expe.bean.UserLocation;
import com.selmetix.data.expe.datastore.ExpeDataStore;
import com.selmetix.data.expe.request.GenerateExpeJsonRequest;
import com.selmetix.data.expe.request.InsertExpeRequest;
import com.selmetix.data.expe.response.InsertExpeResponse;
import com.selmetix.toastlib.ToastUtil;
import com.selmetix.view.ValidateEditText;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every method works on the single mExperiment instance, so changes made by one step, such as
 * assay selection, sample-type saving or default naming, are seen by the next step and by the
 * database save.
 */
public class UserSettingsStep1Page2Fragment extends BaseFragment {
    /**
     * newInstance stores the experiment under this key and onViewCreated reads it back, so both
     * must keep using the same constant.
     */
    public static final String ARG_KEY_EXPE = "arg_key_expe";
    @BindView(R.id.et_expe_name)
    ValidateEditText et_expe_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_save_template)
    TextView tv_save_template;
    @BindView(R.id.ll_item_expe_name)
    LinearLayout ll_item_expe_name;
    @BindView(R.id.rl_item_expe_time)
    LinearLayout rl_item_expe_time;
    @BindView(R.id.rl_item_expe_assay)
    LinearLayout rl_item_expe_assay;
    @BindView(R.id.assay_spinner)
    Spinner assay_spinner;
    @BindView(R.id.lv_channel)
    ListView lv_channel;
    @BindView(R.id.cb_a_all_choose)
    CheckBox cb_a_all_choose;
    @BindView(R.id.gv_sample_aa)
    GridView gv_sample_a;
    @BindView(R.id.cb_b_all_choose)
    CheckBox cb_b_all_choose;
    @BindView(R.id.gv_sample_bb)
    GridView gv_sample_b;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_start)
    TextView tv_start;

    /**
     * Loaded in onViewCreated and changed in place by the init, save and assay methods; the whole
     * object is what step 2 receives and what the database insert stores.
     */
    private HistoryExperiment mExperiment;

    /**
     * Filled by jsonToAssayList. Its indexes are the spinner positions used by AssayAdapter,
     * updateAssayList and initUserSettingsStep2, so it must be loaded before any of them runs.
     */
    private Assay[] mAssays;
    private UserInfo[] mUserLists;
    /**
     * Captured once from the experiment in onViewCreated and written back each time
     * initUserSettingsStep1 runs, including the re-run triggered by an assay change.
     */
    private int startEnable;

    /**
     * Set to true at the start of resetTrim and cleared only at the end of the full sequence;
     * while it is true, the Next button defers the step 2 handoff instead of opening it.
     */
    private boolean resetTrimFlag = false;
    /**
     * Set by the Next button when a reset is in progress; at its end resetTrim reads this flag to
     * hide the loading dialog and open step 2 itself.
     */
    private boolean gotoStep2 = false;
    /**
     * Set in onDestroyView. resetTrim checks it before each command and returns at the first check
     * that sees it, so no further commands are sent once the view is gone.
     */
    private boolean resetTrimFinished = false;

    /**
     * Cancelled in onDestroyView if it is still active, then cleared.
     */
    Subscription findSubscription;
    ChannelAdapter mChannelAdapter;
    SampleNewAdapter mSampleAdapterA;
    SampleNewAdapter mSampleAdapterB;

    private Anitoa mAnitoa;

    private CommunicationService mCommunicationService;


    /**
     * onViewCreated reads this argument and dereferences it without a null check, so callers must
     * pass a non-null experiment.
     */
    public static UserSettingsStep1Page2Fragment newInstance(HistoryExperiment experiment) {
        UserSettingsStep1Page2Fragment fragment = new UserSettingsStep1Page2Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_KEY_EXPE, experiment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_setting_step1_page2;
    }

    /**
     * Order matters here: views must be bound and mExperiment read before initUserSettingsStep1,
     * which fills the views from the experiment and may jump straight to step 2.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView; onExpeNormalFinishEvent is delivered only
        // while registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        mExperiment = getArguments().getParcelable(ARG_KEY_EXPE);
        startEnable = mExperiment.getStartEnable();
        AndroidBug5497Workaround.assistActivity(getActivity());
        initUserSettingsStep1();

        // Installed after init, so the name set programmatically during init is not passed through
        // this filter.
        setEditTextInputSpace(et_expe_name);
    }

    /**
     * Saves the grid's current sample types first, so the returned info matches what the user sees
     * rather than what was last saved.
     */
    public ExpeSettingsFirstInfo getExpeSettingFirstInfo() {
        saveUserSettingsStep1();
        return mExperiment.getSettingsFirstInfo();
    }

    /**
     * Builds mUserLists from UserList.json in the assay folder. It returns false when the file is
     * missing or when any read or parse step throws, for example when a required key such as "id"
     * is absent.
     */
    private boolean userInfoInit() {
        String fileContent = "";
        boolean result = true;
        File userListFile = new File(AnitoaLogUtil.ASSAY + "/UserList.json");
        if (userListFile.exists()) {
            try {
                fileContent = FileUtils.readFileToString(userListFile, Charset.forName("utf-8"));
                JSONArray usersJsonArray = new JSONArray(fileContent);
                mUserLists = new UserInfo[usersJsonArray.length()];
                for (int i = 0; i < usersJsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) usersJsonArray.get(i);
                    mUserLists[i] = new UserInfo();
                    mUserLists[i].setId(jsonObject.getInt("id"));
                    mUserLists[i].setName(jsonObject.getString("name"));
                    // The locations field is fetched with getString and then parsed again. Because
                    // org.json's getString coerces non-string values to their JSON text, this
                    // accepts either a nested array or a string that contains one.
                    JSONArray locationsJsonArray = new JSONArray(jsonObject.getString("locations"));
                    List<UserLocation> locations = new ArrayList<>();
                    for (int j = 0; j < locationsJsonArray.length(); j++) {
                        JSONObject locationJsonObject = (JSONObject) locationsJsonArray.get(j);
                        UserLocation location = new UserLocation();
                        location.setId(locationJsonObject.getInt("id"));
                        location.setName(locationJsonObject.getString("name"));
                        locations.add(location);
                    }
                    mUserLists[i].setUserLocations(locations);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Chooses which of the first eight samples in each row can be used. On a four-well device, A1
     * to A4 are on and the rest of row A and all of row B are off. When KsIndex is 8 with well
     * format 1, all of row A is on and row B is off. Otherwise each row gets enableSamples. Each
     * list must hold at least eight samples, or get(i) throws.
     */
    private void doEnableSamples(List<Sample> samplesA, List<Sample> samplesB) {
        if (FlashData.NUM_WELLS == 4) {
            for (int i = 0; i < 8; i++) {
                if (i < 4) {
                    samplesA.get(i).setEnabled(true);
                } else {
                    samplesA.get(i).setEnabled(false);

                }
                samplesB.get(i).setEnabled(false);
            }
        } else if (CommData.KsIndex == 8 && FlashData.Well_FORMAT == 1) {
            for (int i = 0; i < 8; i++) {
                samplesA.get(i).setEnabled(true);
                samplesB.get(i).setEnabled(false);
            }

        } else {
            enableSamples(samplesA);
            enableSamples(samplesB);
        }
    }

    /**
     * The number of enabled samples per row is half of KsIndex, using integer division. For
     * example, KsIndex 16 gives 8, so all eight are on; KsIndex 8 gives 4, so the first four are
     * on; KsIndex 9 also gives 4.
     */
    private  void enableSamples(List<Sample> samples) {
        int wellNum = CommData.KsIndex;

        int halfWellNum = wellNum / 2;
        for (int i = 0; i < 8; i++) {
            Sample sample = samples.get(i);
            if (halfWellNum > i) {
                sample.setEnabled(true);
            } else {
                sample.setEnabled(false);
            }
        }
    }

    /**
     * The adapters receive the experiment's own sample lists after doEnableSamples has set their
     * enabled flags; the third constructor argument tells them apart as row 0 (A) and row 1 (B).
     */
    private void inflateData() {
        cb_a_all_choose.setOnClickListener(mOnCheckboxClickListenerSampleA);
        cb_b_all_choose.setOnClickListener(mOnCheckboxClickListenerSampleB);

        mSampleAdapterA = new SampleNewAdapter(getActivity(), R.layout.sample_item, 0);
        mSampleAdapterA.replaceAll(mExperiment.getSettingsFirstInfo().getSamplesA());
        gv_sample_a.setAdapter(mSampleAdapterA);

        mSampleAdapterB = new SampleNewAdapter(getActivity(), R.layout.sample_item, 1);
        mSampleAdapterB.replaceAll(mExperiment.getSettingsFirstInfo().getSamplesB());
        gv_sample_b.setAdapter(mSampleAdapterB);
        et_expe_name.setText(mExperiment.getName());
        // An experiment that cannot be started keeps and shows its stored time. Otherwise the
        // current time is both shown and written into the experiment, replacing any stored value.
        if (!mExperiment.isStartEnable()) {
            tv_time.setText(DateUtil.getDateTime(mExperiment.getMillitime()));
        } else {
            Date date = new Date();
            String today = DateUtil.getDateTime(date.getTime());
            mExperiment.setMillitime(date.getTime());
            tv_time.setText(today);
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListenerSampleA = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListenerSampleB = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    class SampleColumnView {
        int position;
        RadioGroup rg_sample_type;
        CheckBox cb_sample;
        EditText et_sample_name;
    }


    class TestItemsAdapter extends BaseAdapter {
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
            SampleColumnView scv;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.sample_item, null);
                scv = new SampleColumnView();
                scv.position = position;
                scv.rg_sample_type = convertView.findViewById(R.id.rg_channel);
                scv.cb_sample = convertView.findViewById(R.id.cb_choice);
                scv.et_sample_name = convertView.findViewById(R.id.et_sample_name);
                convertView.setTag(scv);
            } else {
                scv = (SampleColumnView) convertView.getTag();
                scv.position = position;
            }
            Result resultBean = mArrayList.get(position);
            scv.cb_sample.setText(resultBean.getWell() + (position + 1));
            scv.rg_sample_type.setId(Integer.parseInt(resultBean.getType()));
            scv.et_sample_name.setText(resultBean.getSample());
            convertView.setTag(scv);
            return convertView;
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListenerA = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            gv_sample_a.setEnabled(false);
            gv_sample_b.setEnabled(false);
            showMultiSelectDialog(parent, position);

        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListenerB = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            gv_sample_a.setEnabled(false);
            gv_sample_b.setEnabled(false);
            showMultiSelectDialog(parent, position);
        }
    };

    /**
     * When the dialog returns text and the tapped cell's checkbox is checked, the text goes to
     * every checked cell currently laid out in that grid; otherwise it goes only to the tapped
     * cell. Both grids are re-enabled whether or not text was returned.
     */
    private void showMultiSelectDialog(final AdapterView<?> parent, final int position) {
        AppDialogHelper.showMultiSelectDialog(getActivity(), position, parent, new AppDialogHelper.OnMultiSelectListener() {
            @Override
            public void onMultiSelected(String text) {
                if (text != null) {
                    LinearLayout frameLayoutSelected = (LinearLayout) parent.getChildAt(position);
                    CheckBox checkBoxSelected = (CheckBox) frameLayoutSelected.getChildAt(0);
                    if (checkBoxSelected.isChecked()) {
                        int childCount = parent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            LinearLayout frameLayout = (LinearLayout) parent.getChildAt(i);
                            CheckBox checkBox = (CheckBox) frameLayout.getChildAt(0);
                            if (checkBox.isChecked()) {
                                EditText remark = (EditText) frameLayout.getChildAt(3);
                                remark.setText(text);
                            }
                        }
                    } else {
                        EditText remark = (EditText) frameLayoutSelected.getChildAt(1);
                        remark.setText(text);
                    }

                }
                gv_sample_a.setEnabled(true);
                gv_sample_b.setEnabled(true);
            }
        });
    }

    /**
     * Copies the header checkbox's new state to the checkbox at child 0 of each cell; only cells
     * currently laid out as grid children are reached.
     */
    private View.OnClickListener mOnCheckboxClickListenerSampleA = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean flag = cb_a_all_choose.isChecked();
            int childCount = gv_sample_a.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View cell = gv_sample_a.getChildAt(i);
                CheckBox checkBox = (CheckBox) ((LinearLayout) cell).getChildAt(0);
                checkBox.setChecked(flag);
            }
        }
    };

    /**
     * B板列表全选
     */
    private View.OnClickListener mOnCheckboxClickListenerSampleB = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean flag = cb_b_all_choose.isChecked();
            int childCount = gv_sample_b.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View cell = gv_sample_b.getChildAt(j);
                CheckBox checkBox = (CheckBox) ((LinearLayout) cell).getChildAt(0);
                checkBox.setChecked(flag);
            }
        }
    };


    /**
     * Next waits for an active reset sequence by setting gotoStep2; Start sets the quick-start
     * setting and opens step 2 directly, without looking at resetTrimFlag.
     */
    @OnClick({R.id.tv_next, R.id.tv_start, R.id.tv_save_template})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (validate()) {
                    if (resetTrimFlag) {
                        gotoStep2 = true;
                        LoadingDialogHelper.showOpLoading(getActivity());
                    } else {
                        gotoUserSettingsStep2();
                    }
                }
                break;
            case R.id.tv_start:
                if (validate()) {
                    Settings.getInstance().setQuickStart(true);
                    gotoUserSettingsStep2();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Checks whether any sample in row A, or failing that row B, has a non-empty name. If none do,
     * every sample gets a default name, for example A1 to A8 and B1 to B8 for rows of eight, and
     * both grids refresh. The check only decides whether defaults are filled in; the method
     * returns true on both paths.
     */
    private boolean validate() {
        boolean result = false;
        List<Sample> samplesA = mSampleAdapterA.getData();
        for (Sample sample : samplesA) {
            if (!TextUtils.isEmpty(sample.getName())) {
                result = true;
            }
        }
        List<Sample> samplesB = mSampleAdapterB.getData();
        if (result == false) {
            for (Sample sample : samplesB) {
                if (!TextUtils.isEmpty(sample.getName())) {
                    result = true;
                }
            }
        }
        if (result == false) {
            for (int i = 0; i < samplesA.size(); i++) {
                mSampleAdapterA.getData().get(i).setName("A" + (i + 1));
            }

            for (int i = 0; i < samplesB.size(); i++) {
                mSampleAdapterB.getData().get(i).setName("B" + (i + 1));
            }
            mSampleAdapterA.notifyDataSetChanged();
            mSampleAdapterB.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Closes the host activity when an experiment ends normally; it only receives events while the
     * EventBus registration made in onViewCreated is in place.
     */
    @Subscribe
    public void onExpeNormalFinishEvent(ExpeNormalFinishEvent event) {
        ActivityUtil.finish(getActivity());
    }

    /**
     * Setting resetTrimFinished lets a running resetTrim stop at its next check instead of
     * continuing to send commands after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetTrimFinished = true;
        if (findSubscription != null && !findSubscription.isUnsubscribed()) {
            findSubscription.unsubscribe();
        }
        findSubscription = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads each sample's type from the visible grid cells by position. The radio group is child 2
     * of cell i's LinearLayout. A sample whose cell is not laid out yet (getChildAt returns null)
     * keeps the type it has, which is the one its cell would show.
     */
    private void saveUserSettingsStep1() {
        ExpeSettingsFirstInfo expeSettingsFirstInfo = mExperiment.getSettingsFirstInfo();
        List<Sample> samplesA = mSampleAdapterA.getData();

        for (int i = 0; i < samplesA.size(); i++) {
            if (gv_sample_a.getChildAt(i) == null)
                continue;
            RadioGroup radioGroup = (RadioGroup) ((LinearLayout) gv_sample_a.getChildAt(i)).getChildAt(2);
            int id = radioGroup.getCheckedRadioButtonId();
            // The checked radio button is found by id in the whole activity, then its label is
            // mapped to a numeric type.
            RadioButton radioButton = getActivity().findViewById(id);
            String type = radioButton.getText().toString();
            int sampleType = 0;
            // Label-to-code mapping: UNKN 0, STD 1, Nega 2, Posi 3; any other label falls back to
            // 0.
            switch (type) {
                case "UNKN":
                    sampleType = 0;
                    break;
                case "STD":
                    sampleType = 1;
                    break;
                case "Nega":
                    sampleType = 2;
                    break;
                case "Posi":
                    sampleType = 3;
                    break;
                default:
                    sampleType = 0;
                    break;
            }
            samplesA.get(i).setSampleType(sampleType);
        }
        List<Sample> samplesB = mSampleAdapterB.getData();
        for (int i = 0; i < samplesB.size(); i++) {
            if (gv_sample_b.getChildAt(i) == null)
                continue;
            RadioGroup radioGroup = (RadioGroup) ((LinearLayout) gv_sample_b.getChildAt(i)).getChildAt(2);
            int id = radioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = getActivity().findViewById(id);
            String type = radioButton.getText().toString();
            int sampleType = 0;
            switch (type) {
                case "UNKN":
                    sampleType = 0;
                    break;
                case "STD":
                    sampleType = 1;
                    break;
                case "Nega":
                    sampleType = 2;
                    break;
                case "Posi":
                    sampleType = 3;
                    break;
                default:
                    sampleType = 0;
                    break;
            }
            samplesB.get(i).setSampleType(sampleType);
        }
        // The lists are written back into the first-settings info, which is then set on the
        // experiment so later getters and the step 2 handoff see the updated types.
        expeSettingsFirstInfo.setSamplesA(samplesA);
        expeSettingsFirstInfo.setSamplesB(samplesB);
        mExperiment.setSettingsFirstInfo(expeSettingsFirstInfo);
    }


    /**
     * Saves the grid state before building the intent, so step 2 gets current sample types. Its
     * result returns through onActivityResult under the same request code, 1010.
     */
    private void gotoUserSettingsStep2() {
        saveUserSettingsStep1();
        Intent intent = new Intent(getActivity(), UserSettingsStep2Activity.class);
        Navigator.putParcelableExtra(intent, mExperiment);
        startActivityForResult(intent, 1010);
    }

    /**
     * Only an OK result that carries second-settings info replaces the experiment's info; a cancel
     * or a missing extra keeps the previous settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            ExpeSettingSecondInfo expeSettingSecondInfo = data.getParcelableExtra(UserSettingsStep2Activity.EXTRA_KEY_SECOND_INFO);
            if (expeSettingSecondInfo != null) {
                mExperiment.setSettingSecondInfo(expeSettingSecondInfo);
            }
        }
    }

    /**
     * The filter compares the whole inserted chunk. A typed "/" or newline is dropped by returning
     * an empty string. A paste such as "a/b" passes, because null keeps the input unchanged.
     * setFilters replaces any filters the field already had.
     */
    public static void setEditTextInputSpace(EditText editText) {
        final InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.toString().equals("/") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Writes startEnable back, sets the wells' enabled flags and rebuilds the adapters. On
     * software version 1 it also auto-fills the setup and goes straight to step 2. It runs both at
     * view creation and after every assay change.
     */
    private void initUserSettingsStep1() {
        mExperiment.setStartEnable(startEnable);
        List<Sample> samplesA = mExperiment.getSettingsFirstInfo().getSamplesA();
        List<Sample> samplesB = mExperiment.getSettingsFirstInfo().getSamplesB();

        doEnableSamples(samplesA, samplesB);

        inflateData();

        if (Settings.getInstance().getSoftwareVersionId() == 1) {
            // Replaces the name that inflateData just copied from the experiment with the project
            // name plus a timestamp.
            et_expe_name.setText(String.format("%s_%s", Settings.getInstance().getProjectName(), DateUtil.get(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss")));

            if (FlashData.NUM_CHANNELS == 1) {
                String prj = Settings.getInstance().getProjectName();
                // Spaces are removed and the project name is split on "+". For example, "Flu A +
                // Flu B" becomes "FluA" and "FluB", which go to samples A1 and A2 on one-channel
                // devices or to the remarks of channels 0 and 1 on four-channel devices. More
                // parts than samples or channels makes get(i) throw.
                String[] prjs = prj.replace(" ", "").split("\\+");
                for (int i = 0; i < prjs.length; i++) {
                    mExperiment.getSettingsFirstInfo().getSamplesA().get(i).setName(prjs[i]);
                }

            } else if (FlashData.NUM_CHANNELS == 4) {
                String prj = Settings.getInstance().getProjectName();
                String[] prjs = prj.replace(" ", "").split("\\+");
                for (int i = 0; i < prjs.length; i++) {
                    mExperiment.getSettingsFirstInfo().getChannels().get(i).setRemark(prjs[i]);
                }
            }

            gotoUserSettingsStep2();
        }
    }


    /**
     * Replaces the second-settings info with a new object holding only the chosen assay's stages,
     * so any step 2 settings made earlier are dropped.
     */
    private void initUserSettingsStep2(int assayIndex) {
        Assay assayBean = mAssays[assayIndex];
        ExpeSettingSecondInfo secondInfo = new ExpeSettingSecondInfo();
        secondInfo.setSteps(assayBean.getSteps());
        mExperiment.setSettingSecondInfo(secondInfo);
    }
    /**
     * Parses an assay array from a JSON file into mAssays and returns false if anything throws; in
     * that case mAssays may already be replaced and only partly filled. Per assay, cyclerParam and
     * channelParamLists are stored as strings and parsed a second time. The stages are built so
     * that each stage's start temperature is the previous stage's target.
     */
    private boolean jsonToAssayList(File usbFile) {
        boolean result = true;
        String fileContent = "";
        try {
            //注意这里，将.txt或者.json文件转换成string的方法，本方法可转换存放在本地的.txt或者.json等文件
            fileContent = FileUtils.readFileToString(usbFile, Charset.forName("utf-8"));
            JSONArray assayJsonArray = new JSONArray(fileContent);

            mAssays = new Assay[assayJsonArray.length()];
            for (int i = 0; i < assayJsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) assayJsonArray.get(i);
                mAssays[i] = new Assay();
                mAssays[i].setAssayId(jsonObject.getInt("assayId"));
                mAssays[i].setAssayName(jsonObject.getString("assayName"));
                mAssays[i].setAssayVersion(jsonObject.getString("assayVersion"));

                mAssays[i].setExtFieldElution(jsonObject.getInt("extractionFieldElution"));
                mAssays[i].setExtFieldTest(jsonObject.getInt("extractionFieldTest"));
                mAssays[i].setExtLabElution(jsonObject.getInt("extractionLabElution"));
                mAssays[i].setExtLabTest(jsonObject.getInt("extractionLabTest"));

                JSONObject cyclerParamJSONObject = new JSONObject(jsonObject.getString("cyclerParam"));

                ExpeSettingSecondInfo secondInfo = new ExpeSettingSecondInfo();
                List<Stage> stages = new ArrayList<>();

                // With rtEn set, an RT start stage ramps from 50 to rtTemp and predenaturation
                // then starts from rtTemp. Without it, predenaturation starts from 50. Durations
                // are cast to short, so values above 32767 wrap.
                if (cyclerParamJSONObject.getBoolean("rtEn")) {
                    StartStage startStageRt = new StartStage();
                    startStageRt.setDuring((short) cyclerParamJSONObject.getInt("rtTime"));
                    startStageRt.setStartScale(CommonUtils.tempToScale(50.0F));
                    startStageRt.setCurScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("rtTemp")));
                    stages.add(startStageRt);

                    StartStage startStage = new StartStage();
                    startStage.setDuring((short) cyclerParamJSONObject.getInt("predenatureTime"));
                    startStage.setStartScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("rtTemp")));
                    startStage.setCurScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("predenatureTemp")));
                    stages.add(startStage);
                } else {
                    StartStage startStage = new StartStage();
                    startStage.setDuring((short) cyclerParamJSONObject.getInt("predenatureTime"));
                    startStage.setStartScale(CommonUtils.tempToScale(50.0F));
                    startStage.setCurScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("predenatureTemp")));
                    stages.add(startStage);
                }


                // One cycling stage repeats numCycles times with two parts: denature, starting
                // from the predenature temperature, then annealing, starting from the denature
                // temperature.
                CyclingStage cyclingStage = new CyclingStage();
                cyclingStage.setCyclingCount(cyclerParamJSONObject.getInt("numCycles"));

                PartStage partStage1 = new PartStage();
                partStage1.setDuring((short) cyclerParamJSONObject.getInt("denatureTime"));
                partStage1.setStartScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("predenatureTemp")));
                partStage1.setCurScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("denatureTemp")));

                cyclingStage.addChildStage(0, partStage1);

                PartStage partStage2 = new PartStage();
                partStage2.setDuring((short) cyclerParamJSONObject.getInt("annealingTime"));
                partStage2.setStartScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("denatureTemp")));
                partStage2.setCurScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("annealingTemp")));
                // Only the annealing part is marked to take a picture, so fluorescence is captured
                // once per cycle.
                partStage2.setTakePic(true);
                cyclingStage.addChildStage(1, partStage2);
                stages.add(cyclingStage);

                // The end stage uses a fixed duration of 60 and ramps from the annealing
                // temperature down to 40.
                EndStage endStage = new EndStage();
                endStage.setDuring((short) 60);
                endStage.setStartScale(CommonUtils.tempToScale(cyclerParamJSONObject.getInt("annealingTemp")));
                endStage.setCurScale(CommonUtils.tempToScale(40.0F));
                stages.add(endStage);
                mAssays[i].setSteps(stages);

                JSONArray channelsJsonArray = new JSONArray(jsonObject.getString("channelParamLists"));
                List<Channel> channels = new ArrayList<>();
                for (int j = 0; j < channelsJsonArray.length(); j++) {
                    JSONObject channelJsonObject = (JSONObject) channelsJsonArray.get(j);
                    Channel channel = new Channel();


                    boolean chActive = channelJsonObject.getBoolean("active");

                    // An active channel is named by its position: 0 FAM, 1 HEX, 2 ROX, 3 Cy5. An
                    // active entry past position 3 keeps the Channel's default name. An inactive
                    // one gets an empty name, whatever its position.
                    if (chActive) {
                        switch (j) {
                            case 0:
                                channel.setName("FAM");
                                break;
                            case 1:
                                channel.setName("HEX");
                                break;
                            case 2:
                                channel.setName("ROX");
                                break;
                            case 3:
                                channel.setName("Cy5");
                                break;
                            default:
                                break;
                        }
                    } else {
                        channel.setName("");
                    }

                    channel.setRemark(channelJsonObject.getString("description"));
                    channel.setNegCt(channelJsonObject.getInt("negCtrlOKCt"));
                    channel.setPosCtStart(channelJsonObject.getInt("posCtrlOKCtStart"));
                    channel.setPosCtEnd(channelJsonObject.getInt("posCtrlOKCtEnd"));
                    channel.setFinalUnits(channelJsonObject.getString("finalUnits"));
                    channel.setStdCurveSlope(channelJsonObject.getDouble("stdCurveSlope"));
                    channel.setStdCurveIntercept(channelJsonObject.getDouble("stdCurveIntercept"));
                    channel.setCellConversionFactor(channelJsonObject.getDouble("cellConversionFactor"));
                    channels.add(channel);

                }
                mAssays[i].setChannels(channels);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Copies the selected assay's identity, extraction values and first four channels into the
     * experiment by index; the channel name goes into setValue. Both channel lists need at least
     * four entries. The name field is read first because initUserSettingsStep1 refills it from
     * mExperiment.getName(). The re-run init may jump to step 2 before initUserSettingsStep2 has
     * replaced the stages.
     */
    private void updateAssayList(int assay) {
        Assay assayBean = mAssays[assay];
        mExperiment.setName(et_expe_name.getText().toString());
        mExperiment.setAssayId(assayBean.getAssayId());
        mExperiment.setAssayName(assayBean.getAssayName());

        mExperiment.setExtFieldElution(assayBean.getExtFieldElution());
        mExperiment.setExtFieldTest(assayBean.getExtFieldTest());
        mExperiment.setExtLabElution(assayBean.getExtLabElution());
        mExperiment.setExtLabTest(assayBean.getExtLabTest());

        for (int i = 0; i < 4; i++) {
            Channel channel = assayBean.getChannels().get(i);

            mExperiment.getSettingsFirstInfo().getChannels().get(i).setValue(channel.getName());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setNegCt(channel.getNegCt());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setPosCtStart(channel.getPosCtStart());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setPosCtEnd(channel.getPosCtEnd());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setFinalUnits(channel.getFinalUnits());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setStdCurveSlope(channel.getStdCurveSlope());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setStdCurveIntercept(channel.getStdCurveIntercept());
            mExperiment.getSettingsFirstInfo().getChannels().get(i).setCellConversionFactor(channel.getCellConversionFactor());
        }


        initUserSettingsStep1();
        initUserSettingsStep2(assay);

    }

    /**
     * Stores the chosen spinner position in Settings before applying it, so that position matches
     * the mAssays index used by updateAssayList.
     */
    AdapterView.OnItemSelectedListener mItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            Settings.getInstance().setAssaySelectedIndex(position);
            updateAssayList(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * json格式的分析项目列表建立分析项目选择下拉框
     */
    class AssayAdapter extends BaseAdapter {

        /**
         * Throws if mAssays has not been loaded yet, so the assay list must be parsed before this
         * adapter is set on a spinner.
         */
        @Override
        public int getCount() {


            return mAssays.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows are reused and only their label is reset; each row's tag holds the Assay
         * at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.assay_spinner_item, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_assay_name)).setText(mAssays[position].getAssayName());

            convertView.setTag(mAssays[position]);

            return convertView;
        }


    }

    /**
     * Wraps resetTrim for running on another thread; the sequence blocks through synchronous sends
     * and sleeps.
     */
    public class ResetTrimRunnable implements Runnable {
        @Override
        public void run() {
            resetTrim();
        }
    }

    public List<Result> mArrayList = new ArrayList<>();


    /**
     * Marks the given experiment with status 1 and the finished description, and gives it id -1
     * for the insert. It then merges JSON generation with the database insert. debounce(1000 ms)
     * passes on an emission only if no other emission follows within one second; on completion it
     * also passes on the last pending emission.
     */
    private Observable<BaseResponse> saveExpe(HistoryExperiment experiment) {
        ExperimentStatus status = new ExperimentStatus();
        status.setStatus(1);
        String desc = getString(R.string.test_status_finished);
        status.setDesc(desc);

        experiment.setStatus(status);
        experiment.setId(-1L);
        InsertExpeRequest request = new InsertExpeRequest();
        request.setExperiment(experiment);

        GenerateExpeJsonRequest jsonRequest = new GenerateExpeJsonRequest();
        jsonRequest.setExperiment(mExperiment);

        Observable<BaseResponse> jsonObservable = ExpeJsonGenerator.getInstance(getActivity()).generateExpeJson(true, jsonRequest, null);

        Observable<InsertExpeResponse> dbObservable = ExpeDataStore.getInstance(ProviderModule.getInstance().getBriteDb(getActivity().getApplicationContext())).insertExpe(request);

        return Observable.merge(jsonObservable, dbObservable).debounce(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 保存实验到数据库
     */
    public void saveExpe() {
        // Shows the loading dialog, saves grid state and fills device and mode defaults before
        // inserting, so the stored row includes them. The insert runs on the IO scheduler and its
        // response is handled on the main thread, where an error code of 0 means success.
        ExpeDataStore expeDataStore = new ExpeDataStore(ProviderModule.getInstance().provideBriteDb(DbOpenHelper.getInstance(getActivity().getApplicationContext())));
        LoadingDialogHelper.showOpLoading(getActivity());

        saveUserSettingsStep1();

        buildExperiment();

        InsertExpeRequest request = new InsertExpeRequest();
        request.setExperiment(mExperiment);
        expeDataStore.insertExpe(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InsertExpeResponse>() {
                    @Override
                    public void call(InsertExpeResponse response) {
                        LoadingDialogHelper.hideOpLoading();
                        String msg;
                        if (response.getErrCode() == 0) {
                            msg = getString(R.string.setup_save_success);
                        } else {
                            msg = getString(R.string.setup_save_error);
                        }
                        ToastUtil.showToast(getActivity(), msg);
                    }
                });
    }

    /**
     * Requires the experiment to already hold second-settings info, since it is dereferenced
     * without a check. It sets the device fields, status 1 with the start description, start and
     * end temperatures of "0", and replaces any modes with a single DT mode.
     */
    private void buildExperiment() {

        ExpeSettingSecondInfo secondInfo = mExperiment.getSettingSecondInfo();

        mExperiment.setDevice("My HID");
        mExperiment.setDeviceId(Settings.getInstance().getDeviceId());

        mExperiment.setAmplifyType(0);
        ExperimentStatus status = new ExperimentStatus();
        status.setStatus(1);
        String desc = getString(R.string.start);
        status.setDesc(desc);
        mExperiment.setStatus(status);
        String rt = String.valueOf(0);
        String endT = String.valueOf(0);
        secondInfo.setStartTemperature(rt);
        secondInfo.setEndTemperature(endT);
        List<Mode> modes = new ArrayList<>();
        String dt = getString(R.string.setup_mode_dt);
        DtMode mode = new DtMode(dt);
        modes.add(mode);
        secondInfo.setModes(modes);
    }

    /**
     * Resets the instrument's sensors and loads trim values in a fixed order: optional device
     * reset, parameter reset per sensor, trim per sensor, LED configuration, then gain mode.
     * Commands are synchronous, with sleeps between them. It writes gain mode 0 and integration
     * times of 1 into the shared CommData state before sending anything.
     */
    private void resetTrim() {
        resetTrimFlag = true;
        mAnitoa = Anitoa.getInstance(getActivity());
        mCommunicationService = mAnitoa.getCommunicationService();


        // Without a communication service, nothing is sent and the method returns right after
        // setting resetTrimFlag.
        if (mCommunicationService == null) {
            return;
        }

        // Each step aborts as soon as the view is destroyed
        int[] chan_rampgen = {CommData.chan1_rampgen, CommData.chan2_rampgen, CommData.chan3_rampgen, CommData.chan4_rampgen};
        int[] chan_auto_v15 = {CommData.chan1_auto_v15, CommData.chan2_auto_v15, CommData.chan3_auto_v15, CommData.chan4_auto_v15};
        int[] chan_auto_v20 = {CommData.chan1_auto_v20[1], CommData.chan2_auto_v20[1], CommData.chan3_auto_v20[1], CommData.chan4_auto_v20[1]};
        int i;
        CommData.gain_mode = 0;
        CommData.int_time4 = 1;
        CommData.int_time3 = 1;
        CommData.int_time2 = 1;
        CommData.int_time1 = 1;
        PcrCommand cmd = new PcrCommand();

        if (resetTrimFinished) {
            return;
        }

        // A full device reset is sent only for firmware major version 1 with minor version above
        // 47, for example 1.48, followed by a 1000 ms wait.
        if (Settings.getInstance().getMajorVer() == 1 && Settings.getInstance().getMinorVer() > 47) {
            cmd.resetDevice();
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(1000);
        }

        // First pass: for sensors 1 to 4, select the sensor and then reset its parameters.
        // Selection must come first so the reset applies to that sensor.
        for (i = 1; i <= 4; i++) {
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SelSensor(i);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.ResetParams();
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
        }
        // Second pass: select each sensor again, then send its ramp generator value, TX bin 15,
        // range 15, V15 and V20. Array index i-1 maps sensor 1 to channel 1's value.
        for (i = 1; i <= 4; i++) {
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SelSensor(i);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
            if (resetTrimFinished) {
                return;
            }

            cmd.reset();
            cmd.SetRampgen(chan_rampgen[i - 1]);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);

            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SetTXbin((byte) 15);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SetRange((byte) 15);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SetV15(chan_auto_v15[i - 1]);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
            if (resetTrimFinished) {
                return;
            }
            cmd.reset();
            cmd.SetV20(chan_auto_v20[i - 1]);
            mCommunicationService.sendPcrCommandSync(cmd);
            ThreadUtil.sleep(50);
        }

        // led config

        if (resetTrimFinished) {
            return;
        }
        doSetLEDConfig(mCommunicationService);
        ThreadUtil.sleep(50);
        if (resetTrimFinished) {
            return;
        }

        // The gain mode command reads CommData.gain_mode, which was set to 0 at the start of this
        // method.
        PcrCommand pcrCommand = PcrCommand.ofGainMode(CommData.gain_mode);
        mCommunicationService.sendPcrCommandSync(pcrCommand);

        ThreadUtil.sleep(50);

        // The flag is cleared only after the full sequence. If step 2 was requested meanwhile, the
        // loading dialog shown by the Next button is hidden here and step 2 is opened from this
        // method.
        resetTrimFlag = false;
        if (gotoStep2) {
            LoadingDialogHelper.hideOpLoading();
            gotoUserSettingsStep2();
        }
    }

    /**
     * Sends two LED configurations in order, 50 ms apart: first all five arguments set to 1, then
     * only the first. There is no sleep after the second command, so the caller adds one.
     */
    private void doSetLEDConfig(CommunicationService communicationService) {
        PcrCommand cmd = new PcrCommand();
        cmd.reset();
        cmd.SetLEDConfig(1, 1, 1, 1, 1);
        communicationService.sendPcrCommandSync(cmd);
        ThreadUtil.sleep(50);
        cmd.reset();
        cmd.SetLEDConfig(1, 0, 0, 0, 0);
        communicationService.sendPcrCommandSync(cmd);
    }
}
