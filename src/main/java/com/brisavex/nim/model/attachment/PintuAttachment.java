/*
 * Bundles a puzzle message's left half, right half and, once complete, the completed picture into
 * one zip, and unpacks such a zip for display. zipImageToFile collects source files from the two
 * halves and completedSource, and checkWidthHeight turns portrait halves a quarter turn. zipFiles
 * then writes them under the fixed names puzzle_l, puzzle_r and puzzle_c.jpeg, and the zip's path
 * and size go into the inherited file fields. extractPintu reverses this: unZipFiles fills a
 * sibling folder and switchWidthHeight(File[]) turns landscape halves back. toJson and the
 * JSONObject constructor share one key set, so the fields survive a round trip.
 */
package com.brisavex.nim.model.attachment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.util.file.FileUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.pintu.core.FileInfo;

public class PintuAttachment extends FileAttachment {

    private static final long serialVersionUID = -4094009500003138441L;

    private static final String KEY_LEFT = "wm_left";
    private static final String KEY_RIGHT = "wm_right";
    private static final String KEY_COMPLETEDIMG = "wm_completedImg";
    private static final String KEY_COMPLETEDSOURCE = "wm_completedSource";
    private static final String KEY_ISCOMPLETE = "wm_isComplete";
    private static final String KEY_TASKMSGID = "wm_taskMsgId";

    private static final String KEY_EXT = "ext";
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";

    /**
     * Fixed entry names inside the zip; zipFiles uses them instead of the source file names, and
     * both rotation passes recognise the completed picture by zipChildCompleteName so it is never
     * rotated.
     */
    public static final String zipChildLeftName = "puzzle_l.jpeg";
    public static final String zipChildRightName = "puzzle_r.jpeg";
    public static final String zipChildCompleteName = "puzzle_c.jpeg";

    private String messageId;
    /**
     * The halves are held as raw JSON objects so toJson can embed them unchanged; getLeft and
     * getRight parse them again on each call.
     */
    private JSONObject left;
    private JSONObject right;

    private String completedImg;
    private String completedSource;
    private String taskMsgId;
    /**
     * Stored as 0 or 1 to match the serialized form; only the value 1 counts as complete.
     */
    private int isComplete;


    public PintuAttachment() {

    }

    /**
     * Reads every key that toJson writes. A missing int key comes back as 0 from fastjson's
     * getIntValue, so an absent wm_isComplete means not complete; missing string keys stay null.
     */
    public PintuAttachment(JSONObject data) {
        left = data.getJSONObject(KEY_LEFT);
        right = data.getJSONObject(KEY_RIGHT);
        completedImg = data.getString(KEY_COMPLETEDIMG);
        completedSource = data.getString(KEY_COMPLETEDSOURCE);
        isComplete = data.getIntValue(KEY_ISCOMPLETE);
        taskMsgId = data.getString(KEY_TASKMSGID);
        messageId = data.getString(KEY_MESSAGE_ID);
        setUrl(data.getString(KEY_URL));
        setPath(data.getString(KEY_PATH));
        setSize(data.getLong(KEY_SIZE));
    }

