// Stand-in for droidninja FilePicker (droidninja.filepicker), which no reachable registry serves.
// A window-less activity between the app and the system picker: it opens ACTION_GET_CONTENT for
// images (and videos) or documents, copies each chosen item into the app's files dir, and returns
// RESULT_OK with the file paths (the earlier selection first, capped at the max count) under
// FilePickerConst.KEY_SELECTED_PHOTOS / KEY_SELECTED_DOCS. It must be declared in the manifest.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {

    static final String EXTRA_TYPE = "droidninja.filepicker.TYPE";
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";
    static final String EXTRA_VIDEO = "droidninja.filepicker.VIDEO";
    static final String EXTRA_SELECTED = "droidninja.filepicker.SELECTED";

    static final int TYPE_MEDIA = 1;
    static final int TYPE_DOC = 2;

    private static final int REQUEST_SYSTEM_PICKER = 1;
    private static final String[] DOC_MIME_TYPES = {
            "application/pdf", "text/plain",
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openSystemPicker();
        }
    }

    /**
     * This stub hands picking to the system ACTION_GET_CONTENT chooser. The library's activity
     * shows its own photo and document browser instead.
     */
    private void openSystemPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(EXTRA_TYPE, TYPE_MEDIA) == TYPE_DOC) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, DOC_MIME_TYPES);
        } else if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        try {
            startActivityForResult(intent, REQUEST_SYSTEM_PICKER);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> before = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (before != null) {
            for (String path : before) {
                if (!TextUtils.isEmpty(path) && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        }
        for (Uri uri : pickedUris(data)) {
            String path = toLocalPath(uri);
            if (path != null && !paths.contains(path)) {
                paths.add(path);
            }
        }
        // 超出上限时去掉最早选中的
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        // When there are more paths than the cap, the earliest ones are dropped here. The library
        // instead stops further picks once the max count is reached.
        while (paths.size() > max) {
            paths.remove(0);
        }
        boolean doc = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MEDIA) == TYPE_DOC;
        Intent result = new Intent();
        result.putStringArrayListExtra(doc ? FilePickerConst.KEY_SELECTED_DOCS : FilePickerConst.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** file:// 直接取路径；content:// 复制到应用目录 picked/ 下再返回路径 */
    private String toLocalPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = displayName(uri);
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private String displayName(Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        return TextUtils.isEmpty(name) ? "file" : name.replace('/', '_');
    }
}
