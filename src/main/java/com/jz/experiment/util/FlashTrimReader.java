/*
 * Sends one trim request and collects the reply packets as the service listener, storing each by
 * the index it carries. When the last one is in and the count matches, it joins the payloads into
 * one image, and parse fills FlashData's static fields, several CommData fields and some Settings.
 * Failure takes one path: no reply within five seconds, a gap in the packets or an image that
 * parse rejects. A closed connection goes to OnDeviceDisconnectionListener instead.
 */
package com.jz.experiment.util;

import android.os.Handler;
import android.os.Looper;

import com.anitoa.bean.Data;
import com.anitoa.bean.FlashData;
import com.anitoa.cmd.PcrCommand;
import com.anitoa.listener.AnitoaConnectionListener;
import com.anitoa.service.CommunicationService;
import com.jz.experiment.chart.CommData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the trim (flash) data from the instrument as LoginFragment does: the trim request is
 * answered by cmd 0x2D packets of 52 EEPROM bytes, which are joined and parsed into FlashData,
 * CommData and Settings. While reading it is the service's listener; destroy() clears that.
 */
public class FlashTrimReader implements AnitoaConnectionListener {
    /**
     * One channel's calibration block spans NUM_EPKT packets, 4 × 52 = 208 bytes. TIMEOUT is in
     * milliseconds.
     */
    private static final int EPKT_SZ = 52, NUM_EPKT = 4, TIMEOUT = 5000;

    public interface OnReadFlashListener {
        void onReadFlashSuccess();

        void onReadFlashFailed();
    }

    public interface OnDeviceDisconnectionListener {
        void onDeviceDisconnected();
    }

    private final CommunicationService mService;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One slot per packet index, so at most 32 × 52 = 1664 image bytes.
     */
    private final byte[][] mPackets = new byte[32][];
    private int mReceived;
    private OnReadFlashListener mOnReadFlashListener;
    private OnDeviceDisconnectionListener mOnDeviceDisconnectionListener;

