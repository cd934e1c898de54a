/*
 * Runs the login screen's startup: it records the screen size, makes sure a default admin user
 * exists in the database, asks for storage permission, then connects to the USB device through the
 * Anitoa communication service and loads its calibration (trim) data before opening MainActivity.
 * The connect flow is a chain on mHandler. tryConnectDevice sends a version request, and
 * onReceivedData cuts frames out of incoming data and posts command 39 or 45 back to the main
 * thread. Reply 39 shows the versions and asks for the trim packets, and each 45 packet is stored
 * in EepromBuff until the last one triggers parsing into the static FlashData and CommData fields.
 * Timer messages 0 and 1 restart the chain when a reply is missing, and mTryConnectCount opens
 * MainActivity without device data on the fourth try.
 */
package com.jz.experiment.module.login;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anitoa.Anitoa;
import com.anitoa.bean.Data;
import com.anitoa.bean.FlashData;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.listener.AnitoaConnectionListener;
import com.anitoa.service.CommunicationService;
import com.jz.experiment.App;
import com.jz.experiment.MainActivity;
import com.jz.experiment.R;
import com.jz.experiment.chart.CommData;
import com.jz.experiment.di.ProviderModule;
import com.jz.experiment.util.ByteUtil;
import com.jz.experiment.util.DataFileUtil;
import com.jz.experiment.util.Settings;
import com.jz.experiment.util.UsbManagerHelper;
import com.selmetix.base.mvp.view.BaseFragment;
import com.selmetix.base.utils.ActivityUtil;
import com.selmetix.base.utils.LogUtil;
import com.selmetix.data.DbOpenHelper;
import com.selmetix.data.base.datastore.UserDataStore;
import com.selmetix.data.base.request.FindUserRequest;
import com.selmetix.data.base.request.InsertUserRequest;
import com.selmetix.data.base.response.FindUserResponse;
import com.selmetix.data.base.response.InsertUserResponse;
import com.selmetix.view.ValidateEditText;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseFragment implements AnitoaConnectionListener {

    /**
     * Kept as a negative int so it compares directly with signed byte values read from the receive
     * buffer.
     */
    public static final int FRAME_HEAD = -86;
    /**
     * Each accepted frame ends with two of these bytes, at offsets id+5 and id+6 from the frame
     * head.
     */
    public static final int FRAME_END = 0x17;
    UserDataStore mUserDataStore;
    CommunicationService mCommunicationService;
    Subscription findSubscription;
    Subscription insertSubscription;
    /**
     * Payload bytes per trim packet. Each EepromBuff row holds EPKT_SZ + 1 bytes so the trailing
     * checksum byte is kept too.
     */
    int EPKT_SZ = 52;
    /**
     * Packets per channel in the per-channel trim section; four packets of 52 bytes give exactly
     * the 208 bytes the channel loop reads.
     */
    int NUM_EPKT = 4;
    @BindView(R.id.img_icon_logo)
    ImageView img_icon_logo;
    @BindView(R.id.et_username)
    ValidateEditText et_username;
    @BindView(R.id.et_pwd)
    ValidateEditText et_pwd;
    @BindView(R.id.iv_pwd_toggle)
    ImageView iv_pwd_toggle;
    @BindView(R.id.ck_remember_pwd)
    CheckBox ck_remember_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.ll_soft_version)
    LinearLayout ll_soft_version;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_lower_computer_host_version)
    TextView tv_lower_computer_host_version;
    @BindView(R.id.tv_lower_computer_temp_version)
    TextView tv_lower_computer_temp_version;
    @BindView(R.id.tv_lower_computer_img_version)
    TextView tv_lower_computer_img_version;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.ll_loginView)
    LinearLayout ll_loginView;
    /**
     * 接受下位机过来的数据的handler
     */
    Handler mHandler = new Handler(){
        // Runs on the main thread. What 0 and 1 are retry timers for the version and trim
        // requests, counted as connect tries; 39 and 45 carry parsed frames whose obj is the
        // copied frame bytes.
        @Override
        public void handleMessage(Message msg) {
            // obj is null for the timer messages 0 and 1, which are sent empty; only cases 39 and
            // 45 read buffer.
            byte[] buffer = (byte[]) msg.obj;
            switch (msg.what) {
                // Fires only if no version reply arrived within 1 s, because onReceivedData
                // removes message 0 when reply 39 arrives. The next try sends the request again.
                case 0:
                    tryConnectDevice();
                    break;
                // Fires when a complete trim set has not arrived within 5 s. Message 1 is removed
                // only when the last packet arrives and the packet count matches, so the next try
                // asks for the version and the whole set again.
                case 1:
                    tryConnectDevice();
                    break;
                // The trim request is sent only from here, so a trim download always starts after
                // a version reply has been shown and saved.
                case 39: {
                    doReceiveGetVer(buffer);
                    readTrimData();
                    break;
                }
                case 45: {
                    doReceiveTrimData(buffer);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
    /**
     * Never reset. It counts the first try and every retry from either timer or the connect
     * runnable, so all retries share one budget.
     */
    private int mTryConnectCount;
    /**
     * One shared instance, posted by the permission callbacks and by tryConnectDevice's own
     * retries; onDestroyView drops any pending post.
     */
    private Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnectDevice();
        }
    };
    private Anitoa mAnitoa;
    /**
     * Trim packets accepted since the last completed or rejected set; compared with the total when
     * the highest-numbered packet arrives.
     */
    private int recordTrimDataCount;
    /**
     * Rows are indexed by packet number: 4 * 4 + 16 = 32 rows of 53 bytes. Packets numbered
     * outside 0..31 are dropped before they reach this array.
     */
    byte[][] EepromBuff = new byte[(NUM_EPKT * 4 + 16)][EPKT_SZ + 1];
    /**
     * Number of kbi rows and fpni columns read for each channel.
     */
    int TRIM_IMAGER_SIZE = 12;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onDoThing() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        getAndroidScreenProperty();
        mAnitoa = Anitoa.getInstance(getActivity());
        checkStoragePermission();
        // Database setup and the admin check run 500 ms later on the main thread; onDestroyView
        // removes this post if the view goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mUserDataStore = new UserDataStore(ProviderModule.getInstance().provideBriteDb(
                        DbOpenHelper.getInstance(getContext())));
                insertAdminIfNeeded();
            }
        }, 500);

        // Posted so it runs after layout, when measured sizes are set. The nav bar flag is true
        // only when the login layout is exactly as tall as the screen height stored by
        // getAndroidScreenProperty.
        ll_loginView.post(new Runnable() {
            @Override
            public void run() {
                int w = ll_loginView.getMeasuredWidth();
                int h = ll_loginView.getMeasuredHeight();
                int rootHeight = ll_loginView.getRootView().getHeight();
                Log.e("Test", "width:" + w + "  height:" + h + " rootHeight:" +rootHeight);
                Settings.getInstance().setShowNavBar(h == Settings.getInstance().getHeightPixels());
                Settings.getInstance().setRootHeightPixels(rootHeight);
            }
        });
    }

    /**
     * No-op while the service has not been obtained yet.
     */
    private void setNotify(AnitoaConnectionListener connectionListener){
        if(null != mCommunicationService) {
            mCommunicationService.setNotify(connectionListener);
        }
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectCancel() {

    }

    @Override
    public void onReceivedData(Data data) {
        if (null == mHandler) {
            return;
        }
        byte[] buffer = data.getBuffer();
        // The bound keeps buffer[3 + i] readable. The scan tries each head byte in turn and skips
        // candidates that fail the checks below.
        for (int i = 0; i + 3 < buffer.length; i++) {
            if (buffer[0 + i] == FRAME_HEAD) {
                // Byte 3 sets the frame size. For example, id = 20 with the head at i = 0 puts the
                // end bytes at 25 and 26 and needs a buffer of at least 27 bytes.
                int id = ByteUtil.byteToInt(buffer[3 + i]);
                // The frame must fit in the buffer and end with two FRAME_END bytes
                if ((id + 4) + 2 + i < buffer.length) {
                    if ((buffer[id + 5 + i] != FRAME_END) || (buffer[id + 4 + 2 + i] != FRAME_END)) {
                        continue;
                    }
                } else {
                    continue;
                }
                // Byte 1 of the frame must be zero, otherwise this head byte is skipped.
                if (0 != buffer[i + 1]) {
                    continue;
                }
                // The copy runs from the head through the second end byte (id + 7 bytes), so the
                // handlers index the frame from 0.
                byte[] res = new byte[id + 4 + 3];
                for (int j = 0; j < res.length; j++) {
                    res[j] = buffer[0 + i + j];
                }
                int commandId = ByteUtil.byteToInt(buffer[4 + i]);
                switch (commandId) {
                    case 39: {
                        // Removing timer 0 first keeps a late version retry from firing after this
                        // reply. The trim timer 1 is left alone here.
                        mHandler.removeMessages(0);
                        mHandler.obtainMessage(commandId, res).sendToTarget();
                        break;
                    }
                    case 45: {
                        mHandler.obtainMessage(commandId, res).sendToTarget();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Stops after the first accepted frame, even for an unknown command id; any later
                // frame in the same buffer is not dispatched.
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The handler is nulled, so onReceivedData and the permission callbacks do nothing after this
     * point. The listener is cleared only if the service's current listener belongs to this class,
     * which leaves a listener set by the next screen in place.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mHandler){
            // Drops pending retries, the connect runnable and the delayed database setup so none
            // of them run on a dead view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(null != mCommunicationService){
            boolean isInstance = mCommunicationService.instanceOf(getClass());
            System.out.println("instanceOf:" + isInstance);
            if(isInstance) {
                mCommunicationService.setNotify(null);
            }
        }
    }

    /**
     * Gives up after three attempts and opens MainActivity without device data. It retries every 3
     * s while the device is not connected, every 500 ms while the service is not yet available,
     * and when a version or trim request goes unanswered.
     */
    private void tryConnectDevice() {
        // Stops the retry chain once the host activity is finishing.
        if(ActivityUtil.isFinish(getActivity())){
            return;
        }
        // Incremented before the limit check, so the fourth call opens MainActivity instead of
        // trying again.
        mTryConnectCount ++;
        // Fetched again on every try because the service may become available only after an
        // earlier try.
        mCommunicationService = mAnitoa.getCommunicationService();
        if(mTryConnectCount > 3){
            startMainActivity();
        }else{
            if(mCommunicationService != null){
                setNotify(this);
                // Called on every try, before the connection check, so a device plugged in later
                // can be picked up.
                UsbManagerHelper.connectUsbDevice(getActivity(), mAnitoa);
                if(mCommunicationService.isConnected()) {
                    getVersion();

                }else {
                    System.out.println("hid设备未连接！");
                    mHandler.postDelayed(mConnectRunnable, 3000);
                }
            }else{
                mHandler.postDelayed(mConnectRunnable, 500);
            }
        }
    }

    /**
     * A denial asks again right away, so the flow waits here until storage permission is granted.
     * The device connection starts after the grant, or without it once the user has chosen never
     * to be asked again.
     */
    private void checkStoragePermission() {
        AndPermission.with(getActivity())
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        //权限申请后创建文件夹
                        createAppFolderAsync();
                        //连接本地设备
                        if (null != mHandler) {
                            // The grant can arrive after the view is destroyed, when mHandler is
                            // already null.
                            mHandler.postDelayed(mConnectRunnable, 500);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        if (!AndPermission.hasAlwaysDeniedPermission(getActivity(), list)) {
                            checkStoragePermission();
                        } else if (null != mHandler) {
                            mHandler.postDelayed(mConnectRunnable, 500);
                        }
                    }
                })
                .start();
    }

    /**
     * Creates the app folder on an io thread. The source emits nothing, so the main-thread action
     * has no work to do.
     */
    private void createAppFolderAsync() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                DataFileUtil.createAppFolder();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });
    }

    /**
     * Arms a 1 s retry. Each retry is a connect try and re-arms the timer until reply 39 cancels
     * it or the tries run out.
     */
    private void getVersion() {
        // The reply comes back through onReceivedData as command 39.
        mCommunicationService.sendPcrCommand(PcrCommand.ofVersionCmd());
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Arms a 5 s retry (a connect try) for the whole trim set. Each version reply also re-triggers
     * this request.
     */
    private void readTrimData(){
       PcrCommand command = new PcrCommand();
       command.trimData();
       this.mCommunicationService.sendPcrCommand(command);
       // Each version reply arms another copy of message 1. removeMessages(1) in doReceiveTrimData
       // cancels every pending copy at once.
       mHandler.sendEmptyMessageDelayed(1, 5000);


    }

    /**
     * Offsets count from the frame head: byte 4 is the command id, so the fields start at 5. The
     * reply must be at least 20 bytes (id at least 13). Values are signed bytes printed in
     * decimal, so bytes 6 = 1 and 7 = 3 show as HOST：1.3, and a byte above 127 prints as negative.
     */
    private void doReceiveGetVer(byte[] buffer){
        byte badge = buffer[0 + 5];
        byte majorVer = buffer[0 + 6];
        byte minorVer = buffer[0 + 7];
        byte slaveOfflineBadge = buffer[0 + 11];
        byte tempMajorVer = buffer[0 + 12];
        byte tempMinorVer = buffer[0 + 13];
        byte imgSlaveOfflineBadge = buffer[0 + 17];
        byte imgMajorVer = buffer[0 + 18];
        byte imgMinorVer = buffer[0 + 19];
        tv_lower_computer_host_version.setText("HOST：" + majorVer + "." + minorVer);
        tv_lower_computer_temp_version.setText("TEMP：" + tempMajorVer + "." + tempMinorVer);
        tv_lower_computer_img_version.setText("IMG：" + imgMajorVer + "." + imgMinorVer);
        Settings.getInstance().setMajorVer(majorVer);
        Settings.getInstance().setMinorVer(minorVer);
        Settings.getInstance().setImgMajorVer(imgMajorVer);
        Settings.getInstance().setImgMinorVer(imgMinorVer);
        Settings.getInstance().setTempMajorVer(tempMajorVer);
        Settings.getInstance().setTempMinorVer(tempMinorVer);
    }

    /**
     * Byte 6 is the total packet count, byte 7 this packet's number, and bytes 8 to 60 hold the 52
     * payload bytes plus the checksum. The set is parsed only when the highest-numbered packet
     * arrives and exactly totalPackets packets were counted. For example, with total 5 and packet
     * 2 lost, the count is 4 at packet 4, so the page error is counted and timer 1 later asks for
     * the whole set again.
     */
    private void doReceiveTrimData(byte[] buffer) {
        byte packetNum, totalPackets;
        // Rejected packets are not counted, so they cannot complete a set.
        if (buffer.length < 8 + EPKT_SZ + 1 || buffer[7] < 0 || buffer[7] >= EepromBuff.length) {
            return;
        }
        // Duplicates are counted too, which makes the count differ from the total and rejects the
        // set.
        recordTrimDataCount++;
        packetNum = buffer[7];
        totalPackets = buffer[6];
        FlashData.TOTAL_PACKETS = totalPackets;
        if (Settings.getInstance().getTrimDpNormal()) {
            Settings.getInstance().setTotalPackets(totalPackets);
        }

        /* copy packet data to the EEPROM memory section */
        this.MoveToEEPBuffer(buffer, packetNum);
        // Completion is checked only on the highest-numbered packet; a set that arrives out of
        // order fails the count and starts over.
        if (packetNum == totalPackets - 1) {
            if (totalPackets == recordTrimDataCount) {
                //Get the entire data is correct
                mHandler.removeMessages(1);
                List<Integer> rowIndex = new ArrayList<>();
                List<Integer> colIndex = new ArrayList<>();

                int[] reserved = new int[4];
                char[] deviceId = new char[32];
                byte version, numPages, SN1, SN2, numChannel, numWells, wellFormat;
                byte manufactoryId;
                int i = 0, j = 0;
                // 2048 bytes. First it holds the header pages joined end to end, then it is reused
                // for each channel's four packets.
                byte[] DataBuff = new byte[8 * 256];
                byte chan = 0;

                //读取第一包的数据，包含HEADER、VERSION 等内容
                for (int k = 0; k < EPKT_SZ; k++) {
                    // Only page 0 is joined now; the other pages are added after the header sizes
                    // pass the bounds check.
                    DataBuff[k] = EepromBuff[0][k];
                }
                byte HEADER = DataBuff[0];
                // With 0xA5 the page holds: 1 version, 2 numPages, 3 to 34 device id, 35 SN1
                // (manufacturer id), 36 SN2, 37 channels, 38 wells, 39 well format, 40 to 43
                // reserved. Any other first byte uses the short layout below, where the device id
                // and reserved values stay zero.
                if (HEADER == (byte) 0xA5) {
                    //Header为 0xA5
                    i = 0;
                    version = DataBuff[++i];
                    numPages = DataBuff[++i];

                    //Device Id
                    for(int k=0; k<32;k++){
                        // A negative byte sign-extends into a high char value; the cast back to
                        // byte when filling FlashData.DEVICE_ID restores the original byte.
                        deviceId[k] = (char)DataBuff[++i];
                    }
                    // Only leading '0' digit characters are stripped, so "0012AB" becomes "12AB";
                    // zero bytes and other characters stay in the string.
                    String deviceIdStr = String.valueOf(deviceId).replaceFirst("0*", "");
                    Settings.getInstance().setDeviceId(deviceIdStr);

                    //SN
                    manufactoryId= DataBuff[++i];
                    Settings.getInstance().setManufactoryId((int) manufactoryId);
                    SN1 = manufactoryId;
                    SN2 = DataBuff[++i];
                    numChannel = DataBuff[++i];
                    numWells = DataBuff[++i];
                    wellFormat = DataBuff[++i];

                    reserved[0] = DataBuff[++i];
                    reserved[1] = DataBuff[++i];
                    reserved[2] = DataBuff[++i];
                    reserved[3] = DataBuff[++i];


                } else {
                    // Short layout: 1 SN1, 2 SN2, 3 channels, 4 wells, 5 numPages; the version is
                    // 0 and the well format is fixed at 2.
                    i = 0;
                    HEADER = DataBuff[i];
                    SN1 = DataBuff[++i];
                    SN2 = DataBuff[++i];
                    version = 0;
                    //此版本没有设备Id，所以赋为空
                    Settings.getInstance().setDeviceId("");
                    numChannel = DataBuff[++i];
                    numWells = DataBuff[++i];
                    wellFormat = 2;
                    numPages = DataBuff[++i];
                }

                // i now points at the first per-well index record: offset 44 after the 0xA5
                // layout, offset 6 after the short one.
                i++;

                FlashData.HEADER = HEADER;
                if (Settings.getInstance().getTrimDpNormal()) {
                    Settings.getInstance().setHeader(HEADER);
                }
                FlashData.VERSION = version;
                FlashData.NUM_PAGES = numPages;
                if (Settings.getInstance().getTrimDpNormal()) {
                    Settings.getInstance().setNumberPages(numPages);
                }
                for(int k=0; k<32;k++){
                    FlashData.DEVICE_ID[k] = (byte) deviceId[k];
                }
                FlashData.SN1 = SN1;
                FlashData.SN2 = SN2;
                FlashData.NUM_CHANNELS = numChannel;
                FlashData.NUM_WELLS = numWells;
                FlashData.Well_FORMAT = wellFormat;
                FlashData.RESERVED[0] = reserved[0];
                FlashData.RESERVED[1] = reserved[1];
                FlashData.RESERVED[2] = reserved[2];
                FlashData.RESERVED[3] = reserved[3];

                CommData.NUM_WELLS = numWells;
                CommData.sn1 = SN1;
                CommData.sn2 = SN2;

                /* set tc95 and tc55 by the reserved data */
                if (FlashData.RESERVED[1] > 128) {
                    CommData.tc95 = FlashData.RESERVED[1] / 64f - 4;
                } else {
                    CommData.tc95 = FlashData.RESERVED[1] / 64f;
                }
                if (FlashData.RESERVED[2] > 128) {
                    CommData.tc55 = FlashData.RESERVED[2] / 64f - 4;
                } else {
                    CommData.tc55 = FlashData.RESERVED[2] / 64f;
                }

                // Rejects header values that would index past the arrays. Channel c uses rows
                // numPages + 4c to numPages + 4c + 3, so with 8 pages and 4 channels the last row
                // is 23 of 31. On rejection MainActivity opens without flash_loaded set, and since
                // timer 1 is already removed, no retry follows.
                if (numPages < 0 || numChannel < 0 || numWells < 0
                        || NUM_EPKT * numChannel + numPages > EepromBuff.length
                        || numPages * EPKT_SZ > DataBuff.length
                        || numChannel > FlashData.row_col_count.length
                        || (numChannel > 0 && numWells > FlashData.row_col_count[0].length)) {
                    recordTrimDataCount = 0;
                    startMainActivity();
                    return;
                }

                /*Move the whole flash data into the entire EEPROM memory buffer EPKT_SZ*/
                for (j = 1; j < numPages; j++) {
                    for (int k = 0; k < EPKT_SZ; k++) {
                        DataBuff[EPKT_SZ * j + k] = EepromBuff[j][k];
                    }
                }

                // Checked before the walk below so that the count bytes, the index pairs and the
                // tail copy all stay inside DataBuff.
                if (!trimIndexesFit(DataBuff, i, numChannel, numWells)) {
                    recordTrimDataCount = 0;
                    startMainActivity();
                    return;
                }

                /*Beginning of the n_i logic*/
                //Get the row_count, row_index and col_index per channel
                for (chan = 0; chan < numChannel; chan++) {
                    for (j = 0; j < numWells; j++) {
                        // Each record is a count byte followed by that many row/column byte pairs;
                        // a count of 3 takes 7 bytes.
                        FlashData.row_col_count[chan][j] = DataBuff[i];
                        i++;
                        rowIndex.clear();
                        colIndex.clear();
                        for (int k = 0, n = DataBuff[i - 1]; k < n; k++) {
                            rowIndex.add((int)DataBuff[i]);
                            colIndex.add((int)DataBuff[i + 1]);
                            i += 2;
                        }
                        // Copied because rowIndex and colIndex are cleared and reused for the next
                        // well.
                        FlashData.row_index[chan][j] = new ArrayList<>(rowIndex);
                        FlashData.col_index[chan][j] = new ArrayList<>(colIndex);
                    }
                }

               /* Get the trim data */
                FlashData.DATA_DEVICE_TRIM = ByteUtil.Buf2String(DataBuff, i);

                // Skips one byte, then copies up to the next 52-byte page boundary, since i %
                // EPKT_SZ rises with i until it wraps to 0. For example, if the records end at
                // 100, bytes 101 to 103 are copied and the loop stops at 104; a start exactly on a
                // boundary copies nothing.
                for (j = 0, i++; j < i % EPKT_SZ; j++, i++) {
                    FlashData.dp_invalid_end_data[j] = DataBuff[i];
                }

                /* adapt to any number of channels */
                for (chan = 0; chan < numChannel; chan++) {
                    // Channel chan's packets begin after the header pages; with 8 header pages,
                    // channel 0 uses rows 8 to 11 and channel 1 uses rows 12 to 15.
                    int header = NUM_EPKT * chan + numPages;//add NUM_PAGES
                    for (int p = 0; p < NUM_EPKT; p++) {
                        for (int k = 0; k < EPKT_SZ; k++) {
                            // Overwrites the start of DataBuff, which the header parsing above has
                            // finished with. Each channel reads 3 B bytes, 144 kbi bytes, 48 fpni
                            // bytes, 5 single bytes and 8 tail bytes: 208 bytes, exactly four
                            // packets.
                            DataBuff[p * EPKT_SZ + k] = EepromBuff[p + header][k];
                        }
                    }
                    i = 0;
                    byte byte1 = DataBuff[i];
                    byte byte2 = DataBuff[++i];
                    byte byte3 = DataBuff[++i];
                    /********To get the ni of every channel********/
                    FlashData.B[chan][0] = byte1;
                    FlashData.B[chan][1] = byte2;
                    FlashData.B[chan][2] = byte3;

                    //获取KBI
                    i++;
                    for (j = 0; j < TRIM_IMAGER_SIZE; j++) {
                        for (int k = 0; k < 6; k++) {
                            FlashData.kbi[chan][j][k] = ByteUtil.Buf2Int(DataBuff, i);
                            i += 2; // 16bit-number is two consecutive 8bits number
                        }
                    }
                    //获取FNPIs
                    for (j = 0; j < TRIM_IMAGER_SIZE; j++) {
                        FlashData.fpni[chan][0][j] = ByteUtil.Buf2Int(DataBuff, i);
                        i += 2;
                        FlashData.fpni[chan][1][j] = ByteUtil.Buf2Int(DataBuff, i);
                        i += 2;
                    }
                    //获取rampgen、range、
                    FlashData.rampgen[chan] = DataBuff[i];
                    i++;
                    FlashData.range[chan] = DataBuff[i];
                    i++;
                    //获取auto-Vmax、Vmin
                    FlashData.auto_v20[chan][0] = DataBuff[i];
                    i++;
                    FlashData.auto_v20[chan][1] = DataBuff[i];
                    i++;
                    //获取auto-V15
                    FlashData.auto_v15[chan] = DataBuff[i];
                    i++;

                    for (j = 0; j < 8; j++) {
                        FlashData.invalid_end_data[chan][j] = DataBuff[i];
                        i++;
                    }
                }

                // These copies take channels 0 to 3 by fixed index, whatever numChannel is.
                CommData.chan1_rampgen = FlashData.rampgen[0];
                CommData.chan2_rampgen = FlashData.rampgen[1];
                CommData.chan3_rampgen = FlashData.rampgen[2];
                CommData.chan4_rampgen = FlashData.rampgen[3];
                CommData.chan1_auto_v15 = FlashData.auto_v15[0];
                CommData.chan2_auto_v15 = FlashData.auto_v15[1];
                CommData.chan3_auto_v15 = FlashData.auto_v15[2];
                CommData.chan4_auto_v15 = FlashData.auto_v15[3];
                CommData.chan1_auto_v20 = FlashData.auto_v20[0];
                CommData.chan2_auto_v20 = FlashData.auto_v20[1];
                CommData.chan3_auto_v20 = FlashData.auto_v20[2];
                CommData.chan4_auto_v20 = FlashData.auto_v20[3];
                CommData.chan1_range = FlashData.range[0];
                CommData.chan2_range = FlashData.range[1];
                CommData.chan3_range = FlashData.range[2];
                CommData.chan4_range = FlashData.range[3];

                // Expected token count of the trim string; 4 channels and 16 wells give 36 + 8 +
                // 576 = 620. MainActivity opens whether or not the count matches, but only a match
                // marks the flash data as loaded.
                int trimTotalLen = 36 + 8 + FlashData.NUM_CHANNELS * FlashData.NUM_WELLS * 9;
                String[] trimStrings = FlashData.DATA_DEVICE_TRIM.trim().split(" ");
                if(trimStrings.length == trimTotalLen) {
                    FlashData.flash_loaded = true;
                    FlashData.flash_inited = true;
                }else{
                    // Counts trim strings of the wrong length.
                    int times = Settings.getInstance().getTrimLengthExceptionCount();
                    Settings.getInstance().setTrimLengthExceptionCount(times + 1);
                }
                startMainActivity();
            }else{
                // The page counter is bumped and the count reset. Timer 1 is still pending, so the
                // whole download is requested again within 5 s.
                int times = Settings.getInstance().getTrimPageExceptionCount();
                Settings.getInstance().setTrimPageExceptionCount(times + 1);
            }
            // Reset on both outcomes so the next set counts from zero; the early returns above
            // reset it themselves.
            recordTrimDataCount = 0;
        }
    }

    /**
     * Walks the same records the parsing loop reads, counting negative counts as zero just as that
     * loop runs no pairs for them. It returns false when a count byte lies outside the buffer, and
     * it needs EPKT_SZ spare bytes after the last record for the tail copy. For example, start 44
     * with counts 2 and 0 ends at 44 + 5 + 1 = 50.
     */
    private boolean trimIndexesFit(byte[] dataBuff, int start, int numChannel, int numWells) {
        int i = start;
        for (int n = 0; n < numChannel * numWells; n++) {
            if (i < 0 || i >= dataBuff.length) {
                return false;
            }
            i += 1 + 2 * Math.max((int) dataBuff[i], 0);
        }
        return i + EPKT_SZ < dataBuff.length;
    }

    private void MoveToEEPBuffer(byte[] buffer, int packetNum) {
        // Same bounds as the caller's check, so EepromBuff is never indexed out of range.
        if (packetNum < 0 || packetNum >= EepromBuff.length || buffer.length < 8 + EPKT_SZ + 1) {
            return;
        }
        // The byte sum wraps modulo 256. A payload summing to 300 needs a checksum byte of 44. A
        // mismatch is only logged, and the packet is still stored and counted.
        byte checksum = 0;
        //Transform received data to sequential data
        for (int i = 0; i < EPKT_SZ + 1; i++) {
            EepromBuff[packetNum][i] = buffer[8 + i];
            if (i < EPKT_SZ)
                checksum += buffer[8 + i];
            else {//检查校验和是否正确
                if (checksum != buffer[8 + i]) {
                    LogUtil.e("Packet parity error!");
                }
            }
        }
    }

    /**
     * Only the pixel width and height are stored; the dp and A4 values are just logged.
     */
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
        // A4 paper is 8.27 × 11.69 inches, so at 160 dpi the width is 1322 px.
        int widthPxInA4 = (int) (8.267716f * densityDpi);
        Log.d("widthPxInA4", widthPxInA4 + "");
        int heightPxInA4 = (int) (11.692914f * densityDpi);
        Log.d("heightPxInA4", heightPxInA4 + "");
        Settings.getInstance().setWidthPixels(width);
        Settings.getInstance().setHeightPixels(height);
    }

    /**
     * Inserts the admin user when the lookup finds none or returns an error code, and otherwise
     * goes straight to login.
     */
    private void insertAdminIfNeeded() {
        FindUserRequest request = new FindUserRequest();
        request.setUsername("admin");
        request.setPwd("123456");
        this.findSubscription = mUserDataStore.findUserByUsername(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FindUserResponse>() {
                    @Override
                    public void call(FindUserResponse findUserResponse) {
                        // Unsubscribes on the first response, so only one lookup result is
                        // handled.
                        findSubscription.unsubscribe();
                        if(findUserResponse.getErrCode() == 0) {
                            if(null == findUserResponse.getUser()) {
                                insertDefaultUser();
                            }else{
                                login();
                            }
                        }else{
                            insertDefaultUser();
                        }
                    }
                });
    }

    private void insertDefaultUser() {
        InsertUserRequest request = new InsertUserRequest();
        request.setUsername("admin");
        request.setPwd("123456");
        this.insertSubscription = mUserDataStore.insertUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InsertUserResponse>() {
                    @Override
                    public void call(InsertUserResponse insertUserResponse) {
                        // login runs once the insert reports back, whatever the response holds.
                        insertSubscription.unsubscribe();
                        login();
                    }
                });
    }

    /**
     * Checks no credentials. It only fills the stored user name and password with the default
     * admin values when either one is empty.
     */
    private void login() {
        String pwd = Settings.getInstance().getUserPwd();
        String username = Settings.getInstance().getUserName();
        if(StringUtils.isEmpty(pwd) || StringUtils.isEmpty(username)){
            Settings.getInstance().setUserPwd("123456");
            Settings.getInstance().setUserName("admin");
        }
    }

    /**
     * Finishes the host activity through App before starting MainActivity, so the login screen
     * does not stay behind it.
     */
    private void startMainActivity() {
        App.getInstance().finishActivity(getActivity());
        MainActivity.start(getActivity());
    }
}
