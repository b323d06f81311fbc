/*
 * Packs the images of a two-half puzzle, plus an optional completed picture, into one zip that is
 * sent as a file attachment, and unpacks such a zip on receipt. Before zipping, zipImageToFile
 * collects the source files of the left and right halves and, when complete, the completed source,
 * turns each portrait half to landscape by rotating it 90 degrees in place, zips them under fixed
 * entry names and records the zip's path and size. extractPintu unzips into a sibling folder and
 * rotates each landscape half by 270 degrees, undoing that turn. The halves are kept as
 * JSONObjects and converted to and from IMHalfPiTu on each get and set.
 */
package com.brisavex.nim.message.attachment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.nim.manager.MessageParser;
import com.brisavex.base.FileCache;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.nim.message.file.PuzzleFile;
import com.netease.nim.uikit.common.media.picker.util.BitmapUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import lib.core.util.UriUtil;
import com.brisavex.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PintuAttachment extends FileAttachment {
    /**
     * Entry names inside the zip; the unpacking side recognises the completed image by
     * zipChildCompleteName, so it must match the name zipImageToFile writes.
     */
    public final static String zipChildLeftName = "puzzle_l.jpeg";
    public final static String zipChildRightName = "puzzle_r.jpeg";
    public final static String zipChildCompleteName = "puzzle_c.jpeg";

    private final static String KEY_LEFT = "wm_left";
    private final static String KEY_RIGHT = "wm_right";
    private final static String KEY_COMPLETEDIMG = "wm_completedImg";
    private final static String KEY_COMPLETEDSOURCE = "wm_completedSource";
    private final static String KEY_ISCOMPLETE = "wm_isComplete";
    private final static String KEY_TASKMSGID = "wm_taskMsgId";
    private final static String KEY_MESSAGE_ID = "messageId";
    private final static String KEY_NAME = "name";
    private final static String KEY_URL = "url";
    private final static String KEY_PATH = "path";
    private final static String KEY_MD5 = "md5";
    private final static String KEY_SIZE = "size";
    private final static String KEY_EXT = "ext";

    private JSONObject left;
    private JSONObject right;
    private String completedImg;
    private String completedSource;
    /**
     * Kept as 1 or 0 because that is the form written to JSON; isComplete() treats any value other
     * than 1 as false, and a missing key reads as 0.
     */
    private int isComplete;
    private String taskMsgId;
    private String messageId;

    /**
     * Rebuilds the attachment from the keys toJson writes, including the FileAttachment url, path
     * and size.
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
     * Empty attachment for the sending side; the setters fill it before zipImageToFile and toJson
     * are called.
     */
    public PintuAttachment() {

    }

    public boolean extractPintu(File zip) {
        // The output folder sits next to the zip and is named after it without ".zip", so
        // cache/zip-1700.zip unpacks into cache/zip-1700.
        File output = new File(zip.getParentFile(), zip.getName().replace(".zip", ""));
        // A non-empty folder means an earlier call already unpacked and rotated the images, so it
        // returns true without unzipping again; this also keeps the 270-degree turn from being
        // applied twice.
        if (output.exists() && output.list()!=null && output.list().length > 0) {
            return true;
        }
        boolean extract = FileCache.unzip(zip, output);
        if (extract) {
            // Rotation runs only after a successful unzip.
            switchWidthHeight(output.listFiles());
        }
        return extract;
    }

    private void switchWidthHeight(File[] output) {
        Bitmap decodeFile;
        //选项
        BitmapFactory.Options options;
        Bitmap newBitmap;
        for (File file : output) {
            // The completed image is left as it is; only the halves are rotated.
            if (!zipChildCompleteName.equals(file.getName())) {

                options = new BitmapFactory.Options();
                // The first decode reads only the dimensions, so no pixel data is loaded for
                // images that need no turn.
                options.inJustDecodeBounds = true;
                decodeFile = BitmapFactory.decodeFile(file.getPath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                options.inJustDecodeBounds = false;
                if (width > height) {
                    decodeFile = BitmapFactory.decodeFile(file.getPath());
                    // Rotating a landscape half by 270 degrees undoes the 90-degree turn
                    // zipImageToFile gives portrait halves; the result overwrites the extracted
                    // file as JPEG at quality 90.
                    newBitmap = BitmapUtil.rotateBitmap(decodeFile, 270);
                    UriUtil.saveBitmap(newBitmap, file, 90, Bitmap.CompressFormat.JPEG);
                }
            }
        }
    }

    private void checkWidthHeight(List<PuzzleFile> left) {
        //选项
        BitmapFactory.Options options;
        for (PuzzleFile puzzleFile : left) {
            // Skips the completed image, matched either by its file name or by being the
            // completedSource path, so only the left and right halves are turned.
            if (zipChildCompleteName.equals(puzzleFile.file.getName())
                    || (getCompleteSource() != null && puzzleFile.file.equals(new File(getCompleteSource())))) {
                continue;
            }
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(puzzleFile.file.getPath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            options.inJustDecodeBounds = false;
            // A portrait half, say 600 wide by 800 high, is turned to landscape, 800 by 600;
            // halves that are already landscape or square are left alone.
            if (height > width) {
                switchWidthHeight(puzzleFile);
            }
        }
    }

    private void switchWidthHeight(PuzzleFile puzzleFile) {
        Bitmap decodeFile;
        Bitmap newBitmap;
        decodeFile = BitmapFactory.decodeFile(puzzleFile.file.getPath());
        newBitmap = BitmapUtil.rotateBitmap(decodeFile, 90);
        // The rotated bitmap overwrites the source file itself, so the caller's image on disk is
        // changed before it is zipped.
        UriUtil.saveBitmap(newBitmap, puzzleFile.file, 90, Bitmap.CompressFormat.JPEG);
    }

    public String getCompleteSource() {
        return completedSource;
    }

    /**
     * Each call parses a new IMHalfPiTu from the stored JSON.
     */
    public IMHalfPiTu getLeft() {
        return IMHalfPiTu.parse(left);
    }

    public String getMessageId() {
        return messageId;
    }

    public IMHalfPiTu getRight() {
        return IMHalfPiTu.parse(right);
    }

    public String getTaskMsgId() {
        return taskMsgId;
    }

    public boolean isComplete() {
        return isComplete == 1;
    }

    public void setComplete(boolean complete) {
        isComplete = complete ? 1 : 0;
    }

    public void setCompletedSource(String completedSource) {
        this.completedSource = completedSource;
    }

    /**
     * Only the JSON form is kept; the argument must be non-null.
     */
    public void setLeft(IMHalfPiTu left) {
        this.left = left.toJson();
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRight(IMHalfPiTu right) {
        this.right = right.toJson();
    }

    public void setTaskMsgId(String taskMsgId) {
        this.taskMsgId = taskMsgId;
    }

    @Override
    public String toJson(boolean send) {
        final JSONObject object = new JSONObject();
        object.put(KEY_LEFT, left);
        object.put(KEY_RIGHT, right);
        object.put(KEY_COMPLETEDIMG, completedImg);
        object.put(KEY_ISCOMPLETE, isComplete);
        object.put(KEY_TASKMSGID, taskMsgId);
        object.put(KEY_COMPLETEDSOURCE, completedSource);

        // messageId is written here and read back by the JSONObject constructor.
        object.put(KEY_MESSAGE_ID, getMessageId());
        // Path, size and url come from the FileAttachment state, set either by zipImageToFile or
        // by the JSONObject constructor.
        object.put(KEY_PATH, getPath());
        object.put(KEY_SIZE, getSize());
        object.put(KEY_URL, getUrl());
        // Type code 7 is the code this attachment is packed under with packData.
        return MessageParser.INSTANCE.packData(7, object);
    }

    public boolean zipImageToFile() {
        IMHalfPiTu left = getLeft();
        IMHalfPiTu right = getRight();
        List<PuzzleFile> pintuList = new ArrayList<>();
        // The zip name carries the current time in milliseconds, so each call writes a new file in
        // the cache folder.
        File zip = new File(FileCache.getInstance().getCacheDir(), "zip-" + System.currentTimeMillis() + ".zip");

        // The completed picture is included only when the puzzle is marked complete and a
        // completed source path is set; each half is included only when its source address is
        // non-empty.
        if (isComplete() && !StringUtils.isEmpty(getCompleteSource())) {
            File completepintu = new File(getCompleteSource());
            pintuList.add(new PuzzleFile(completepintu, zipChildCompleteName));
        }
        if (!StringUtils.isEmpty(left.getSourceAddr())) {
            File leftpintu = new File(left.getSourceAddr());
            pintuList.add(new PuzzleFile(leftpintu, zipChildLeftName));
        }
        if (!StringUtils.isEmpty(right.getSourceAddr())) {
            File rightpintu = new File(right.getSourceAddr());
            pintuList.add(new PuzzleFile(rightpintu, zipChildRightName));
        }
        // With no source files nothing is zipped, and path and size stay unchanged.
        if (pintuList.size() == 0) {
            return false;
        }
        //检查宽高 长宽互换
        checkWidthHeight(pintuList);
        boolean zip3 = FileCache.zip(pintuList, zip);
        if (zip3) {
            // On success the attachment's path and size point at the new zip, which toJson then
            // writes.
            setPath(zip.getPath());
            setSize(zip.length());
        }
        return zip3;
    }
}
