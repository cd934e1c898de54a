/*
 * Copies one exported file from local storage onto the first partition of a USB mass storage
 * stick. onCreate reads the file name and export type from the intent, registers a receiver for
 * attach, detach and permission broadcasts, then scans for sticks. Each permitted stick is opened
 * and its root listed, then chooseSd schedules the copy on a worker thread and finish is called
 * straight away. Sticks without permission get a request, and a granted broadcast re-enters
 * readDevice. usbFolder and usbFiles are shared between the UI thread and that worker, and the
 * result toast depends on mExportFailed, which the worker resets and the copy helpers set.
 */
package com.jz.experiment.module.data;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.anitoa.util.AnitoaLogUtil;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileInputStream;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;
import com.github.mjdev.libaums.partition.Partition;
import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.util.SDUtils;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExpeDataExportActivity extends BaseActivity {
    protected static final String TAG = "usb_drive";
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    public static final String EXTRA_KEY_FILE_NAME = "extra_key_file_name";
    public static final String EXTRA_KEY_EXPORT_TYPE = "extra_key_export_type";

    /**
     * exportType should be one of the string resource ids that getPath switches on; any other
     * value makes getPath use fileName unchanged as the local path.
     */
    public static void start(Context context, String fileName, int exportType) {
        Intent intent = new Intent(context, ExpeDataExportActivity.class);
        intent.putExtra(EXTRA_KEY_FILE_NAME, fileName);
        intent.putExtra(EXTRA_KEY_EXPORT_TYPE, exportType);
        context.startActivity(intent);
    }

    //usb
    private UsbMassStorageDevice[] storageDevices;
    /**
     * Directory on the stick that copies go into and listings come from: the root after
     * readDevice, a chosen subdirectory after onItemClick, and null after a detach.
     */
    private UsbFile usbFolder;
    /**
     * Entries of usbFolder as last listed, directories first. readSDFile appends newly created
     * top-level entries, and onItemClick indexes this list by position.
     */
    private List<UsbFile> usbFiles = new ArrayList<>();

    //dialog
    private ProgressDialog dialog_wait;
    /**
     * Created only by init, together with dialog_wait; readFile uses both directly, so it requires
     * init to have run first.
     */
    private ExecutorService executorService;
    // Set when a directory, file or copy on the stick fails, so the export is not reported as done.
    private boolean mExportFailed;

    /**
     * Holds a string resource id rather than an index; it is 0 when the extra is absent, which
     * matches no case in getPath.
     */
    private int mExportType;
    private String mFileName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);

        mFileName = getIntent().getStringExtra(EXTRA_KEY_FILE_NAME);
        mExportType = getIntent().getIntExtra(EXTRA_KEY_EXPORT_TYPE, 0);

        // The receiver is registered before the scan so that the result of a permission request
        // made in readDeviceList is caught.
        registerReceiver();
        readDeviceList();
    }

    private void init() {
        // The dialog cannot be dismissed by the user while a copy runs; the cached pool creates
        // threads on demand and reuses idle ones.
        dialog_wait = new ProgressDialog(this);
        dialog_wait.setCancelable(false);
        dialog_wait.setCanceledOnTouchOutside(false);
        executorService = Executors.newCachedThreadPool();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus nulling the field keeps the receiver from being unregistered twice.
        if (mUsbReceiver != null) {
            unregisterReceiver(mUsbReceiver);
            mUsbReceiver = null;
        }
        if (dialog_wait != null && dialog_wait.isShowing()) {
            dialog_wait.dismiss();
        }
        App.getInstance().finishActivity(getActivity());
    }


    private void registerReceiver() {
        // Attach and detach share one filter, and the permission action gets a second registration
        // of the same receiver, so onReceive sees all three.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);//接入
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);//拔出
        registerReceiver(mUsbReceiver, filter);

        filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, filter);
    }

    /**
     * Linear search by UsbDevice equality over the last scan; returns null when no entry matches,
     * and readDevice then fails on that null and shows the failure toast.
     */
    private UsbMassStorageDevice getUsbMass(UsbDevice usbDevice) {
        for (UsbMassStorageDevice device : storageDevices) {
            if (usbDevice.equals(device.getUsbDevice())) {
                return device;
            }
        }
        return null;
    }

    private void readDeviceList() {
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        storageDevices = UsbMassStorageDevice.getMassStorageDevices(this);
        // One broadcast PendingIntent serves every permission request; the receiver learns which
        // device was answered from EXTRA_DEVICE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                ACTION_USB_PERMISSION), 0);
        // Each stick that already has permission is read, which also finishes the activity, inside
        // this loop; every other stick gets a permission request.
        for (UsbMassStorageDevice device : storageDevices) {
            if (usbManager.hasPermission(device.getUsbDevice())) {
                readDevice(device);
            } else {
                usbManager.requestPermission(device.getUsbDevice(), pendingIntent);
            }
        }

        // With no stick present, the activity shows a prompt and closes instead of waiting for an
        // attach.
        if (storageDevices.length == 0) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.ineart_u_disk), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds the full local path from an AnitoaLogUtil directory prefix and a suffix. For example,
     * export_csv with name run1 gives CSV + "run1.csv", while export_excel uses the same CSV
     * directory with ".xls".
     */
    private String getPath() {
        String path = mFileName;
        switch (mExportType) {
            case R.string.export_jpg:
                path = AnitoaLogUtil.BMP_IMAGE + mFileName + ".jpg";
                break;
            case R.string.export_temp:
                path = AnitoaLogUtil.IMAGE_DATA + mFileName + "_temp.txt";
                break;
            case R.string.export_csv:
                path = AnitoaLogUtil.CSV + mFileName + ".csv";
                break;
            case R.string.export_excel:
                path = AnitoaLogUtil.CSV + mFileName + ".xls";
                break;
            case R.string.export_json:
                path = AnitoaLogUtil.IMAGE_DATA + mFileName + ".json";
                break;
        }
        return path;

    }

    private void readDevice(UsbMassStorageDevice device) {
        try {
            device.init();
            // Only the first partition is used; a stick with no partitions throws here and ends in
            // the failure branch.
            Partition partition = device.getPartitions().get(0);
            FileSystem currentFs = partition.getFileSystem();
            UsbFile root = currentFs.getRootDirectory();
            currentFs.getVolumeLabel();
            usbFolder = root;

            // The root listing must be filled before chooseSd, which compares names against
            // usbFiles to decide whether to skip the copy.
            listUsbFiles();
            String path = getPath();
            File file = new File(path);
            // chooseSd only schedules the copy, and finish follows at once, so the result toast is
            // posted after the activity has started finishing.
            chooseSd(file);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), getResources().getString(R.string.export_fail), Toast.LENGTH_LONG).show();
            finish();
        }

    }

    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();
            // Only the three actions registered in registerReceiver are delivered here.
            switch (action) {
                case ACTION_USB_PERMISSION:
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    boolean permission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    // A denied request or a missing device does nothing and leaves the activity
                    // open.
                    if (permission && device != null) {
                        readDevice(getUsbMass(device));

                    }
                    break;

                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        // Any attach triggers a full rescan, so sticks that already have
                        // permission are read again.
                        readDeviceList();
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED://拔出
                    device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        // After a detach, usbFolder is null, so chooseSd will not start a copy.
                        usbFiles.clear();
                        usbFolder = null;
                    }
                    break;
            }
        }
    };

    /**
     * Recreates directories on the stick and copies files into them. Only direct children of
     * usbFolder are added to usbFiles.
     */
    private void readSDFile(File file, UsbFile curPath) {
        // Mirrors a local tree onto the stick. For example, a local directory logs holding a.txt
        // creates logs in usbFolder and adds it to usbFiles, then creates a.txt inside logs, which
        // is not added because its parent is not usbFolder.
        if (file.isDirectory()) {
            try {
                UsbFile folder = curPath.createDirectory(file.getName());
                if (curPath == usbFolder) {
                    usbFiles.add(folder);
                }
                File[] children = file.listFiles();
                for (File child : children) {
                    readSDFile(child, folder);
                }
            } catch (IOException e) {
                // If the directory cannot be created, its whole subtree is skipped; the posted
                // runnable has an empty body.
                mExportFailed = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } else {
            try {
                // A createFile error marks the export as failed and skips copying this file.
                UsbFile newFile = curPath.createFile(file.getName());
                if (curPath == usbFolder) {
                    usbFiles.add(newFile);
                }
                saveSDFile2OTG(newFile, file);
            } catch (IOException e) {
                mExportFailed = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    /**
     * Streams the local file into the stick file with FileUtil.copyStream. On any exception it
     * flags failure and deletes the partly written stick file on the UI thread, ignoring a delete
     * that fails.
     */
    private void saveSDFile2OTG(final UsbFile usbFile, final File file) {
        try {
            FileInputStream fin = new FileInputStream(file);
            UsbFileOutputStream usbOut = new UsbFileOutputStream(usbFile);
            FileUtil.copyStream(usbOut, fin);

            // Success is reported only to the log, not to the user.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "文件" + file.getName() + "已写入U盘");
                }
            });

        } catch (Exception e) {
            mExportFailed = true;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        usbFile.delete();
                    } catch (IOException ignored) {
                    }
                }
            });

        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position must index usbFiles in its current sorted order. A directory becomes the new
        // usbFolder and is listed; a file is copied back to local storage.
        UsbFile cFile = usbFiles.get(position);
        if (cFile.isDirectory()) {
            usbFolder = cFile;
            listUsbFiles();

        } else {
            readFile(cFile);

        }
    }


    /**
     * Copies a stick file to the root of the SD path under the same name, but only when no local
     * file of that name exists; otherwise it does nothing.
     */
    private void readFile(final UsbFile uFile) {

        String path = SDUtils.getSDPath() + "/" + uFile.getName() ;
        final File file = new File(path);
        if (!file.exists()) {
            try {
                // The empty target file is created on the UI thread before the copy is scheduled
                // on the executor.
                file.createNewFile();
                dialog_wait.setMessage("正在读取" + uFile.getName() + "...");
                dialog_wait.show();

                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            UsbFileInputStream uis = new UsbFileInputStream(uFile);
                            FileUtil.copyStream(fos, uis);
                            // The dialog is dismissed after both success and failure, each time on
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog_wait.dismiss();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    dialog_wait.dismiss();
                                }
                            });
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void listUsbFiles() {
        try {
            // Clearing first means a listing that throws leaves the list empty rather than holding
            // entries from the previous folder.
            usbFiles.clear();
            for (UsbFile file : usbFolder.listFiles()) {
                usbFiles.add(file);
            }
            //目录排在文件前面
            Collections.sort(usbFiles, new Comparator<UsbFile>() {
                @Override
                public int compare(UsbFile o1, UsbFile o2) {
                    // Orders only by the directory flag. Collections.sort is stable, so within
                    // each group the entries keep the order listFiles returned.
                    if (o1.isDirectory() == o2.isDirectory()) {
                        return 0;
                    }
                    if (o1.isDirectory()) {
                        return -1;
                    }
                    return 1;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while usbFolder is null. A top-level entry with the same name blocks the export
     * silently if it is a directory, or with a file-exists toast if it is a file of equal length.
     * A same-named file of a different length, such as 512 bytes on the stick against 1024
     * locally, does not block the copy.
     */
    private void chooseSd(final File file) {
        if (usbFolder != null) {
            if (usbFiles != null) {
                for (UsbFile uFile : usbFiles) {
                    if (uFile.getName().equals(file.getName())) {
                        if (uFile.isDirectory()) {
                            return;
                        } else {
                            if (uFile.getLength() == file.length()) {
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.file_exit), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
            }
            // The dialog and executor are created on the first export only and reused afterwards.
            if (dialog_wait == null) {
                init();
            }
            dialog_wait.setMessage(getResources().getString(R.string.file_exporting) +" "+ file.getName() + "," + getResources().getString(R.string.wait_patiently));
            dialog_wait.show();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread; readSDFile swallows its own I/O errors and marks them
                    // in mExportFailed.
                    mExportFailed = false;
                    readSDFile(file, usbFolder);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mExportFailed is written on the worker and read here, inside the
                            // runnable the worker posts after readSDFile returns.
                            Toast.makeText(getBaseContext(), file.getName() + " " + getResources().getString(mExportFailed ? R.string.export_fail : R.string.export_success), Toast.LENGTH_LONG).show();
                            if (dialog_wait != null && dialog_wait.isShowing()) {
                                dialog_wait.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }


}
