/*
 * Turns a content or file Uri into a filesystem path string by querying the DATA column through
 * the ContentResolver. getRealPathFromUri picks a branch by SDK level. On API 19 and up, document
 * Uris from the media and downloads providers are first mapped to a queryable content Uri, other
 * content Uris are queried directly, and file Uris return their own path. Each query goes through
 * getDataColumn, which catches any exception and yields null. getFileNameFromPath is a separate
 * string helper for the resulting path.
 */
package com.welvavio.social.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PathHelper {
    public static String getRealPathFromUri(Context context, Uri uri) {
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUriAboveApi19(context, uri);
        } else {
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }
    
    /**
     * Before API 19 there are no document Uris, so the Uri is queried as it is, with no selection.
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(
            Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {

            // For media documents the id has a colon, and the part after the colon is taken as the
            // row id, so "image:42" gives "42".
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                String id = docId.split(":")[1];

                // The id is matched against the external images table, so "image:42" queries _id =
                // 42 there.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {

                // Long.valueOf throws NumberFormatException on a non-numeric document id; the
                // path then stays null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), 
                            Long.valueOf(docId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }
    
    /**
     * Returns the first row's DATA column, or null when the cursor is null or empty or when any
     * exception is thrown. The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;

        String[] projection = {
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the result lacks the column, and the catch below
                // turns that into a null path.
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                filePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
        
    }
    
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    /**
     * Takes the text between the last "/" and the last ".", so "/sdcard/a/photo.jpg" gives
     * "photo". Returns null if either character is missing or the last dot comes before the last
     * slash.
     */
    public static String getFileNameFromPath(String path) {
        int startSplitIndex = path.lastIndexOf("/");
        int endSplitIndex = path.lastIndexOf(".");
        if (startSplitIndex != -1 && endSplitIndex != -1 && endSplitIndex > startSplitIndex) {
            return path.substring(startSplitIndex + 1, endSplitIndex);
        }
        return null;
    }
    
}
