/*
 * Shows a single attachment file through SuperFileView, taking its path from the url extra.
 * initView registers the path listener, stores the path when it is non-empty and then calls
 * show(); the listener builds a File from the stored path and passes it to displayFile. onDestroy
 * stops the display before the activity is torn down.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.view.SuperFileView;

import java.io.File;

public class EnclosureDetailActivity extends BaseActivity {
    @BindView(R.id.superFileView)
    SuperFileView superFileView;
    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enclosure_detail;
    }

    @Override
    protected void initView() {
        initTitleBar("附件浏览");
        // Read as a Serializable and cast, so the extra has to be put as a String.
        String url = (String) getIntent().getSerializableExtra("url");
        superFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView) {
                // Any failure while building or showing the file is printed and shown to the user. With no
                // url, filePath is null and new File throws NullPointerException, which ends up
                // here.
                try {
                    getFilePathAndShowFile(mSuperFileView);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EnclosureDetailActivity.this, "附件打开失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A null or empty url leaves filePath null.
        if (!TextUtils.isEmpty(url))
            setFilePath(url);
        superFileView.show();
    }

    @Override
    protected void initData() {

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private void getFilePathAndShowFile(SuperFileView mSuperFileView) {
        //也可以从其他地方获取你的文件地址，然后显示
        mSuperFileView.displayFile(new File(getFilePath()));
    }

    private String getFilePath() {
        return filePath;
    }

    @Override
    public void onDestroy() {
        // Guarded because the bound field can be null.
        if (superFileView != null) {
            superFileView.onStopDisplay();
        }
        super.onDestroy();
    }
}