    /**
     * Pre-zip pass: for each half it reads only the image bounds, without decoding pixels, and
     * rotates the image 90 degrees when it is taller than wide. The rotated bitmap is written back
     * over the source file itself, so the file the half points at changes on disk. Example: a
     * 600x800 half becomes 800x600, while an 800x600 half is left alone.
     */
    private void checkWidthHeight(List<FileInfo> files) {
        for (FileInfo fileInfo : files) {
            if (zipChildCompleteName.equals(fileInfo.name)) {
                continue;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true; // 设置成了true,不占用内存.
            BitmapFactory.decodeFile(fileInfo.file.getPath(), opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            opts.inJustDecodeBounds = false; // 打开图片
            if (height > width) {
                switchWidthHeight(fileInfo);
            }
        }
    }

    /**
     * Post-unzip pass over the extracted folder: any file other than the completed picture that is
     * wider than tall is fully decoded, rotated 270 degrees and saved over itself, undoing the 90
     * degree turn from checkWidthHeight. Example: the 800x600 entry from above becomes 600x800
     * again. A square image is rotated in neither pass.
     */
    private void switchWidthHeight(File[] files) {
        for (File file : files) {
            if (zipChildCompleteName.equals(file.getName())) {
                continue;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true; // 设置成了true,不占用内存.
            Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            opts.inJustDecodeBounds = false; // 打开图片
            if (width > height) {
                bmp = BitmapFactory.decodeFile(file.getPath());
                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(bmp, 270);
                FileUtil.INSTANCE.saveBitmapToFile(rotateBitmap, file);
            }
        }
    }

    /**
     * Decodes the full bitmap and overwrites the same file with its 90 degree rotation.
     */
    private void switchWidthHeight(FileInfo fileInfo) {
        Bitmap bitmap = BitmapFactory.decodeFile((fileInfo.file).getPath());
        Bitmap rotateBitmap = BitmapUtil.rotateBitmap(bitmap, 90);
        FileUtil.INSTANCE.saveBitmapToFile(rotateBitmap, fileInfo.file);
    }

    /**
     * 解压zip到同目录下的同名文件夹
     *
     * @param zipFile zip文件
     */
    public boolean extractPintu(File zipFile) {
        // The target folder sits next to the zip and takes the zip's name with every ".zip"
        // removed, because replace removes each occurrence. For example, /cache/file/zip-42.zip
        // extracts into /cache/file/zip-42.
        File outFile = new File(zipFile.getParentFile(), zipFile.getName().replace(".zip", ""));
        // A non-empty folder is treated as already extracted and already rotated, so neither unzip
        // nor rotation runs again. This keeps repeated calls from turning the halves a second
        // time.
        if (outFile.exists() && outFile.list() != null && outFile.list().length > 0) {
            return true;
        } else if (unZipFiles(zipFile, outFile)) {
            // Rotation runs only right after a successful fresh extraction.
            switchWidthHeight(outFile.listFiles());
            return true;
        } else {
            return false;
        }
    }

    public String getCompleteSource() {
        return completedSource;
    }

    /**
     * Each call builds a new IMHalfPiTu from the stored JSON, so changes to the returned object
     * are not kept; write them back with setLeft.
     */
    public IMHalfPiTu getLeft() {
        return IMHalfPiTu.parse(left == null ? null : left.toJSONString());
    }

    public String getMessageId() {
        return messageId;
    }

    public IMHalfPiTu getRight() {
        return IMHalfPiTu.parse(right == null ? null : right.toJSONString());
    }

    public String getTaskMsgId() {
        return taskMsgId;
    }

    public boolean isComplete() {
        return this.isComplete == 1;
    }

    public void setComplete(boolean complete) {
        this.isComplete = complete ? 1 : 0;
    }

    public void setCompletedSource(String completedSource) {
        this.completedSource = completedSource;
    }

    /**
     * Stores the half by serializing it and reparsing the text into a JSONObject, so later changes
     * to the passed object do not reach this field.
     */
    public void setLeft(IMHalfPiTu left) {
        this.left = JSON.parseObject(left.toJson());
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRight(IMHalfPiTu right) {
        this.right = JSON.parseObject(right.toJson());
    }

    public void setTaskMsgId(String taskMsgId) {
        this.taskMsgId = taskMsgId;
    }

    /**
     * 解压一个zip文件到指定的路径
     *
     * @param zipFile zip文件
     * @param output  要解压缩路径
     */
    public boolean unZipFiles(File zipFile, File output) {
        // Returns true once every entry has been processed, even when some were skipped; any
        // IOException is printed and yields false.
        BufferedInputStream bis = null;
        ZipFile zip = null;
        ZipEntry entry = null;
        BufferedOutputStream bos = null;
        try {
            if (!output.exists()) {
                output.mkdirs();
            }
            zip = new ZipFile(zipFile);
            // The trailing separator stops a sibling folder with the same prefix, such as out2
            // next to out, from passing the containment check.
            String outputRoot = output.getCanonicalPath() + File.separator;
            Enumeration<?> entryEnum = zip.entries();
            while (entryEnum.hasMoreElements()) {
                entry = (ZipEntry) entryEnum.nextElement();
                File outFile = new File(output, entry.getName());
                // 跳过会写到解压目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(outputRoot)) {
                    // Example: with output /c/x, an entry named ../y resolves to /c/y, which does
                    // not start with /c/x/, so it is not written.
                    continue;
                }
                // When a copy throws, files already written stay on disk.
                bos = new BufferedOutputStream(new FileOutputStream(outFile));
                bis = new BufferedInputStream(zip.getInputStream(entry));
                byte[] buffer = new byte[1024];
                int count;
                while ((count = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, count);
                }
                // Each entry's output stream is closed before the next entry opens a new one; the
                // finally block only closes the last streams still referenced.
                bos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (zip != null) {
                    zip.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes each existing regular file, in list order, as one deflated entry named by
     * FileInfo.name. Entries whose file is missing or is a directory are skipped silently, and the
     * method still returns true even if nothing was written. Parent directories of output are
     * created first; IO failures are printed and return false.
     */
    public boolean zipFiles(List<FileInfo> files, File output) {

        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        try {
            if (!output.getParentFile().exists()) {
                output.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(output);
            zos = new ZipOutputStream(fos);
            // Deflate level 6 on the 0 to 9 scale.
            zos.setLevel(6);
            byte[] buffer = new byte[1024];
            String filePath = null;
            int readLen = 0;
            for (FileInfo info : files) {
                if (info.file.isFile() && info.file.exists()) {
                    bis = new BufferedInputStream(new FileInputStream(info.file));
                    // 获取文件名
                    filePath = info.name;
                    // 放入zip文件
                    zos.putNextEntry(new ZipEntry(filePath));
                    while ((readLen = bis.read(buffer)) != -1) {
                        zos.write(buffer, 0, readLen);
                    }
                    bis.close();
                    zos.flush();
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (zos != null) {
                    zos.flush();
                    zos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes the same keys the JSONObject constructor reads. completedImg has no setter, so it
     * only carries a value that arrived in the constructor's data. The send flag does not change
     * the output.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();

        data.put(KEY_LEFT, left);
        data.put(KEY_RIGHT, right);
        data.put(KEY_COMPLETEDIMG, completedImg);
        data.put(KEY_ISCOMPLETE, isComplete);
        data.put(KEY_TASKMSGID, taskMsgId);
        data.put(KEY_COMPLETEDSOURCE, completedSource);

        data.put(KEY_MESSAGE_ID, getMessageId());
        data.put(KEY_PATH, getPath());
        data.put(KEY_SIZE, getSize());
        data.put(KEY_URL, getUrl());

        return MessageParser.INSTANCE.packData(7, data);
    }

    public boolean zipImageToFile() {
        IMHalfPiTu halfLeft = getLeft();
        IMHalfPiTu halfRight = getRight();
        List<FileInfo> files = new ArrayList<>();
        // The cache file name differs per call through the current time in milliseconds, as in
        // zip-<millis>.zip.
        File output = FileUtil.INSTANCE.getCacheFile("zip-" + System.currentTimeMillis() + ".zip", "file", true);

        if (output != null) {

            // The completed picture is added only when the flag is set and a source path exists,
            // and it goes in first, ahead of the halves.
            if (isComplete() && StringUtil.INSTANCE.isNotBlank(this.getCompleteSource())) {
                File completeFile = new File(this.getCompleteSource());
                files.add(new FileInfo(completeFile, zipChildCompleteName));
            }
            if (StringUtil.INSTANCE.isNotBlank(halfLeft.getSourceAddr())) {
                File leftFile = new File(halfLeft.getSourceAddr());
                files.add(new FileInfo(leftFile, zipChildLeftName));
            }
            if (StringUtil.INSTANCE.isNotBlank(halfRight.getSourceAddr())) {
                File rightFile = new File(halfRight.getSourceAddr());
                files.add(new FileInfo(rightFile, zipChildRightName));
            }

            // With no source at all there is nothing to zip, so path and size keep their previous
            // values.
            if (files.size() == 0) {
                return false;
            }
            // Must run before zipFiles because it rotates the very source files that get zipped.
            checkWidthHeight(files);
            if (zipFiles(files, output)) {
                // Path and size change only on success, so after a failure toJson still reports
                // the previous values.
                this.setPath(output.getPath());
                this.setSize(output.length());
                return true;
            }
        }
        return false;
    }
}
