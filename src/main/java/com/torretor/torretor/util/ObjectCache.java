/*
 * Stores and loads objects with Java serialization, one file per key, in a cache directory chosen
 * on every call: a fixed folder on external storage when it is mounted, otherwise the app's
 * internal cache directory. writeCache replaces any existing file for the key, and getCachedObject
 * reads it back through CacheObjectInputStream. Errors are printed rather than thrown, so a failed
 * read shows up as null.
 */
package com.torretor.torretor.util;

import android.os.Environment;
import android.text.TextUtils;

import com.torretor.torretor.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectCache {

    public static Object getCachedObject(String key) {
        String file = null;
        // An empty key leaves the path null, which readObjectFromFile turns into a null result.
        if (!TextUtils.isEmpty(key)) {
            file = getCacheDirectory() + key;
        }
        return readObjectFromFile(file);
    }

    private static String getCacheDirectory() {
    	//存储路径在SD卡中
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
    		// The path is the external storage directory plus "/qmm/cache/" plus "data/", ready
    		// for the key to be appended. Because the choice is made on each call, a change in
    		// mount state between a write and a read sends them to different directories.
    		return String.format("%s%sdata/", Environment.getExternalStorageDirectory(), "/qmm/cache/");
    	}else {
    		// The trailing separator lets the key be appended directly as a file name.
    		return MyApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator;
    	}
    }

    public static void writeCache(String key, Object value) {
    	// A null value or an empty key writes nothing.
    	if (!TextUtils.isEmpty(key) && value != null) {
           
    		String cacheFile = getCacheDirectory() + key;
        	
    		File file = new File(cacheFile);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            
            File saveFile = new File(cacheFile); 
            // Any earlier file is deleted first, so each write replaces the old object instead of
            // appending to it.
            if (saveFile.exists()) {
               saveFile.delete();
            }
            
            FileOutputStream fileOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            
            try {
            	// If the write fails after createNewFile, for example because the value is not
            	// serializable, a partial file is left and a later read of it fails and gives
            	// null.
            	if(!saveFile.exists()){
            		saveFile.createNewFile();
            		fileOutputStream = new FileOutputStream(saveFile);
            		 objectOutputStream = new ObjectOutputStream(fileOutputStream);
                     objectOutputStream.writeObject(value);
            	}
            } catch (Exception e) {
            	e.printStackTrace();
            } finally {
            	try {
            		// The object stream is closed first so its buffered data is flushed into the
            		// file stream before that stream closes.
            		if(objectOutputStream!=null)
            			objectOutputStream.close();
            		if(fileOutputStream!=null)
            			fileOutputStream.close();
            	} catch (IOException e) {
					e.printStackTrace();
				}
            }
    	}
    }

    private static Object readObjectFromFile(String cacheFile) {
        Object simpleClass = null;
        File saveFile = null;
        if(cacheFile!=null)
        	saveFile = new File(cacheFile);
        
        // A null path or a missing file gives null without opening anything.
        if (cacheFile != null && saveFile.exists()) {
            ObjectInputStream inputStream = null;
            FileInputStream fileInputStream = null;
            try {
                if (saveFile.exists()) {
                	fileInputStream = new FileInputStream(cacheFile);
                	inputStream = new CacheObjectInputStream(fileInputStream);
                	simpleClass = inputStream.readObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	try {
            		if (inputStream != null)
            			inputStream.close();
            		if (fileInputStream != null)
            			fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            	
            }
        }
        return simpleClass;
    }
}
