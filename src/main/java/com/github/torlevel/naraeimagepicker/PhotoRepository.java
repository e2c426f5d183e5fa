/*
 * Builds the newest-first list of device gallery images for the picker. loadFileList hands the
 * stored context to getGallaryImages, which reads non-GIF image paths from MediaStore, turns each
 * path into a File, sorts the files by last-modified time and wraps each path back in a
 * PhotoModel. The context comes from the constructor and can be replaced through setContext, and
 * every load uses whichever context is current at that moment.
 */
package com.github.torlevel.naraeimagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import j.s.c.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PhotoRepository {

    private Context context;

    /*** get all gallery images **/
    private List<PhotoModel> getGallaryImages(Context context) {
        List allImages = new ArrayList<>();
        ArrayList<PhotoModel> imgList = new ArrayList<>();
        imgList.clear();
        ArrayList<PhotoModel> listOfAllImages = getAllShownImagesPath(context);
        imgList.addAll(listOfAllImages);
        ArrayList<File> fileList = stringToFileList(imgList);
        try {
            // Sorts oldest first by File.lastModified, which is 0 for a path with no file behind
            // it, so such paths end up last after the reverse; e.g. times 100, 300 and 200 sort to
            // 100, 200, 300 and reverse to 300, 200, 100.
            Collections.sort(fileList, (file1, file2) ->
            {
                return new Date(((File) file1).lastModified()).compareTo(new Date(((File) file2).lastModified()));
            });


            // newest first
            Collections.reverse(fileList);
            // fileList holds one File per queried path, so it is empty only when the query found
            // nothing, and then imgList, which is empty as well, is added; if sorting throws, the
            // catch leaves allImages empty.
            allImages.addAll((fileList != null) && (!fileList.isEmpty()) ? fileToStingList(fileList) : imgList);
        } catch (AssertionError | Exception e) {

        }
        return allImages;
    }


    public PhotoRepository(Context context) {
        j_2.f(context, "context");
        this.context = context;
    }


    /**
     * Each path comes back as File.toString, the File's path string, so a path read from
     * MediaStore round-trips through the File list.
     */
    private ArrayList<PhotoModel> fileToStingList(ArrayList<File> fileList) {
        ArrayList<PhotoModel> stringList = new ArrayList<>();
        if (fileList != null) {
            for (File f : fileList) {
                PhotoModel pm = new PhotoModel();
                pm.setPhotoPath(f.toString());
                stringList.add(pm);
            }
        }
        return stringList;
    }


    private ArrayList<PhotoModel> getAllShownImagesPath(Context activity) {
        ArrayList<PhotoModel> photoList = new ArrayList();
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA};

            // Only the DATA column is fetched and GIF rows are excluded by the selection; no sort
            // order is passed, so row order is left to the provider.
            cursor = activity.getContentResolver().query(uri,
                    projection, "mime_type!='image/gif'", null, null);
            // getColumnIndexOrThrow throws if DATA is absent, and a null cursor fails here too;
            // the catch then returns whatever rows were read before the failure, possibly none.
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

            while (cursor.moveToNext()) {
                String absoluteImagePath = cursor.getString(column_index_data);
                PhotoModel photoModel = new PhotoModel();
                Log.i("phoota", photoModel.getPhotoPath());
                photoModel.setPhotoPath(absoluteImagePath);
                photoList.add(photoModel);
            }
        } catch (Exception e) {
            Log.i("phoota", e.toString());
        } finally {
            // Closing in finally releases the cursor on both the normal and the failing path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return photoList;
    }

    private ArrayList<File> stringToFileList(ArrayList<PhotoModel> stringList) {
        ArrayList<File> fileList = new ArrayList<>();
        if (stringList != null) {
            for (PhotoModel s : stringList) {
                PhotoModel pm = new PhotoModel();
                pm.setPhotoPath(s.toString());
                fileList.add(new File(s.getPhotoPath()));
            }
        }
        return fileList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<PhotoModel> loadFileList() {
        List<PhotoModel> files = getGallaryImages(this.context);
        return files;
    }

    public final void setContext(Context context) {
        j_2.f(context, "<set-?>");
        this.context = context;
    }


}
