/*
 * Validates the first frame in a Data buffer that starts with a 0xAA byte. The length byte three
 * places later sets the payload size, a one-byte checksum follows the payload, and two 0x17 bytes
 * close the frame. The public checkSum walks the buffer once, and two private helpers compute the
 * sum in two ways.
 */
package com.jz.experiment.util;

import com.anitoa.bean.Data;

public class DataChecker {

    // Returns the index of the last byte scanned before the 0xAA header (-1 if none or on failure)
    public static int checkSum(Data data){

        byte[] buf = data.getBuffer();
        byte[] check;
        int checkPos = -1;
        int lastPos = -1;
        int i = 0;
        while (i < buf.length){
            if ((byte) 170 == buf[i]){
                if (i + 3 >= buf.length){
                    return checkPos;
                }
                // Example: a header at i=2 with buf[5]=3 gives dcLength 3, the checksum at index 9
                // and the trailers at 10 and 11.
                int dcLength = byteToDc(buf[i+3]);
                if (buf[i+3] > buf.length || i + dcLength + 6 >= buf.length){
                    return checkPos;
                }
                if ((byte)0x17 != buf[i + dcLength + 5] || (byte)0x17 != buf[i + dcLength + 6]){
                    return checkPos;
                }
                check = new byte[dcLength + 4];
                for (int j=0;j<check.length;++j){
                    check[j] = buf[i+j];
                }
                // Either sum variant is accepted. On success the loop breaks and the index just
                // before the header is returned, or -1 when the header is at index 0.
                if (checkSum(check) != buf[i + dcLength + 4] && checkSumAndLast(check) != buf[i + dcLength + 4]){
                    return checkPos;
                }
                break;
            }
            lastPos = (i == buf.length - 1) ? -1 : i;
            i++;
        }
        return lastPos;
    }

    private static int byteToDc(Byte n){
        int dc = 0;
        if (n > 0){
            dc = n;
        }else{
            dc = 256 - n;
        }
        return dc;
    }

    private static byte checkSum(byte[] data){
        byte check = 0;
        for (int i=1;i<data.length-1;++i){  //从第1字节开始，跳过0xAA
            check += data[i];
        }
        // Remapped to 0x18 so a computed checksum never equals the 0x17 trailer value.
        if (check == 0x17){
            check = (byte) 0x18;
        }
        return check;
    }

    private static byte checkSumAndLast(byte[] data){
        byte check = 0;
        for (int i=1;i<data.length;++i){  //从第1字节开始，跳过0xAA
            check += data[i];
        }
        if (check == 0x17){
            check = (byte) 0x18;
        }
        return check;
    }
}
