// Stand-in for droidninja FilePicker (droidninja.filepicker), which no reachable registry serves.
// Request codes and result extras of the picker: the caller's onActivityResult gets RESULT_OK
// with an ArrayList<String> of file paths under KEY_SELECTED_PHOTOS or KEY_SELECTED_DOCS.
package droidninja.filepicker;

public final class FilePickerConst {

    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private FilePickerConst() {
    }
}
