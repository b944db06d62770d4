// Stand-in for droidninja FilePicker (droidninja.filepicker), which no reachable registry serves.
// Collects the pick options and starts FilePickerActivity for a result (REQUEST_CODE_PHOTO for
// pickPhoto, REQUEST_CODE_DOC for pickFile) from the calling Activity or Fragment.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Keeps the options in fields until pickPhoto or pickFile, which copies all of them into one
 * Intent for FilePickerActivity and starts it for a result; setSelectedFiles stores a copy of the
 * list it is given, and null becomes an empty list.
 */
public class FilePickerBuilder {

    private int maxCount = 9;
    private int theme;
    private boolean videoPicker;
    private ArrayList<String> selectedFiles = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** 已选中的文件路径，会原样并入返回结果 */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<String>() : new ArrayList<>(selectedFiles);
        return this;
    }

    /** 选图片时是否也可以选视频 */
    public FilePickerBuilder enableVideoPicker(boolean enable) {
        this.videoPicker = enable;
        return this;
    }

    public void pickPhoto(Activity context) {
        context.startActivityForResult(buildIntent(context, FilePickerActivity.TYPE_MEDIA), FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(buildIntent(fragment.requireContext(), FilePickerActivity.TYPE_MEDIA),
                FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickFile(Activity context) {
        context.startActivityForResult(buildIntent(context, FilePickerActivity.TYPE_DOC), FilePickerConst.REQUEST_CODE_DOC);
    }

    private Intent buildIntent(Context context, int type) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_TYPE, type);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        intent.putExtra(FilePickerActivity.EXTRA_VIDEO, videoPicker);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles);
        return intent;
    }
}
