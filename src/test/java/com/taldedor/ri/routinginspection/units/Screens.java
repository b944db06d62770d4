/*
 * Finds and drives Android views in Robolectric tests by the text they display. find, holds and
 * listIn each walk a view tree depth first and return the first match, and the click, row, scroll
 * and popup helpers are built on them. find and listShows skip any subtree that is not shown.
 * holds, listIn and findBar look at every child, so they can inspect adapter rows that were built
 * off screen and never attached. The popup helpers read the latest PopupWindow from Robolectric's
 * application shadow, and startedForResult takes entries off Robolectric's queues of started
 * activities, so each started intent can be claimed only once.
 */
package com.taldedor.ri.routinginspection.units;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrira.view.TitleBar;

/** Test helper: finds views on a screen the way a user sees them (by their words). */
final class Screens {

    private Screens() {
    }

    /** Clicks the first shown view holding this text, or the nearest clickable parent or list row of it. */
    static void click(Activity activity, String text) {
        // Starts from the window's decor view, so both the title bar and the content tree are
        // searched.
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same within a view tree (e.g. a popup's content). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows '" + text + "' in " + root);
        }
        // Climbs from the matched view to the nearest ancestor that has a click listener, since a
        // text view inside a row usually has none. The loop stops at the root, whose parent is not
        // a View, and clicks the root if nothing on the way had a listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            // Meeting a list before any listener means v is now the list's direct child, that is
            // its row. The click therefore goes through performItemClick, so the list's item
            // listener gets the row's adapter position and id.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * A pre-order depth-first search for a shown TextView (buttons included, as they extend
     * TextView) whose trimmed text equals the given text exactly: " Save " matches "Save", but
     * "Save all" does not. A hidden view yields null for its whole subtree, because isShown also
     * fails when any ancestor is hidden.
     */
    static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null
                && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The intent an activity started for a result towards target (earlier starts are skipped); the
     * test starts that screen itself, so it is taken off the application's queue too.
     */
    static android.content.Intent startedForResult(Activity activity, Class<?> target) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Pops the activity's started-for-result records oldest first. Records for other targets
        // are dropped, so a later call cannot see them.
        while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())) {
                org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(
                        org.robolectric.RuntimeEnvironment.getApplication());
                android.content.Intent queued;
                // The same start is also queued on the application. Entries ahead of it are
                // dropped, compared with filterEquals (action, data, type, component and
                // categories, but not extras), and the pop that follows removes the match itself,
                // so the test does not see this start again.
                while ((queued = app.peekNextStartedActivity()) != null && !queued.filterEquals(next.intent)) {
                    app.getNextStartedActivity();
                }
                app.getNextStartedActivity();
                return next.intent;
            }
        }
        throw new AssertionError(activity + " started no " + target.getSimpleName());
    }

    /** Clicks the row of the last popup's list whose view shows this text. */
    static void clickInPopup(String text) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null) {
            throw new AssertionError("no popup");
        }
        AdapterView<?> list = listIn(popup.getContentView());
        // list is null when the popup holds no AdapterView; the loop then never runs and the
        // assertion below fires.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh by the adapter with no convert view, and holds checks no
            // visibility, so rows that were never laid out still match.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (holds(row, text)) {
                // The freshly built row, not a laid-out child, is passed to the item click,
                // together with the adapter position i and its id.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no popup row shows '" + text + "'");
    }

    /** Scrolls a list (as a user swipes) so that its row showing this text is laid out. */
    static void scrollTo(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (holds(list.getAdapter().getView(i, null, (ViewGroup) list), text)) {
                // Only the first matching position is selected. The row becomes one of the list's
                // children only after the list lays out again.
                list.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no row of " + list + " shows '" + text + "'");
    }

    /** The laid-out list row (a direct child of a list) that shows this text. */
    static View row(Activity activity, String text) {
        // find skips views that are not shown, so only rows laid out on screen now can be found
        // here, unlike listShows.
        View v = find(activity.getWindow().getDecorView(), text);
        // Climbs until v's parent is a list, which makes v the list's direct child. Reaching the
        // root without a list leaves null, which raises the assertion.
        while (v != null && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no list row shows '" + text + "' on " + activity);
        }
        return v;
    }

    /** Whether a shown list of the activity has a row (laid out or further down) showing this text. */
    static boolean listShows(Activity activity, String text) {
        return activity != null && listShows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Recurses depth first through shown views. At each RecyclerView or AdapterView that has an
     * adapter it tests every adapter position, so rows beyond the laid-out ones count too, and it
     * still descends into the list's children afterwards.
     */
    private static boolean listShows(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            @SuppressWarnings("unchecked")
            androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> a =
                    (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                // Creates and binds a throwaway holder for each position, using that position's
                // view type, without attaching it to the list.
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
                a.bindViewHolder(holder, i);
                if (holds(holder.itemView, text)) {
                    return true;
                }
            }
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (holds(list.getAdapter().getView(i, null, (ViewGroup) list), text)) {
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (listShows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the last popup's list has a row showing this text. */
    static boolean popupShows(String text) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Unlike clickInPopup, a missing popup, list or adapter gives false rather than an
        // assertion error.
        AdapterView<?> list = popup == null ? null : listIn(popup.getContentView());
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (holds(list.getAdapter().getView(i, null, (ViewGroup) list), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first AdapterView depth first, v itself included, without checking visibility,
     * or null when the tree holds none.
     */
    static AdapterView<?> listIn(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when v or any descendant is a TextView whose trimmed text equals the given text. Unlike
     * find it ignores visibility, so it works on rows an adapter built off screen.
     */
    static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The title bar's right-hand action at index i (the icons a user taps at the top right). */
    static View titleAction(Activity activity, int i) {
        // findBar returns the first TitleBar in the window, depth first, whether or not it is
        // shown.
        TitleBar bar = findBar(activity.getWindow().getDecorView());
        for (int c = 0; c < bar.getChildCount(); c++) {
            View child = bar.getChildAt(c);
            // Uses the first direct LinearLayout child of the bar that has more than i children:
            // with i = 1, a LinearLayout holding a single view is passed over.
            if (child instanceof android.widget.LinearLayout && ((ViewGroup) child).getChildCount() > i) {
                return ((ViewGroup) child).getChildAt(i);
            }
        }
        throw new AssertionError("no title action " + i);
    }

    private static TitleBar findBar(View v) {
        if (v instanceof TitleBar) {
            return (TitleBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TitleBar bar = findBar(((ViewGroup) v).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** Prints the view tree (while writing a test). */
    static void dump(View v, String ind) {
        String extra = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        // vis prints the raw visibility constant (0 visible, 4 invisible, 8 gone). Width and
        // height stay 0 for views that were never laid out.
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth()
                + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Each level of depth adds two spaces to the indent, so the root is called with an
                // empty string.
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }
}
