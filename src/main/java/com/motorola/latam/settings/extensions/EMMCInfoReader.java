/*
 * Estimates the device's eMMC capacity from /proc/partitions and turns it into a size label.
 * readEMMCTotalSize scans the partition table and picks whichever of mmcblk0 or mmcblk1 has a
 * fifth partition. It returns that disk's size in bytes, or 0 on any failure. getReadableSize
 * rounds that byte count up to the nearest of 2, 4, 8, 16, 32 or 64 GB and appends a unit string.
 */
package com.motorola.latam.settings.extensions;

import android.content.Context;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class EMMCInfoReader {

    public static long readEMMCTotalSize() {
        BufferedReader bufreader = null;
        String mmc1_blocksize = null;
        String mmc0_blocksize = null;
        String blocksize = null;
        long emmcSize = 0;

        // Reading /proc on this thread would break a StrictMode disk-read policy, so reads are
        // allowed here and the earlier policy is restored in finally.
        final StrictMode.ThreadPolicy savedPolicy =
                StrictMode.allowThreadDiskReads();

        try {
            bufreader = new BufferedReader(new FileReader("/proc/partitions"));
            String line = "";
            while (line != null) {
                line = bufreader.readLine();
                if (line != null) {
                    if (line.indexOf("mmcblk1") != -1
                            && line.indexOf("mmcblk1p") == -1) {
                        // The leading spaces give an empty first token, so index 3 is the block
                        // count in 1 KiB units, after the major and minor numbers.
                        String[] args = line.split("\\s+");
                        mmc1_blocksize = args[3];
                    }
                    if (line.indexOf("mmcblk0") != -1
                            && line.indexOf("mmcblk0p") == -1) {
                        String[] args = line.split("\\s+");
                        mmc0_blocksize = args[3];
                    }
                    // Relies on the whole-disk line coming before its p5 line, so the saved block
                    // count is already set; a later p5 match overrides an earlier one.
                    if (line.indexOf("mmcblk0p5") != -1) {
                        blocksize = mmc0_blocksize;
                    }
                    if (line.indexOf("mmcblk1p5") != -1) {
                        blocksize = mmc1_blocksize;
                    }
                }
            }
            if (blocksize != null) {
                emmcSize = Long.parseLong(blocksize) * 1024;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            if (bufreader != null) {
                try {
                    bufreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            StrictMode.setThreadPolicy(savedPolicy);
        }
        return emmcSize;
    }

    public static String getReadableSize(long size, Context context) {
        long GB = 1073741824;
        long emmc_size_mapping_table[] = {
                GB * 2,
                GB * 4,
                GB * 8,
                GB * 16,
                GB * 32,
                GB * 64
        };
        String emmc_size_mapping_table_str[] = {
                "2",
                "4",
                "8",
                "16",
                "32",
                "64"
        };
        if (size <= 0) {
            return "";
        } else {
            int index = 0;
            for (index = 0; index < emmc_size_mapping_table.length; index++) {
                // Stops at the first bucket at or above the size. For example, 15,758,000,128
                // bytes passes 8 GB and stops at 16 GB. Anything above 64 GB is clamped to the
                // last bucket.
                if (size <= emmc_size_mapping_table[index])
                    break;
            }
            if (index == emmc_size_mapping_table.length)
                index--;
            // framework string resource for the size unit
            return emmc_size_mapping_table_str[index]
                    + context.getResources().getString(17039438);
        }
    }
}
