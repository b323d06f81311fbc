/*
 * Holds a post's attached images and its rich-text edit data. Each Attach records a file path and
 * a width-to-height ratio. getImageAttach reads only the image's dimensions from the file to build
 * an Attach, and removeAttach deletes an attach by its path.
 */
package com.brisavex.family.model.entity;

import android.graphics.BitmapFactory;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.view.text.rich.RichTextEditor;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FamilyParams implements IEntity {
        /**
         * Starts as an empty list; setAttaches replaces it with the caller's list.
         */
        private List<Attach> attaches = new ArrayList<>();
        /**
         * Stays null until setEditDataList is called.
         */
        private List<RichTextEditor.EditData> editDataList;

    /**
     * Finds the match first and removes it after the loop, so the list is not changed while it is
     * being iterated. Only the first attach with an equal path is removed, and an unknown path
     * leaves the list unchanged.
     */
    public void removeAttach(String path){
        Attach attach = null;
        for (Attach item : attaches){
            if (item.getAddress().equals(path)){
                attach = item;
                break;
            }
        }
        if (attach != null){
            attaches.remove(attach);
        }
    }

    public void addAttach(Attach attach) {
        this.attaches.add(attach);
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public List<RichTextEditor.EditData> getEditDataList() {
        return editDataList;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setEditDataList(List<RichTextEditor.EditData> editDataList) {
        this.editDataList = editDataList;
    }

    public static class Attach implements IEntity {

        private String address;
        /**
         * Stays 0 unless setLength is called; neither constructor path sets it.
         */
        private int length;
        private double ratio;

        public Attach(String address, double ratio) {
            this.address = address;
            this.ratio = ratio;
        }

        public static Attach getImageAttach(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills in outWidth and outHeight and
            // allocates no pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            double ratio = 1;
            // A zero height keeps the ratio at 1, which avoids dividing by zero.
            if (options.outHeight != 0) {
                ratio = (double) options.outWidth / options.outHeight;
            }
            // Rounds half-up to two decimals: 1080x1920 gives 0.5625, stored as 0.56, and
            // 1920x1080 gives 1.777…, stored as 1.78.
            BigDecimal bigDecimal = new BigDecimal(ratio);
            double ratio2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return new Attach(path, ratio2);
        }

        /**
         * Checks the disk at the moment of the call, so the answer can change if the file is
         * deleted later.
         */
        public boolean exists() {
            return new File(address).exists();
        }


        public String getAddress() {
            return address;
        }

        public int getLength() {
            return length;
        }

        /**
         * getPhotoScale and getRatio return the same field.
         */
        public double getPhotoScale() {
            return ratio;
        }

        public double getRatio() {
            return ratio;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * Writes the same ratio field; the float value is widened to double.
         */
        public void setPhotoScale(float photoScale) {
            this.ratio = photoScale;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

    }
}
