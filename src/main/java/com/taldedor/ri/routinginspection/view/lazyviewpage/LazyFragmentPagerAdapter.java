/*
 * Batches fragment operations into one transaction per ViewPager update pass. startUpdate checks
 * the container, instantiateItem, destroyItem and setPrimaryItem queue work through
 * beginTransaction, and finishUpdate commits it. Fragments are tagged from the container id and
 * item id, so a later pass finds a detached page by tag and reattaches it. Laziable fragments are
 * parked in mLazyItems and added only once setPrimaryItem makes them current. Subclasses supply
 * the pages through getItem.
 */
package com.taldedor.ri.routinginspection.view.lazyviewpage;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 懒加载的Fragment分页适配器：实现了Laziable的页面在ViewPager预加载时只生成、不加入，
 * 直到翻到它（成为当前页）才加入FragmentManager创建界面；其它页面与普通的Fragment分页一样预加载。
 * 离开缓存范围的页面只detach，再回来时按tag找回
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * 标记：需要懒加载的页面实现这个接口
     */
    public interface Laziable {
    }

    private final FragmentManager mFragmentManager;
    /**
     * One pending transaction shared by every call in a pass; it is null again after finishUpdate.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * The page currently shown, the only one left with menu visibility and the user-visible hint
     * set to true.
     */
    private Fragment mCurrentPrimaryItem;
    //已生成但还没加入的懒加载页面，按位置存放
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 生成第position页
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    /**
     * Becomes part of the tag, so pages that return the same id share one tag.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Tags and add() both need the container id, so a pager without one is rejected.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A container id of 7 and item 3 give "android:switcher:7:3".
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        // Found by tag means it was added earlier and detached, so it is only reattached.
        if (fragment != null) {
            beginTransaction().attach(fragment);
        } else {
            // A parked lazy page is reused rather than created again.
            fragment = mLazyItems.get(position);
            if (fragment == null) {
                fragment = getItem(container, position);
                if (fragment instanceof Laziable) {
                    mLazyItems.put(position, fragment);
                } else {
                    beginTransaction().add(container.getId(), fragment, name);
                }
            }
        }
        // Pages other than the current one start with menu visibility and the user-visible hint
        // set to false.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A parked page was never added, so removing it from the map is enough and no transaction
        // is queued.
        if (mLazyItems.get(position) == fragment) {
            //从未加入过，丢掉即可
            mLazyItems.remove(position);
            return;
        }
        // Detach keeps the fragment in the manager under its tag while its view is torn down;
        // instantiateItem brings it back.
        beginTransaction().detach(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Repeated calls for the page already current are ignored.
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        Fragment lazy = mLazyItems.get(position);
        if (lazy == fragment) {
            //翻到了懒加载页面，现在才加入
            beginTransaction().add(container.getId(), fragment, makeFragmentName(container.getId(), getItemId(position)));
            mLazyItems.remove(position);
        }
        if (mCurrentPrimaryItem != null) {
            mCurrentPrimaryItem.setMenuVisibility(false);
            mCurrentPrimaryItem.setUserVisibleHint(false);
        }
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the queued operations immediately instead of posting them, and does not throw
            // if state has already been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked lazy page has no view yet, so it matches nothing until it is added.
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction beginTransaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
