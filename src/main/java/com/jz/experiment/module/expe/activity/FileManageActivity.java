/*
 * Lets the user browse either a USB mass-storage drive, read through libaums, or the qPCR folder
 * under the SD path in one grid, and then act on the chosen folder or file in one of three modes
 * set by the launching intent. When a file-name extra is present it works as an export target:
 * only folders are listed, and the title-bar button copies the prepared file into the current
 * folder. With intent type "update" the SD side is hidden, and picking an .apk on the drive starts
 * a local app update whose progress arrives through the static handler. Otherwise picking a file
 * returns its path as the result data, and USB files are first copied to local storage. The
 * usbChosen flag, the two current-folder fields and the catalog title text together track where
 * the user is, and each listing refills a shared list that its adapter reads.
 */
package com.jz.experiment.module.expe.activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.anitoa.util.AnitoaLogUtil;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileInputStream;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;
import com.github.mjdev.libaums.partition.Partition;
import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.update.UpdateManager;
import com.jz.experiment.util.DimenUtils;
import com.jz.experiment.util.SDUtils;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.FileUtil;
import com.selmetix.toastlib.ToastUtil;
import com.selmetix.view.TitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FileManageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

  /**
   * Custom action carried by the permission PendingIntent, so permission answers reach the same
   * receiver as attach and detach events.
   */
  private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
  /**
   * Its presence switches bindView into export mode.
   */
  public static final String EXTRA_KEY_FILE_NAME = "extra_key_file_name";
  /**
   * Holds a string resource id; start appends that string to the title, and getPath switches on
   * the same id.
   */
  public static final String EXTRA_KEY_EXPORT_TYPE = "extra_key_export_type";
  //右上角保存
  private TitleBar title_bar;
  //主页面
  private GridView gv_list;
  //SD卡文件或usb文件切换
  private TextView tv_sdFileChoose;
  private TextView tv_usbFileChoose;
  private LinearLayout ll_sdFileChoose;
  private LinearLayout ll_usbFileChoose;
  //文件目录title
  private TextView tv_catalog_title;
  /**
   * Base name only; getPath adds the directory and extension for the export type.
   */
  private String mFileName;
  //导出文件的类型
  private int mExportType;
  /**
   * Devices from the latest readDeviceList scan, replaced on every attach; getUsbMass and
   * closeDevices both work from this array.
   */
  private UsbMassStorageDevice[] storageDevices;
  // <一级目录或当前所在文件目录, children><usb文件，File实体类>
  private UsbFile usbFolder;
  // <2级目录或当前所在文件目录, children><ESD卡文件，File实体类>
  private File sdFolder;
  private UsbFileAdapter usbAdapter;
  /**
   * Shared by reference with UsbFileAdapter, so listUsbFiles clears and refills it in place before
   * notifying.
   */
  private List<UsbFile> usbFiles = new ArrayList<>();
  private SDFileAdapter sdAdapter;
  /**
   * Shared by reference with SDFileAdapter in the same way.
   */
  private List<File> sdFiles = new ArrayList<>();
  //当前选择的类型documents
  private boolean usbChosen = true;
  //用户是否只能导出文件种类的属性
  private boolean export = false;
  //app	更新过程的记录
  private ProgressDialog mDialog;
  // 更新
  public static LocalUpdateHandler mHandler;
  /**
   * True when the intent type is "update"; this hides the SD side and sends file picks on the
   * drive to updateIfApk.
   */
  private boolean update = false;
  private String resultPath = null;
  private ExecutorService executorService;

  /**
   * Opens the screen in export mode; type must be a string resource id because it is resolved with
   * getString for the title.
   */
  public static void start(Context context, String fileName, int type) {
    Intent intent = new Intent(context, FileManageActivity.class);
    intent.putExtra(EXTRA_KEY_FILE_NAME, fileName);
    intent.putExtra("title", context.getString(R.string.export_data) + context.getString(type));
    intent.putExtra(FileManageActivity.EXTRA_KEY_EXPORT_TYPE, type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_file_manage);
    App.addActivity(this);
    mHandler = new LocalUpdateHandler();
    bindView();
    // The receiver is registered before the first scan, so answers to permission requests made in
    // readDeviceList are delivered to it.
    registerReceiver();
    readDeviceList();
  }

  @Override
  protected void onDestroy() {
    closeDevices();
    super.onDestroy();
    if (mUsbReceiver != null) {
      unregisterReceiver(mUsbReceiver);
      mUsbReceiver = null;
    }
    // Queued progress messages are dropped and the static reference cleared, so no message is
    // handled after destroy.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
    App.getInstance().finishActivity(getActivity());
  }

  public void closeDevices() {
    // Closes the devices of the last scan, the ones readDevice initialized; readDeviceList rescans
    // whenever a device is attached.
    for (UsbMassStorageDevice device : storageDevices) {
      device.close();
    }
  }

  private void registerReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    registerReceiver(mUsbReceiver, filter);

    IntentFilter permissionFilter = new IntentFilter(ACTION_USB_PERMISSION);
    // Permission results use a second filter on the same receiver; the single unregisterReceiver
    // in onDestroy removes both registrations.
    registerReceiver(mUsbReceiver, permissionFilter);
  }

  private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        // A device missing from the last scan makes getUsbMass return null; its init then throws
        // inside readDevice's catch, which shows the same failure toast.
        case ACTION_USB_PERMISSION:
          UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {//允许权限申请
            if (usbDevice != null) {
              readDevice(getUsbMass(usbDevice));
            } else {
              setMsg(R.string.usb_failed);
            }
          } else {
            setMsg(R.string.usb_failed);
          }
          break;
        // An attach triggers a full rescan, which reads drives that already have permission and
        // asks for it on the rest.
        case UsbManager.ACTION_USB_DEVICE_ATTACHED:
          UsbDevice attachedDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (attachedDevice != null) {
            setMsg(R.string.usb_insert);
            readDeviceList();
          }
          break;
        // Clearing usbFolder makes chooseUsb refuse until a drive is read again; chooseSd does
        // nothing in update mode because the SD side is hidden.
        case UsbManager.ACTION_USB_DEVICE_DETACHED:
          UsbDevice detachedDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (detachedDevice != null) {
            usbFolder = null;
            setMsg(R.string.usb_pulled_out);
            tv_catalog_title.setText(getString(R.string.usb_directory));
            chooseSd();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * Matches by UsbDevice equality against the last scan and returns null when nothing matches.
   */
  private UsbMassStorageDevice getUsbMass(UsbDevice usbDevice) {
    for (UsbMassStorageDevice device : storageDevices) {
      if (usbDevice.equals(device.getUsbDevice())) {
        return device;
      }
    }
    return null;
  }

  /**
   * When several drives already have permission, each readDevice call overwrites usbFolder, so the
   * last one read is the one shown.
   */
  private void readDeviceList() {
    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
    storageDevices = UsbMassStorageDevice.getMassStorageDevices(this);
    PendingIntent pendingIntent = PendingIntent
        .getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
    for (UsbMassStorageDevice device : storageDevices) {
      if (usbManager.hasPermission(device.getUsbDevice())) {
        readDevice(device);
      } else {
        usbManager.requestPermission(device.getUsbDevice(), pendingIntent);
      }
    }
    // With no drive in update mode, the failure toast shows and chooseSd returns at once;
    // otherwise the view quietly switches to the SD folder.
    if (storageDevices.length == 0) {
      if (ll_sdFileChoose.getVisibility() == View.GONE) {
        setMsg(R.string.usb_failed);
      }
      chooseSd();
    }
  }

  /**
   * Only the first partition's file system is used. Any failure, such as no partitions or a null
   * device, ends in the failure toast and leaves usbFolder unchanged.
   */
  private void readDevice(UsbMassStorageDevice device) {
    try {
      device.init();
      device.getPartitions();
      Partition partition = device.getPartitions().get(0);
      FileSystem currentFs = partition.getFileSystem();
      UsbFile root = currentFs.getRootDirectory();
      String label = currentFs.getVolumeLabel();
      tv_catalog_title.setText(label);
      usbFolder = root;
      chooseUsb();
    } catch (Exception e) {
      e.printStackTrace();
      setMsg(R.string.usb_failed);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_catalog_title) {
      // The title holds the path below the start folder; without a "/" there is no level to go back to
      String path = tv_catalog_title.getText().toString();
      if (usbChosen) {
        if (usbFolder == null || usbFolder.isRoot() || !path.contains("/")) {
          return;
        }
        usbFolder = usbFolder.getParent();
        // Example: entering "data" and then "run1" builds the title "/data/run1"; one click cuts
        // it at the last slash (index 5) to "/data" and moves to the parent; a second click gives
        // "".
        tv_catalog_title.setText(path.substring(0, path.lastIndexOf("/")));
        listUsbFiles();
      } else {
        // The title check is what stops at the qPCR start folder, because its title is empty; the
        // SD-root test only matters if the title and folder disagree.
        if (sdFolder == null || sdFolder.getAbsolutePath().equals(SDUtils.getSDPath()) || !path.contains("/")) {
          return;
        }
        sdFolder = sdFolder.getParentFile();
        tv_catalog_title.setText(path.substring(0, path.lastIndexOf("/")));
        listSdFiles();
      }
    } else if (v.getId() == R.id.ll_usbFileChoose) {
      chooseUsb();
    } else if (v.getId() == R.id.ll_sdFileChoose) {
      chooseSd();
    } else if (v.getId() == R.id.tv_right) {
      File file = new File(getPath());
      if (file.exists()) {
        exportInto(file);
      } else {
        setMsg(R.string.export_fail);
        super.finish();
      }
    }
  }

  /**
   * Without a matching case the path defaults to IMAGE_DATA + name + ".json". For example,
   * export_csv with name "run1" gives CSV + "run1.csv", while pdf treats mFileName as the full
   * path.
   */
  private String getPath() {
    String path = AnitoaLogUtil.IMAGE_DATA + mFileName + ".json";
    switch (mExportType) {
      case R.string.export_excel:
        path = AnitoaLogUtil.CSV + mFileName + ".xls";
        break;
      case R.string.export_csv:
        path = AnitoaLogUtil.CSV + mFileName + ".csv";
        break;
      case R.string.export_temp:
        path = AnitoaLogUtil.IMAGE_DATA + mFileName + "_temp.txt";
        break;
      case R.string.export_jpg:
        path = AnitoaLogUtil.BMP_IMAGE + mFileName + ".jpg";
        break;
      case R.string.export_pdf:
        path = mFileName;
        break;
      default:
        break;
    }
    return path;
  }

  /**
   * On the drive, the copy goes into a newly created entry. An IOException whose message mentions
   * "already exists" shows the file-exists toast, and any other IOException shows the failure
   * toast. The screen closes on every outcome.
   */
  private void exportInto(File exportFile) {
    try {
      if (usbChosen) {
        UsbFile newFile = usbFolder.createFile(exportFile.getName());
        FileUtil.copyStream(new UsbFileOutputStream(newFile), new FileInputStream(exportFile));
      } else {
        // On the SD side an existing file of the same name is replaced.
        File newFile = new File(sdFolder + "/" + exportFile.getName());
        if (newFile.exists()) {
          newFile.delete();
          newFile.createNewFile();
        }
        FileUtil.copyStream(new FileOutputStream(newFile), new FileInputStream(exportFile));
      }
      if (mExportType != R.string.export_pdf) {
        setMsg(R.string.export_success);
      }
      String path = exportFile.getAbsolutePath();
      // A PDF export shows no toast here; instead it returns the source path under the "path"
      // extra.
      if (mExportType == R.string.export_pdf) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
      }
    } catch (IOException e) {
      e.printStackTrace();
      String msg = e.getMessage();
      if (msg != null && msg.contains("already exists")) {
        setMsg(R.string.file_exit);
      } else {
        setMsg(R.string.export_fail);
      }
    } catch (Exception e) {
      e.printStackTrace();
      setMsg(R.string.export_fail);
    }
    super.finish();
  }

  /**
   * Without a drive read, it only shows a toast; in update mode it also rescans, since the SD side
   * is unavailable there.
   */
  private void chooseUsb() {
    if (null == usbFolder) {
      setMsg(R.string.usb_failed);
      if (update) {
        readDeviceList();
      }
      return;
    }
    // The USB view always starts from the root, and the title is reset to empty to match.
    while (!usbFolder.isRoot()) {
      usbFolder = usbFolder.getParent();
    }
    usbChosen = true;
    tv_catalog_title.setText("");
    tv_usbFileChoose.setTextColor(getResources().getColor(R.color.black));
    tv_sdFileChoose.setTextColor(getResources().getColor(R.color.color77787b));
    // Nulling the adapter makes listUsbFiles install a fresh one on the grid, replacing the SD
    // adapter.
    usbAdapter = null;
    listUsbFiles();
  }

  private void chooseSd() {
    if (ll_sdFileChoose.getVisibility() == View.GONE) {
      return;
    }
    // mkdir creates only the last level, so it relies on the SD path already existing.
    File file = new File(SDUtils.getSDPath() + "/qPCR");
    if (!file.exists()) {
      file.mkdir();
    }
    sdFolder = file;
    tv_catalog_title.setText("");
    usbChosen = false;
    tv_usbFileChoose.setTextColor(getResources().getColor(R.color.color77787b));
    tv_sdFileChoose.setTextColor(getResources().getColor(R.color.black));
    // Nulled for the same reason as usbAdapter in chooseUsb, so the grid switches to a fresh SD
    // adapter.
    sdAdapter = null;
    listSdFiles();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (usbChosen) {
      UsbFile usbFile = usbFiles.get(position);
      if (usbFile.isDirectory()) {
        usbFolder = usbFile;
        tv_catalog_title.append("/" + usbFolder.getName());
        listUsbFiles();
      } else {
        // In update mode a file that is not an .apk is ignored and the screen stays open.
        if (update) {
          updateIfApk(usbFile);
          return;
        }
        // A failed copy gives null, and the result is still RESULT_OK but without data.
        resultPath = readFile(usbFile);
        Intent intent = new Intent();
        if (resultPath != null) {
          intent.setData(Uri.parse(resultPath));
        }
        setResult(RESULT_OK, intent);
        this.finish();
      }
    } else {
      File file = sdFiles.get(position);
      if (file.isDirectory()) {
        sdFolder = file;
        tv_catalog_title.append("/" + sdFolder.getName());
        listSdFiles();
      } else {
        // SD files are returned in place, with no copy made.
        resultPath = sdFolder.getAbsolutePath() + "/" + file.getName();
        Intent intent = new Intent();
        if (resultPath != null) {
          intent.setData(Uri.parse(resultPath));
        }
        setResult(RESULT_OK, intent);
        this.finish();
      }
    }
  }

  /**
   * The extension is the text after the last dot, compared ignoring case. For example,
   * "app-v2.APK" gives "APK", which matches; a name with no dot is compared whole.
   */
  private void updateIfApk(UsbFile usbFile) {
    String name = usbFile.getName();
    String extension = name.substring(name.lastIndexOf(".") + 1);
    if (!"apk".equalsIgnoreCase(extension)) {
      return;
    }
    updateSoftware(usbFile);
  }

  /**
   * Copies a drive file into SD/qPCR under its own name, returning null if the copy throws.
   */
  private File usbFileConvertToFile(UsbFile usbFile) {
    File file = new File(SDUtils.getSDPath() + "/qPCR");
    if (!file.exists()) {
      file.mkdirs();
    }
    File newFile = new File(SDUtils.getSDPath() + "/qPCR/" + usbFile.getName());
    try {
      FileUtil.copyStream(new FileOutputStream(newFile), new UsbFileInputStream(usbFile));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return newFile;
  }

  /**
   * 更新app
   */
  private void updateSoftware(UsbFile usbFile) {
    mDialog = new ProgressDialog(this);
    mDialog.setTitle("文件读取中");
    mDialog.setMessage("文件加载中,请稍后...");
    mDialog.setCancelable(false);
    mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    mDialog.setIndeterminate(false);
    mDialog.show();
    UpdateManager.getInstance().localUpdateApp(usbFile, getActivity());
  }

  /**
   * 从Usb读取文件
   */
  private String readFile(UsbFile usbFile) {
    // A "/" is inserted between IMAGE_DATA and the name; any older local copy is deleted first,
    // and null is returned if the copy throws.
    String filePath = AnitoaLogUtil.IMAGE_DATA + "/" + usbFile.getName();
    File file = new File(filePath);
    if (file.exists()) {
      file.delete();
    }
    try {
      FileUtil.copyStream(new FileOutputStream(file), new UsbFileInputStream(usbFile));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return filePath;
  }

  /**
   * In export mode files are skipped, so only folders show. Sorting puts folders first, then
   * orders by case-sensitive name; for example, folders "b" and "A" plus file "a.txt" sort as A,
   * b, a.txt.
   */
  private void listSdFiles() {
    try {
      sdFiles.clear();
      for (File file : sdFolder.listFiles()) {
        if (export && file.isFile()) {
          continue;
        }
        sdFiles.add(file);
      }
      Collections.sort(sdFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
              if (o1.isDirectory() && o2.isFile()) {
                return -1;
              }
              if (o1.isFile() && o2.isDirectory()) {
                return 1;
              }
              return o1.getName().compareTo(o2.getName());
            }
          }
      );
      if (sdAdapter == null) {
        sdAdapter = new SDFileAdapter(sdFiles);
        gv_list.setAdapter(sdAdapter);
      } else {
        sdAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Mirrors listSdFiles for the drive, using isDirectory in place of isFile; only an IOException
   * is caught here.
   */
  private void listUsbFiles() {
    try {
      usbFiles.clear();
      for (UsbFile usbFile : usbFolder.listFiles()) {
        if (export && !usbFile.isDirectory()) {
          continue;
        }
        usbFiles.add(usbFile);
      }
      Collections.sort(usbFiles, new Comparator<UsbFile>() {
            @Override
            public int compare(UsbFile o1, UsbFile o2) {
              if (o1.isDirectory() && !o2.isDirectory()) {
                return -1;
              }
              if (!o1.isDirectory() && o2.isDirectory()) {
                return 1;
              }
              return o1.getName().compareTo(o2.getName());
            }
          }
      );
      if (usbAdapter == null) {
        usbAdapter = new UsbFileAdapter(usbFiles);
        gv_list.setAdapter(usbAdapter);
      } else {
        usbAdapter.notifyDataSetChanged();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Intent type "update" hides the SD side. A file-name extra turns the title bar's right view
   * into a confirm button and enables export; a missing export type defaults to 0, which matches
   * no case in getPath.
   */
  private void bindView() {
    Intent intent = getIntent();
    String type = intent.getType();
    ll_sdFileChoose = findViewById(R.id.ll_sdFileChoose);
    if ("update".equals(type)) {
      ll_sdFileChoose.setVisibility(View.GONE);
      update = true;
    }
    String title = intent.getStringExtra("title");
    title_bar = findViewById(R.id.title_bar);
    title_bar.setTitle(title);
    if (intent.getStringExtra(EXTRA_KEY_FILE_NAME) != null) {
      TextView tv_right = title_bar.getRightView();
      tv_right.setBackgroundResource(R.drawable.btn_selector_confirm);
      tv_right.setText(getString(R.string.dialog_btn_ok));
      tv_right.setTextColor(getResources().getColor(R.color.white));
      tv_right.setOnClickListener(this);
      mFileName = intent.getStringExtra(EXTRA_KEY_FILE_NAME);
      mExportType = intent.getIntExtra(EXTRA_KEY_EXPORT_TYPE, 0);
      export = true;
    }
    tv_sdFileChoose = findViewById(R.id.tv_sdFileChoose);
    ll_sdFileChoose.setOnClickListener(this);
    tv_usbFileChoose = findViewById(R.id.tv_usbFileChoose);
    ll_usbFileChoose = findViewById(R.id.ll_usbFileChoose);
    ll_usbFileChoose.setOnClickListener(this);
    tv_catalog_title = findViewById(R.id.tv_catalog_title);
    tv_catalog_title.setOnClickListener(this);
    gv_list = findViewById(R.id.main_gv);
    gv_list.setOnItemClickListener(this);
  }

  /**
   * Shows the string as a toast on this activity.
   */
  private void setMsg(int strId) {
    ToastUtil.showToast(getActivity(), getString(strId));
  }

  /**
   * arg1 carries the progress value; the dialog is dismissed only at exactly 100.
   */
  public class LocalUpdateHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      mDialog.setProgress(msg.arg1);
      if (msg.arg1 == 100) {
        mDialog.dismiss();
      }
    }
  }

  /**
   * Grid adapter over the activity's USB list; getItemId is just the position, and a folder gets
   * the folder icon while everything else gets the file icon.
   */
  private static class UsbFileAdapter extends BaseAdapter {

    private List<UsbFile> usbFiles;

    public UsbFileAdapter(@NonNull List<UsbFile> usbFiles) {
      this.usbFiles = usbFiles;
    }

    @Override
    public int getCount() {
      return usbFiles.size();
    }

    @Override
    public Object getItem(int position) {
      return usbFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // The holder caches the name view on each inflated row, so recycled rows skip findViewById.
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_gv_file, parent, false);
        holder.tv_name = convertView.findViewById(R.id.item_file_tv_name);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      UsbFile usbFile = usbFiles.get(position);
      int resId = R.drawable.icon_file_40;
      if (usbFile.isDirectory()) {
        resId = R.drawable.icon_folder_40;
      }
      setDrawableTopIcon(holder.tv_name, resId, 4);
      holder.tv_name.setText(usbFile.getName());
      return convertView;
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws nothing
     * without them; gap is in dp and is converted to pixels.
     */
    public void setDrawableTopIcon(TextView view, int resId, int gap) {
      Drawable icon = ContextCompat.getDrawable(view.getContext(), resId);
      icon.setBounds(0, 0, icon.getMinimumWidth(),
          icon.getMinimumHeight());
      view.setCompoundDrawables(null, icon, null, null);
      view.setCompoundDrawablePadding(DimenUtils.dip2px(view.getContext(), gap));
    }

    static class ViewHolder {

      TextView tv_name;
    }
  }

  /**
   * Same layout and icon rules as UsbFileAdapter, applied to local File entries.
   */
  private static class SDFileAdapter extends BaseAdapter {

    private List<File> files;

    public SDFileAdapter(@NonNull List<File> files) {
      this.files = files;
    }

    @Override
    public int getCount() {
      return files.size();
    }

    @Override
    public Object getItem(int position) {
      return files.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_gv_file, parent, false);
        holder.tv_name = convertView.findViewById(R.id.item_file_tv_name);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      File file = files.get(position);
      int resId = R.drawable.icon_file_40;
      if (file.isDirectory()) {
        resId = R.drawable.icon_folder_40;
      }
      setDrawableTopIcon(holder.tv_name, resId, 4);
      holder.tv_name.setText(file.getName());
      return convertView;
    }

    public void setDrawableTopIcon(TextView view, int resId, int gap) {
      Drawable icon = ContextCompat.getDrawable(view.getContext(), resId);
      icon.setBounds(0, 0, icon.getMinimumWidth(),
          icon.getMinimumHeight());
      view.setCompoundDrawables(null, icon, null, null);
      view.setCompoundDrawablePadding(DimenUtils.dip2px(view.getContext(), gap));
    }

    static class ViewHolder {

      TextView tv_name;
    }
  }
}
