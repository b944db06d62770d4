// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp), which no reachable registry
// serves: a RecyclerView adapter that lays out tagged sections one after another, each as an
// optional header row followed by its item rows, and dispatches creation/binding to the section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rows are laid out section by section in insertion order. Each row position is mapped back to its
 * section by adding up section sizes, and each view type is mapped back to its section by the
 * number range that section was given when added. A tag that is already in use swaps the old
 * section out, but the new section still gets a fresh range.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    /**
     * Each section gets VIEW_TYPE_QTY (3) view types, so the second section added gets base 3,
     * with header type 3 and item type 5. The public library also has footer, loading, failed and
     * empty types, and this stub never produces any of them.
     */
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /** 每个分组占用的 viewType 个数 */
    private static final int VIEW_TYPE_QTY = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** 分组 -> 该分组 viewType 的起始值；分组增删后仍保持不变 */
    private final Map<Section, Integer> sectionViewTypeBase = new LinkedHashMap<>();
    private int viewTypeCount = 0;

    public void addSection(String tag, Section section) {
        Section old = sections.put(tag, section);
        if (old != null) {
            sectionViewTypeBase.remove(old);
        }
        sectionViewTypeBase.put(section, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public void removeSection(String tag) {
        Section section = sections.remove(tag);
        if (section != null) {
            sectionViewTypeBase.remove(section);
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeBase.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                int base = sectionViewTypeBase.get(section);
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                return base + VIEW_TYPE_ITEM_LOADED;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** 返回该位置的行类型：VIEW_TYPE_HEADER(0) 或 VIEW_TYPE_ITEM_LOADED(2) */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<Section, Integer> entry : sectionViewTypeBase.entrySet()) {
            int base = entry.getValue();
            if (viewType >= base && viewType < base + VIEW_TYPE_QTY) {
                Section section = entry.getKey();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType - base == VIEW_TYPE_HEADER) {
                    View view = inflater.inflate(section.headerResourceId, parent, false);
                    return section.getHeaderViewHolder(view);
                }
                View view = inflater.inflate(section.itemResourceId, parent, false);
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                if (section.hasHeader()) {
                    if (position == start) {
                        section.onBindHeaderViewHolder(holder);
                    } else {
                        section.onBindItemViewHolder(holder, position - start - 1);
                    }
                } else {
                    section.onBindItemViewHolder(holder, position - start);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