    /**
     * The shared failure path: the handler runs it after TIMEOUT, and onReceivedData calls it
     * directly on a gap or a rejected image.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            if (mOnReadFlashListener != null) {
                mOnReadFlashListener.onReadFlashFailed();
            }
        }
    };

    public FlashTrimReader(CommunicationService service) {
        mService = service;
    }

    public void setOnReadFlashListener(OnReadFlashListener listener) {
        mOnReadFlashListener = listener;
    }

    public void setOnDeviceDisconnectionListener(OnDeviceDisconnectionListener listener) {
        mOnDeviceDisconnectionListener = listener;
    }

    public void readTrimDataFromInstrument() {
        if (mService == null || !mService.isConnected()) {
            if (mOnDeviceDisconnectionListener != null) {
                mOnDeviceDisconnectionListener.onDeviceDisconnected();
            }
            return;
        }
        // The timeout is posted before the command goes out, so a reply that arrives at once still
        // finds it to cancel.
        mReceived = 0;
        mService.setNotify(this);
        PcrCommand command = new PcrCommand();
        command.trimData();
        mHandler.postDelayed(mTimeout, TIMEOUT);
        mService.sendPcrCommand(command);
    }

    public void destroy() {
        mHandler.removeCallbacks(mTimeout);
        if (mService != null && mService.instanceOf(FlashTrimReader.class)) {
            mService.setNotify(null);
        }
    }

    @Override
    public void onConnectSuccess() {
    }

    @Override
    public void onConnectCancel() {
        // Cancels the pending timeout, so a dropped connection is reported once, as a disconnect,
        // and not also as a failure.
        mHandler.removeCallbacks(mTimeout);
        if (mOnDeviceDisconnectionListener != null) {
            mOnDeviceDisconnectionListener.onDeviceDisconnected();
        }
    }

    @Override
    public void onReceivedData(Data data) {
        byte[] buf = data.getBuffer();
        // Accepts only frames with 8 header bytes plus one full payload that start 0xAA 0x00 and
        // carry 45 (0x2D) as the command byte. Byte 6 is then the packet count and byte 7 the
        // zero-based index, both read as signed bytes.
        if (buf.length < 8 + EPKT_SZ || buf[0] != (byte) 0xAA || buf[1] != 0 || ByteUtil.byteToInt(buf[4]) != 45) {
            return;
        }
        int total = buf[6], index = buf[7];
        if (index < 0 || index >= mPackets.length || total > mPackets.length) {
            return;
        }
        byte[] packet = new byte[EPKT_SZ];
        System.arraycopy(buf, 8, packet, 0, EPKT_SZ);
        mPackets[index] = packet;
        mReceived++;
        // The image is built only when the packet with the last index arrives and the count has
        // reached total. With a total of 17, that is index 16 arriving as the 17th packet.
        if (index == total - 1 && mReceived == total) {
            mHandler.removeCallbacks(mTimeout);
            byte[] image = new byte[total * EPKT_SZ];
            for (int p = 0; p < total; p++) {
                // An empty slot means a packet was lost, so the read fails as on a timeout.
                if (mPackets[p] == null) {
                    mTimeout.run();
                    return;
                }
                System.arraycopy(mPackets[p], 0, image, p * EPKT_SZ, EPKT_SZ);
            }
            FlashData.TOTAL_PACKETS = total;
            if (parse(image)) {
                if (mOnReadFlashListener != null) {
                    mOnReadFlashListener.onReadFlashSuccess();
                }
            } else {
                mTimeout.run();
            }
        }
    }

    /** The 0xA5 EEPROM image, laid out as LoginFragment.doReceiveTrimData reads it. */
    private boolean parse(byte[] img) {
        if (img[0] != (byte) 0xA5) {
            return false;
        }
        // Header bytes: 1 is the version, 2 the page count, 3–34 the device id, 35 and 36 the
        // serial bytes, 37 the channels, 38 the wells, 39 the well format and 40–43 reserved. The
        // pixel table starts at 44.
        int pages = img[2], chans = img[37], wells = img[38];
        // Channel c's block starts at packet pages + 4c. With 1 page and 4 channels, the image
        // must hold (1 + 16) × 52 = 884 bytes.
        if (chans > FlashData.MAX_CHAN || wells > FlashData.MAX_WELL || (pages + NUM_EPKT * chans) * EPKT_SZ > img.length) {
            return false;
        }
        char[] deviceId = new char[32];
        for (int k = 0; k < 32; k++) {
            deviceId[k] = (char) img[3 + k];
            FlashData.DEVICE_ID[k] = img[3 + k];
        }
        // Leading '0' characters are stripped, so "0000AB12" becomes "AB12".
        Settings.getInstance().setDeviceId(String.valueOf(deviceId).replaceFirst("0*", ""));
        Settings.getInstance().setManufactoryId((int) img[35]);
        FlashData.HEADER = img[0];
        FlashData.VERSION = img[1];
        FlashData.NUM_PAGES = pages;
        FlashData.SN1 = CommData.sn1 = img[35];
        FlashData.SN2 = CommData.sn2 = img[36];
        FlashData.NUM_CHANNELS = chans;
        FlashData.NUM_WELLS = CommData.NUM_WELLS = wells;
        FlashData.Well_FORMAT = img[39];
        for (int k = 0; k < 4; k++) {
            FlashData.RESERVED[k] = img[40 + k];
        }
        // The byte is scaled by 1/64, so 96 gives 1.5.
        CommData.tc95 = FlashData.RESERVED[1] / 64f - (FlashData.RESERVED[1] > 128 ? 4 : 0);
        CommData.tc55 = FlashData.RESERVED[2] / 64f - (FlashData.RESERVED[2] > 128 ? 4 : 0);
        if (Settings.getInstance().getTrimDpNormal()) {
            Settings.getInstance().setTotalPackets(FlashData.TOTAL_PACKETS);
            Settings.getInstance().setHeader(FlashData.HEADER);
            Settings.getInstance().setNumberPages(pages);
        }
        int i = 44;
        for (int c = 0; c < chans; c++) {
            for (int w = 0; w < wells; w++) {
                // Each channel-and-well entry is a count n followed by n (row, col) byte pairs, so
                // an entry with 3 pixels takes 7 bytes.
                int n = img[i++];
                List<Integer> rows = new ArrayList<>(), cols = new ArrayList<>();
                for (int k = 0; k < n; k++, i += 2) {
                    rows.add((int) img[i]);
                    cols.add((int) img[i + 1]);
                }
                FlashData.row_col_count[c][w] = n;
                FlashData.row_index[c][w] = rows;
                FlashData.col_index[c][w] = cols;
            }
        }
        // Keeps, as hex text, every byte from the header through the end of the pixel table.
        FlashData.DATA_DEVICE_TRIM = ByteUtil.Buf2String(img, i);
        for (int c = 0; c < chans; c++) {
            // A 208-byte channel block holds 3 bytes of B, 12 × 6 kbi shorts (144 bytes) and 12
            // fpni pairs (48 bytes). Then come rampgen, range, two auto_v20 bytes, auto_v15 and 8
            // trailing bytes: 3 + 144 + 48 + 5 + 8 = 208.
            int b = (pages + NUM_EPKT * c) * EPKT_SZ;
            System.arraycopy(img, b, FlashData.B[c], 0, 3);
            int k = b + 3;
            for (int j = 0; j < 12; j++) {
                for (int m = 0; m < 6; m++, k += 2) {
                    FlashData.kbi[c][j][m] = ByteUtil.Buf2Int(img, k);
                }
            }
            for (int j = 0; j < 12; j++, k += 4) {
                FlashData.fpni[c][0][j] = ByteUtil.Buf2Int(img, k);
                FlashData.fpni[c][1][j] = ByteUtil.Buf2Int(img, k + 2);
            }
            FlashData.rampgen[c] = img[k];
            FlashData.range[c] = img[k + 1];
            FlashData.auto_v20[c][0] = img[k + 2];
            FlashData.auto_v20[c][1] = img[k + 3];
            FlashData.auto_v15[c] = img[k + 4];
            System.arraycopy(img, k + 5, FlashData.invalid_end_data[c], 0, 8);
        }
        // These copies take channels 0 to 3 whatever chans is.
        CommData.chan1_rampgen = FlashData.rampgen[0];
        CommData.chan2_rampgen = FlashData.rampgen[1];
        CommData.chan3_rampgen = FlashData.rampgen[2];
        CommData.chan4_rampgen = FlashData.rampgen[3];
        CommData.chan1_range = FlashData.range[0];
        CommData.chan2_range = FlashData.range[1];
        CommData.chan3_range = FlashData.range[2];
        CommData.chan4_range = FlashData.range[3];
        CommData.chan1_auto_v15 = FlashData.auto_v15[0];
        CommData.chan2_auto_v15 = FlashData.auto_v15[1];
        CommData.chan3_auto_v15 = FlashData.auto_v15[2];
        CommData.chan4_auto_v15 = FlashData.auto_v15[3];
        CommData.chan1_auto_v20 = FlashData.auto_v20[0];
        CommData.chan2_auto_v20 = FlashData.auto_v20[1];
        CommData.chan3_auto_v20 = FlashData.auto_v20[2];
        CommData.chan4_auto_v20 = FlashData.auto_v20[3];
        // Set last. Both rejecting returns above come before any static field is written, so a bad
        // image leaves earlier trim data in place.
        FlashData.flash_loaded = true;
        FlashData.flash_inited = true;
        return true;
    }
}
