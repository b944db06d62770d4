/*
 * Shared base for the role home screens: it keeps the unread-notice badge in step with the server,
 * marks a pushed notice read and turns the back key into a two-press exit. Subclasses write
 * mPosition from their ViewPager, and getMsgNum reads it to decide whether the badge may show at
 * all. changeReadState calls getMsgNum when the server accepts the change, so reading a notice
 * lowers the badge. Both requests subscribe on the io scheduler and deliver on the main thread,
 * which is what lets onNext touch the views.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.UnreadNoticenNumBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 角色首页（监督、行业、九小场所）共用的部分: the unread-notice badge, marking a pushed notice read,
 * and leaving the app with two presses of back.
 */
public abstract class RoleHomeActivity extends BaseActivity {

    /**
     * Unread-notice badge; its text keeps the last count fetched even while the view is hidden,
     * which the subclasses' showBadgeIfAny relies on.
     */
    @BindView(R.id.tv_num_msg)
    TextView tv_num_msg;

    /** The page on screen; the badge shows on the first page only. */
    int mPosition = 0;
    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * lands in the hint branch.
     */
    private long mExitTime;

    /**
     * 将消息改成已读状态; the badge is refetched once the server reports success.
     */
    void changeReadState(String id) {
        // The notice service has its own base URL in UserHelper and the path is appended as is, so
        // that base must end with a slash.
        String url = UserHelper.getNoticeUrl() + "api/NoticeList/ModReadStatusNotice";
        // Token and sid go with the notice id; the call runs off the main thread and its result is
        // observed on it.
        Http.getHttpService().changeReadState(url, UserHelper.getToken(), UserHelper.getSid(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged and the badge stays as it was.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 means success; only then is the count fetched again, so a refused
                        // change leaves the badge untouched.
                        if (bean.getCode() == 0) {
                            getMsgNum();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取消息数量: the badge shows on the first page only, capped at "99+".
     */
    public void getMsgNum() {
        String url = UserHelper.getNoticeUrl() + "api/NoticeList/GetPhoneNoticeRecCount";
        Http.getHttpService().getUnreadNoticenNum(url, UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadNoticenNumBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnreadNoticenNumBean bean) {
                        // A non-zero code is logged and returns early, leaving both text and
                        // visibility unchanged.
                        if (bean.getCode() != 0) {
                            LogUtils.e("error", bean.getMsg());
                            return;
                        }
                        // A missing data object, a null count and an empty string all become 0;
                        // for example count "" gives num 0, so the badge is hidden.
                        String count = bean.getData() == null ? null : bean.getData().getCount();
                        int num = count == null || count.isEmpty() ? 0 : Integer.parseInt(count);
                        // Counts above 99 collapse to "99+": 150 shows "99+", 7 shows "7", 0 shows
                        // "0".
                        tv_num_msg.setText(num > 99 ? "99+" : String.valueOf(num));
                        // Shown only with something unread and the first page on screen; on other
                        // pages the new count is written to the text but kept hidden.
                        tv_num_msg.setVisibility(num > 0 && mPosition == 0 ? View.VISIBLE : View.GONE);
                        // Runs after text and visibility are both set, so an override sees the new
                        // state.
                        onMsgNum();
                    }
                });
    }

    /** Called after the badge has taken a new count; a home whose pages follow the count overrides it. */
    protected void onMsgNum() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled here; repeats from a held key, and every
        // other key, go to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            // Returning true consumes the event, so the default back action does not also close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 两次返回键之间不超过2秒才退出
    private void exit() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, so the second one finishes; at
        // 10000 ms and 12500 ms the second shows the hint again and restarts the 2-second window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
