/*
 * Lets the user compose a notice with a title, body, up to five attached files and recipients
 * grouped by unit, then posts it all as one multipart request. The attachment grid is backed by
 * fileList, which carries an empty string as an "add" tile; tapping that tile goes through the
 * permissions dispatcher to call(), and onActivityResult puts the tile back afterwards. Recipients
 * come back from SelectUnitPersonActivity into listSelectUnitPersonActivity. initpeopleView
 * flattens their checked employees into pickList, groups them into selectedPeopleList and shows
 * one section per unit. submitMsg turns selectedPeopleList into JSON and uploads it with the form
 * fields and files.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.NoticeDetailFileAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SelectBean;
import com.taldedor.ri.routinginspection.bean.SociaUnitBean;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean2;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.OpenFileUtil;
import com.taldedor.ri.routinginspection.utils.StringUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;

import droidninja.filepicker.FilePickerBuilder;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddNoticeActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerview_file;
    /**
     * Renders fileList directly, so every change to fileList must be followed by
     * notifyDataSetChanged.
     */
    NoticeDetailFileAdapter noticeDetailFileAdapter;

    @BindView(R.id.rv_receiver_list)
    RecyclerView rvParticipantList;

    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Absolute paths of chosen files, plus an empty string that the grid shows as the add tile;
     * addNullString never adds a second one.
     */
    ArrayList<String> fileList = new ArrayList<>();
    /**
     * Units and their employees with check flags, as returned by the selector. It is passed back
     * on the next open so earlier picks stay checked, and the removal dialog clears flags here.
     */
    List<UnitPersonBean2> listSelectUnitPersonActivity = new ArrayList<>();
    /**
     * One SelectBean per checked employee across all units; cleared before each rebuild from a new
     * selection.
     */
    List<SelectBean> pickList = new ArrayList<>();
    /**
     * Checked people grouped by unitId, one entry per section; each entry's tag equals its section
     * key. getUserId_2 builds the recipients field from this list.
     */
    private List<SociaUnitBean> selectedPeopleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("发送通知通告");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);// 创建一个GridLayoutManager 分成三列
        recyclerview_file.setLayoutManager(gridLayoutManager);
        // Seeds the add tile so the grid offers it before any file is chosen.
        fileList.add("");
        noticeDetailFileAdapter = new NoticeDetailFileAdapter(this, fileList, R.layout.item_notice_file);
        recyclerview_file.setAdapter(noticeDetailFileAdapter);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMsg();
            }
        });
        noticeDetailFileAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String o) {
                // The empty entry is the add tile and starts the permission check and picker; any
                // other entry is a path and is opened in a viewer.
                if (TextUtils.isEmpty(o)) {
                    AddNoticeActivityPermissionsDispatcher.callWithCheck(AddNoticeActivity.this);
                } else {
                    Intent intent = OpenFileUtil.openFile(fileList.get(position));
                    startActivity(intent);
                }

            }
        });
        initPeopleRv();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not tested here. The people selector returns result code 1 rather
        // than RESULT_OK, so its result falls through to the next branch.
        if (resultCode == RESULT_OK && data != null) {
            // Replace rather than append, because call() hands the current fileList to the picker
            // as already selected.
            fileList.clear();
            ArrayList<String> mSelectedDocs = data.getStringArrayListExtra("SELECTED_DOCS");
            if (mSelectedDocs != null && mSelectedDocs.size() > 0) {
                fileList.addAll(mSelectedDocs);
            }
            addNullString();
            noticeDetailFileAdapter.notifyDataSetChanged();
        } else if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                pickList.clear();
                listSelectUnitPersonActivity.clear();
                selectedPeopleList.clear();
                // The field is replaced by the returned list, whose check flags decide which
                // employees initpeopleView keeps.
                listSelectUnitPersonActivity = (List<UnitPersonBean2>) data.getSerializableExtra("selectBeans");
                initpeopleView();
            }

        }
        // call() takes the add tile out before the picker opens, so put it back for any outcome.
        addNullString();
        noticeDetailFileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls call() only for its own request code and only when every permission
        // was granted.
        AddNoticeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Package-private so the dispatcher in the same package can invoke it. The tile must be
     * removed first because fileList is passed to the picker as the preselected files, capped at
     * five.
     */
    void call() {
        removeNullString();
        FilePickerBuilder.getInstance().setMaxCount(5)
                .setActivityTheme(R.style.LibAppTheme)
                .setSelectedFiles(fileList)
                .pickFile(this);
    }

    /**
     * Uses the iterator's remove so deleting during the walk does not throw
     * ConcurrentModificationException; every empty entry goes.
     */
    private void removeNullString() {
        Iterator<String> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next()))
                iterator.remove();
        }
    }

    /**
     * Appends the tile only when no empty entry exists, so calling it twice in one result, as
     * onActivityResult does, still leaves a single tile.
     */
    private void addNullString() {
        boolean isnew = false;
        for (String s : fileList) {
            if (TextUtils.isEmpty(s)) {
                isnew = true;
            }
        }
        if (!isnew)
            fileList.add("");
    }

    @OnClick(R.id.tv_add_receiver)
    public void addUnitPerson() {
        Intent intent = new Intent(this, SelectUnitPersonActivity.class);
        // Request code 1 matches the selector branch in onActivityResult. The current list goes
        // along so the selector can show what is already checked.
        startActivityForResult(intent.putExtra("selectBeans", (Serializable) listSelectUnitPersonActivity), 1);
    }


    /**
     * Checks run in a set order: title, content, then recipients, each showing a toast and
     * returning. The fast-click guard comes after them, so validation messages still appear on
     * rapid taps.
     */
    protected void submitMsg() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        String data = getData();
        int size = listSelectUnitPersonActivity.size();
        // Only the first unit's name is sent. For example, with units A and B selected, the names
        // field is "A".
        String unitName = "";
        if (size > 0) {
            unitName = listSelectUnitPersonActivity.get(0).getUnitName();
        }
        // Empty when no one is selected, which the third check treats as no recipients.
        String userId = getUserId_2();
        if (TextUtil.isEmpty(title)) {
            ToastUtils.showShortToast(this, "请输入标题");
            return;
        }
        if (TextUtil.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入内容");
            return;
        }
        if (TextUtil.isEmpty(userId)) {
            ToastUtils.showShortToast(this, "请选择人员");
            return;
        }

        if (AppUtils.isFastClick()) {
            return;
        }
        showUploadProgressDialog();


        // Each scalar field goes as its own multipart text part.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getToken());
        RequestBody fatherId = RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getSid());
        RequestBody noticeTitle = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody noticeMsg = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        RequestBody address = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        RequestBody names = RequestBody.create(MediaType.parse("multipart/form-data"), unitName);
        RequestBody userId2 = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        // The public and must-read flags are always sent as "1".
        RequestBody ispublic = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        RequestBody mustread = RequestBody.create(MediaType.parse("multipart/form-data"), "1");


        // Left null when fileList is empty. Otherwise the tile is skipped and each path becomes a
        // part named "file", carrying the path's last segment as its filename.
        List<MultipartBody.Part> fileParts = null;
        if (fileList != null && fileList.size() != 0) {
            fileParts = new ArrayList<MultipartBody.Part>();
            for (int i = 0; i < fileList.size(); i++) {
                if (!TextUtils.isEmpty(fileList.get(i))) {
                    RequestBody pic1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileList.get(i)));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(fileList.get(i)), pic1);
                    fileParts.add(body);
                }
            }
        }



        // The endpoint hangs off the notice base URL. The request runs on the io scheduler and its
        // callbacks on the main thread.
        Http.getHttpService().submitMsg(UserHelper.getNoticeUrl() + "api/NoticeList/AddNoticeList", token, fatherId, noticeTitle, noticeMsg, address,
                names, userId2, ispublic, mustread, fileParts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {
                        // The progress dialog is dismissed in every callback, so it closes whether
                        // the call succeeds, fails or completes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(AddNoticeActivity.this, "网络不稳定，请重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        dismissProgressDialog();
                        // Code 0 means success: show the server message and close the screen. Any
                        // other code is only logged, and the form stays open for another try.
                        if (baseBean.getCode() == 0) {
                            ToastUtils.showShortToast(AddNoticeActivity.this, baseBean.msg);
                            AddNoticeActivity.this.finish();
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Produces a JSON array with one object per unit, shaped as {"deptId": unitId, "options":
     * [{"eid": ..., "name": ...}]}. A unit with no people gets an empty options array. On a
     * JSONException the loop stops and the array built so far is returned.
     */
    private String getUserId_2() {
        if (selectedPeopleList.size() == 0)
            return "";
        JSONArray allArray = new JSONArray();
        try {
            for (int i = 0; i < selectedPeopleList.size(); i++) {
                JSONObject theUnitBean = new JSONObject();
                theUnitBean.put("deptId", selectedPeopleList.get(i).getUnitId());
                List<SociaUnitBean.PersonBean> people = selectedPeopleList.get(i).getPeople();

                JSONArray array = new JSONArray();
                if (people != null && people.size() > 0)
                    for (int j = 0; j < people.size(); j++) {
                        JSONObject j_option = new JSONObject();
                        j_option.put("eid", people.get(j).getEid());
                        j_option.put("name", people.get(j).getName());
                        array.put(j_option);
                    }
                theUnitBean.put("options", array);
                allArray.put(theUnitBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allArray.toString();
    }

    /**
     * Same JSON shape as getUserId_2, but built from the selector's raw list. It takes every
     * employee of each unit without looking at check flags.
     */
    private String getUserId2() {
        JSONArray allArray = new JSONArray();
        try {
            for (int i = 0; i < listSelectUnitPersonActivity.size(); i++) {
                JSONObject theUnitBean = new JSONObject();
                theUnitBean.put("deptId", listSelectUnitPersonActivity.get(i).getUnitId());
                List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> unitEmpList = listSelectUnitPersonActivity.get(i).getUnitEmpList();

                JSONArray array = new JSONArray();
                if (unitEmpList != null && unitEmpList.size() > 0)
                    for (int j = 0; j < unitEmpList.size(); j++) {
                        JSONObject j_option = new JSONObject();
                        j_option.put("eid", unitEmpList.get(j).getEid());
                        j_option.put("name", unitEmpList.get(j).getName());
                        array.put(j_option);
                    }
                theUnitBean.put("options", array);
                allArray.put(theUnitBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allArray.toString();
    }

    private String getData() {
        // A new formatter on each call, in the device's default locale and time zone, so the
        // timestamp is local time on a 24-hour clock.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }


    /**
     * One part per file, all under the field name "file" and each carrying the file's own name; an
     * empty list gives an empty result.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    private void initPeopleRv() {
        sectionAdapter = new SectionedRecyclerViewAdapter();

        // Four columns: a header takes the whole row and each person one cell, so names wrap four
        // to a row under their unit.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup asks sectionAdapter for the item type, so it reads whatever sections
                // exist at layout time.
                switch (sectionAdapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER: // header spans the full row
                        return 4;
                    default:
                        return 1;
                }
            }
        });

        rvParticipantList.setNestedScrollingEnabled(false);
        rvParticipantList.setLayoutManager(glm);
    }

    /**
     * Flattens checked employees, then groups them by unit and rebuilds the sections, all on the
     * UI thread.
     */
    private void initpeopleView() {
        //先转成pickList
        for (int i = 0; i < listSelectUnitPersonActivity.size(); i++) {
            // Only employees flagged as checked are kept. A unit's own flag is not consulted here.
            UnitPersonBean2 unitPersonBean2 = listSelectUnitPersonActivity.get(i);
            List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> unitEmpList = unitPersonBean2.getUnitEmpList();
            if (unitEmpList != null && unitEmpList.size() > 0) {
                for (int j = 0; j < unitEmpList.size(); j++) {
                    UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean unitEmpListBean = unitEmpList.get(j);
                    if (unitEmpListBean.isCheck()) {
                        SelectBean selectBean = new SelectBean();
                        selectBean.setUnitId(unitPersonBean2.getUnitId());
                        selectBean.setUnitName(unitPersonBean2.getUnitName());
                        selectBean.setEid(unitEmpListBean.getEid());
                        selectBean.setName(unitEmpListBean.getName());
                        selectBean.setHead(unitEmpListBean.getHeadpath());
                        pickList.add(selectBean);
                    }
                }
            }
        }

        // The worker thread only posts back to the UI thread, so all list and adapter work happens
        // there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        people2deptList(pickList);
                        // Sections are rebuilt from scratch. Each unit's index becomes both its
                        // tag and its section key, which is how showWDialog later finds the
                        // section to remove.
                        sectionAdapter.removeAllSections();
                        for (int i = 0; i < selectedPeopleList.size(); i++) {
                            selectedPeopleList.get(i).tag = i;
                            sectionAdapter.addSection(i + "", new MovieSection(selectedPeopleList.get(i)));
                        }
                        rvParticipantList.setAdapter(sectionAdapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Groups picks by unitId in first-seen order. For example, picks (U1,a), (U2,b), (U1,c): i=0
     * creates U1{a}; i=1 finds no match, so at the last j it adds U2{b}; i=2 matches U1 and adds
     * c, giving [U1{a,c}, U2{b}].
     */
    private void people2deptList(List<SelectBean> pickList) {
        if (selectedPeopleList != null) {
            selectedPeopleList.clear();
        }

        for (int i = 0; i < pickList.size(); i++) {
            SelectBean dataBean = pickList.get(i);
            if (i == 0) {
                selectedPeopleList.add(creatNewDept(dataBean));
            } else {
                // The size is read once, so a unit added at the last index is not visited again in
                // the same pass.
                int size = selectedPeopleList.size();
                boolean isExists = false;
                for (int j = 0; j < size; j++) {
                    if (selectedPeopleList.get(j).unitId.equals(dataBean.getUnitId())) {
                        SociaUnitBean.PersonBean personBean = new SociaUnitBean.PersonBean(dataBean.getUnitId(), dataBean.getUnitName(), dataBean.getEid(), dataBean.getName(), dataBean.getPost(), dataBean.getHead());
                        selectedPeopleList.get(j).addPeople(personBean);
                        isExists = true;
                    }
                    //循环到最后仍不存在，则新建部门
                    if (j == selectedPeopleList.size() - 1) {
                        if (!isExists) {
                            selectedPeopleList.add(creatNewDept(dataBean));
                        }
                    }
                }

            }
        }
    }

    /**
     * @param type 0 须移除部门 1 须移除人员
     */
    private void showWDialog(final int type, String matersName, final int tag, final SociaUnitBean data, final int position) {
        // A whole unit is removed with type 0 and a single person with type 1; tag is the section
        // key and position the person's index within data.people.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？");
        builder.setMessage(matersName);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 0) {
                    // The key is the tag string assigned in initpeopleView.
                    sectionAdapter.removeSection(tag + "");
                    sectionAdapter.notifyDataSetChanged();
                    for (int i = 0; i < selectedPeopleList.size(); i++) {
                        if (selectedPeopleList.get(i).tag == tag) {
                            String unitName = selectedPeopleList.get(i).getUnitName();
                            for (int j = 0; j < listSelectUnitPersonActivity.size(); j++) {
                                if (TextUtils.equals(unitName, listSelectUnitPersonActivity.get(j).getUnitName())) {
                                    // Units are matched by name. The unit and all its employees
                                    // are unchecked so the selector and any later rebuild drop
                                    // them.
                                    listSelectUnitPersonActivity.get(j).setCheck(false);
                                    for (int k = 0; k < listSelectUnitPersonActivity.get(j).getUnitEmpList().size(); k++) {
                                        listSelectUnitPersonActivity.get(j).getUnitEmpList().get(k).setCheck(false);
                                    }
                                }
                            }
                            selectedPeopleList.remove(i);
                        }
                    }
                } else if (type == 1) {
                    // The person is matched by name within its own unit, and that unit's check
                    // flag is cleared as well.
                    String deptNama = data.people.get(position).getName();
                    for (int i = 0; i < listSelectUnitPersonActivity.size(); i++) {
                        if (TextUtils.equals(data.unitName, listSelectUnitPersonActivity.get(i).getUnitName())) {
                            listSelectUnitPersonActivity.get(i).setCheck(false);
                        }
                        List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> unitEmpList = listSelectUnitPersonActivity.get(i).getUnitEmpList();
                        if (unitEmpList != null && TextUtils.equals(data.unitName, listSelectUnitPersonActivity.get(i).getUnitName())) {
                            for (int j = 0; j < unitEmpList.size(); j++) {
                                if (TextUtils.equals(deptNama, unitEmpList.get(j).getName()))
                                    unitEmpList.get(j).setCheck(false);
                            }
                        }
                    }
                    // The flags are cleared before the person is removed. A unit left empty also
                    // loses its section and its entry, so getUserId_2 no longer lists it.
                    data.people.remove(position);
                    if (data.people.size() == 0) {
                        sectionAdapter.removeSection(tag + "");
                        selectedPeopleList.remove(data);
                    }
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.show();
    }

    /**
     * Starts a new unit group seeded with its first person.
     */
    private SociaUnitBean creatNewDept(SelectBean dataBean) {
        SociaUnitBean sociaUnitBean = new SociaUnitBean();
        sociaUnitBean.unitId = dataBean.getUnitId();
        sociaUnitBean.unitName = dataBean.getUnitName();
        SociaUnitBean.PersonBean personBean = new SociaUnitBean.PersonBean(dataBean.getUnitId(), dataBean.getUnitName(), dataBean.getEid(), dataBean.getName(), dataBean.getPost(), dataBean.getHead());
        sociaUnitBean.addPeople(personBean);
        return sociaUnitBean;
    }


    /**
     * Holds the unit header's name, person count and divider.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDept;
        private final View group_divider;
        private final TextView tvPeopleCount;

        HeaderViewHolder(View view) {
            super(view);
            group_divider = view.findViewById(R.id.group_divider);
            tvDept = (TextView) view.findViewById(R.id.tv_dept);
            tvPeopleCount = (TextView) view.findViewById(R.id.tv_count);
        }
    }

    /**
     * Holds one person cell; rootView is kept so the whole cell takes the click.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPerson;
        private final View rootView;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvPerson = (TextView) itemView.findViewById(R.id.tv_person);
        }
    }

    /**
     * One section per unit: the header is the unit and the items are its people. Tapping the
     * header offers removal of the unit, and tapping a person offers removal of that person.
     */
    private class MovieSection extends StatelessSection {
        SociaUnitBean data;

        MovieSection(SociaUnitBean data) {
            super(new SectionParameters.Builder(R.layout.more_module_child_item)
                    .headerResourceId(R.layout.more_module_group_item)
                    .build());

            this.data = data;
        }

        @Override
        public int getContentItemsTotal() {
            // Read on every layout, so removals from data.people show up after
            // notifyDataSetChanged.
            return data.people.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here position is relative to this section, so it indexes data.people
                    // directly.
                    showWDialog(1, data.people.get(position).name, data.tag, data, position);
                }
            });

            itemHolder.tvPerson.setText(data.people.get(position).name);
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.tvDept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWDialog(0, data.unitName, data.tag, data, 0);
                }
            });

            headerHolder.tvDept.setText(data.unitName);
            // Recomputed on each bind, so the count follows removals.
            headerHolder.tvPeopleCount.setText("" + data.people.size());
            headerHolder.group_divider.setPadding(6, 0, 6, 0);
        }
    }


    /**
     * Returns the text after the last "/". For example, "/sdcard/doc/a.pdf" gives "a.pdf", and a
     * path with no slash gives null; end is a length, so it is never -1.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }
}
