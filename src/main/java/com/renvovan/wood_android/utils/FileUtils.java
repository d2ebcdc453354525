package com.renvovan.wood_android.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 保存bitmap到SD卡图片目录（Constants.SD_PATH_IMG）
     *
     * @param bitmap bitmap对象
     * @param name   文件名称（不含后缀）
     * @return 保存的文件，失败返回null
     */
    public static File saveBitmapFileDir(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.SD_PATH_IMG);
        // Null when the folder neither exists nor can be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; a failed compress returns null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The files of these paths for one multipart upload, in the order given, each keyed by its
     * name; a second file of the same name, from another folder, goes under its path so both are
     * sent.
     */
    public static Map<String, File> uploadFiles(List<String> paths) {
        Map<String, File> files = new LinkedHashMap<>();
        for (String path : paths) {
            File file = new File(path);
            // "/a/x.jpg" then "/b/x.jpg" give the keys "x.jpg" and "/b/x.jpg". The same path given
            // twice also gets two keys.
            files.put(files.containsKey(file.getName()) ? path : file.getName(), file);
        }
        return files;
    }
}
