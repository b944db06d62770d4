/*
 * Lists Word documents from the device's media store and returns the one tapped to the caller.
 * initData shows a progress dialog and runs getFolderData on a new thread. That thread fills
 * wordData through a media-store query and then sends message 1 to the handler. The handler builds
 * the RecyclerView adapter on the main thread and closes the dialog. Tapping an item sets
 * RESULT_OK with "filePath" and "fileName" extras and finishes. The static field holds the live
 * instance and is cleared on destroy only while it still points at this one.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.FolderDataRecycleAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.FileInfo;
import com.taldedor.ri.routinginspection.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class MediaStoreActivity extends BaseActivity implements FolderDataRecycleAdapter.OnItemChangedListener {
    /**
     * Static reference to the running instance, set in initView.
     */
    public static MediaStoreActivity mediaStoreActivity;

    @BindView(R.id.rv_doc)
    RecyclerView rvDoc;
    private ArrayList<FileInfo> wordData = new ArrayList<>();

    @Override
    protected void initView() {
        mediaStoreActivity = this;
        initTitleBar("选择文件");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_store;
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still refers to this instance, so a newer instance
        // keeps its reference.
        if (mediaStoreActivity == this) {
            mediaStoreActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        showDownloadProgressDialog();
        // The query runs on a worker thread, and the views are filled afterwards through the
        // handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFolderData();//读取本地数据
            }
        }.start();
    }

    public void getFolderData() {
        // Always queries the Word type (1), then signals the handler once the query has returned.
        getDocumentData(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread's
     * looper, where setData may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setData();
            }
        }
    };

    private void setData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(layoutManager);
        // The adapter wraps wordData itself, so item positions reported back match indexes into
        // the same list.
        FolderDataRecycleAdapter adapter = new FolderDataRecycleAdapter(this, wordData, false);
        rvDoc.setAdapter(adapter);
        dismissProgressDialog();
    }

    @Override
    public void onItemListener(int position) {
        Intent intent = new Intent();
        // Position indexes wordData directly, and the path and name of that entry are returned to
        // the caller.
        intent.putExtra("filePath", wordData.get(position).getFilePath());
        intent.putExtra("fileName", wordData.get(position).getFileName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 从媒体库筛选符合条件的数据
     */
    public void getDocumentData(int type) {
        // The projection lists five columns, but only the DATA path is read from each row.
        String[] projections = {
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA
        };
        String selection = "";
        switch (type) {
            case 1:
                // Matches paths ending in ".doc" or ".docx". For example, "/sdcard/a.docx" passes
                // the second LIKE. SQLite's LIKE ignores ASCII case, so ".DOC" matches too.
                selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc" + "' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx')";
                break;
            case 2:
                selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls" + "' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx')";
                break;
            case 3:
                selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt" + "' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx')";
                break;
            case 4:
                selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf')";
                break;
        }
        // A null cursor skips reading, leaving wordData unchanged.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projections, selection, null, null);
        if (cursor != null) {
            int fileData = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(fileData);
                FileInfo fileInfo;
                fileInfo = FileUtil.getFileInfoFromFile(new File(path));
                // Rows are added to wordData only for type 1. For the other types the rows are
                // read but not kept.
                switch (type) {
                    case 1:
                        wordData.add(fileInfo);
                        break;
                }
            }
            // The cursor is closed after the last row has been read.
            cursor.close();
        }
    }
}
