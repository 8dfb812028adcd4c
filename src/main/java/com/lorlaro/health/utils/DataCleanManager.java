package com.lorlaro.health.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clears cache folders.
 */
public class DataCleanManager {

    /**
     * Total size of the files under the folder, such as "12.35MB". The unit is always the last
     * two characters (KB, MB, GB or TB); under 1 MB the size is given in KB, so an empty folder
     * gives "0.00KB".
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Deletes everything under the folder; the folder itself too when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        deleteFile(new File(filePath), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child, true);
                }
            }
        }
        if (deleteThis && file.exists()) {
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraByte) + "TB";
    }

    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
