/*
 * Helpers for an upgrade package: extract a zip into a folder, read a file into memory, and turn
 * hexadecimal md5 text into raw bytes. The methods share no state.
 */
package com.zalleren.jchealth_aijiu.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 升级包工具: 解压 zip, 读取文件字节, md5 文本转字节
 */
public class ZipUtils {

    /**
     * 解压 zipPath 到 folderPath (目录不存在时创建), 同名文件被覆盖
     */
    public static void upZipFile(String zipPath, String folderPath) {
        new File(folderPath).mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            // The trailing separator makes the prefix test below match only paths inside the
            // folder, not a sibling such as "folder2".
            String basePath = new File(folderPath).getCanonicalPath() + File.separator;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(folderPath, entry.getName());
                // Entries whose resolved path lands outside the target folder are skipped and
                // nothing is written for them.
                if (!out.getCanonicalPath().startsWith(basePath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created here because an archive may list a file without a
                // directory entry before it.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure ends extraction without telling the caller, and files already written
            // stay.
            e.printStackTrace();
        }
    }

    /**
     * 读取整个文件, 失败返回 null
     */
    public static byte[] readFile(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * md5 文本 (32 位十六进制) 转为 16 字节
     */
    public static byte[] getMd5Byte(String md5) {
        byte[] bytes = new byte[md5.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each two hex digits make one byte: "0aff" gives 0x0a and 0xff (-1 as a signed byte).
            // An odd last digit is dropped, and non-hex text throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
