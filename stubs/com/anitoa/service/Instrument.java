package com.anitoa.service;

import com.anitoa.cmd.PcrCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the Anitoa SDK stand-in: the simulated instrument, 4 channels x 16 wells. It answers
 * version (0x27), trim (0x2D: its EEPROM image in 52-byte packets) and lid status; any other
 * command is acknowledged with an empty reply of the same command id.
 */
class Instrument {
    static final int CHANNELS = 4, WELLS = 16, PIXELS_PER_WELL = 4, PACKET = 52, CHANNEL_PAGES = 4;

    /** Host, temperature board and imager board versions, major then minor. */
    byte[][] versions = {{1, 50}, {1, 20}, {1, 10}};
    String deviceId = "SIM16C4001";
    byte manufacturerId = 1, sn2 = 1, wellFormat = 2;
    byte rampgen = 100, range = 15, autoV20Low = 10, autoV20High = 32, autoV15 = 15;
    boolean lidOpen, adaptorError;

    List<byte[]> answer(byte[] request) {
        int cmd = request[4] & 0xFF;
        switch (cmd) {
            case PcrCommand.VERSION: {
                byte[] data = new byte[18];
                for (int g = 0; g < 3; g++) {
                    data[6 * g + 1] = versions[g][0];
                    data[6 * g + 2] = versions[g][1];
                }
                return Collections.singletonList(PcrCommand.frame(cmd, data));
            }
            case PcrCommand.TRIM_DATA:
                return trimPackets();
            case PcrCommand.LID_STATUS: {
                int status = (lidOpen ? 1 : 0) | (adaptorError ? 2 : 0);
                return Collections.singletonList(PcrCommand.frame(cmd, new byte[]{(byte) status}));
            }
            default:
                return Collections.singletonList(PcrCommand.frame(cmd, new byte[0]));
        }
    }

    /** Packet data: 0, total, index, 52 image bytes, byte sum of those 52. */
    private List<byte[]> trimPackets() {
        byte[] image = eeprom();
        int total = image.length / PACKET;
        List<byte[]> packets = new ArrayList<>();
        for (int p = 0; p < total; p++) {
            byte[] data = new byte[PACKET + 4];
            data[1] = (byte) total;
            data[2] = (byte) p;
            byte sum = 0;
            for (int k = 0; k < PACKET; k++) {
                data[3 + k] = image[p * PACKET + k];
                sum += data[3 + k];
            }
            data[PACKET + 3] = sum;
            packets.add(PcrCommand.frame(PcrCommand.TRIM_DATA, data));
        }
        return packets;
    }

    /**
     * The 0xA5 image: header pages (0xA5, version, page count, 32-byte device id padded with
     * leading '0's, manufacturer id, SN2, channels, wells, well format, 4 reserved bytes, then per
     * channel and well a pixel count and its (row, col) pairs), then 4 pages per channel (B[3],
     * kbi 12x6 and fpni 12x2 int16 left at 0, rampgen, range, auto V20 low/high, auto V15).
     */
    private byte[] eeprom() {
        int listEnd = 44 + CHANNELS * WELLS * (1 + 2 * PIXELS_PER_WELL);
        int pages = (listEnd + PACKET - 1) / PACKET;
        byte[] image = new byte[(pages + CHANNEL_PAGES * CHANNELS) * PACKET];
        image[0] = (byte) 0xA5;
        image[1] = 1;
        image[2] = (byte) pages;
        String id = String.format("%32s", deviceId).replace(' ', '0');
        for (int k = 0; k < 32; k++) {
            image[3 + k] = (byte) id.charAt(k);
        }
        image[35] = manufacturerId;
        image[36] = sn2;
        image[37] = CHANNELS;
        image[38] = WELLS;
        image[39] = wellFormat;
        int i = 44;
        for (int c = 0; c < CHANNELS; c++) {
            for (int w = 0; w < WELLS; w++) {
                // A well is a column of 4 pixels on the 12x12 imager: row A on rows 1-4, B on 7-10.
                image[i++] = PIXELS_PER_WELL;
                for (int p = 0; p < PIXELS_PER_WELL; p++) {
                    image[i++] = (byte) (w / 8 * 6 + 1 + p);
                    image[i++] = (byte) (2 + w % 8);
                }
            }
        }
        for (int c = 0; c < CHANNELS; c++) {
            int base = (pages + CHANNEL_PAGES * c) * PACKET;
            image[base + 195] = rampgen;
            image[base + 196] = range;
            image[base + 197] = autoV20Low;
            image[base + 198] = autoV20High;
            image[base + 199] = autoV15;
        }
        return image;
    }
}
