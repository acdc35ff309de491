// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter (not served here): a RecyclerView adapter made of
// Sections, in the order they were added. It maps each adapter position to its section and to that section's
// header, item or footer row, inflates the section's layout for the row and hands the view holder to the section
// to create and bind. After changing sections or their contents, call notifyDataSetChanged().
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    private static final int VIEW_TYPE_QTY = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** First view type of each section (its header; footer and item follow). */
    private final Map<String, Integer> sectionViewTypeNumbers = new LinkedHashMap<>();
    private int viewTypeCount = 0;

    /** Adds a section under a new tag, which it returns. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /** Adds a section under the given tag (replacing any section that had it). */
    public void addSection(String tag, Section section) {
        sections.remove(tag);
        sections.put(tag, section);
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
        sectionViewTypeNumbers.remove(tag);
    }

    public void removeSection(Section section) {
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            if (entry.getValue() == section) {
                removeSection(entry.getKey());
                return;
            }
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeNumbers.clear();
    }

    public LinkedHashMap<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    /** The section that the row at this adapter position belongs to. */
    public Section getSectionForPosition(int position) {
        return sections.get(findTag(position));
    }

    /** Position of the item at this adapter position among its section's items (header and footer not counted). */
    public int getPositionInSection(int position) {
        String tag = findTag(position);
        Section section = sections.get(tag);
        return position - getSectionStart(tag) - (section.hasHeader() ? 1 : 0);
    }

    /** VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM_LOADED for the row at this adapter position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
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
        String tag = findTag(position);
        Section section = sections.get(tag);
        int offset = position - getSectionStart(tag);
        int type;
        if (section.hasHeader() && offset == 0) {
            type = VIEW_TYPE_HEADER;
        } else if (section.hasFooter() && offset == section.getSectionItemsTotal() - 1) {
            type = VIEW_TYPE_FOOTER;
        } else {
            type = VIEW_TYPE_ITEM_LOADED;
        }
        return sectionViewTypeNumbers.get(tag) + type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : sectionViewTypeNumbers.entrySet()) {
            int first = entry.getValue();
            if (viewType >= first && viewType < first + VIEW_TYPE_QTY) {
                Section section = sections.get(entry.getKey());
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                switch (viewType - first) {
                    case VIEW_TYPE_HEADER:
                        return section.getHeaderViewHolder(inflate(inflater, section.getHeaderResourceId(), parent));
                    case VIEW_TYPE_FOOTER:
                        return section.getFooterViewHolder(inflate(inflater, section.getFooterResourceId(), parent));
                    default:
                        return section.getItemViewHolder(inflate(inflater, section.getItemResourceId(), parent));
                }
            }
        }
        throw new IllegalArgumentException("No section for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        switch (getSectionItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case VIEW_TYPE_FOOTER:
                section.onBindFooterViewHolder(holder);
                break;
            default:
                section.onBindItemViewHolder(holder, getPositionInSection(position));
                break;
        }
    }

    private static View inflate(LayoutInflater inflater, int layoutResourceId, ViewGroup parent) {
        return inflater.inflate(layoutResourceId, parent, false);
    }

    private String findTag(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            int total = entry.getValue().getSectionItemsTotal();
            if (position >= start && position < start + total) {
                return entry.getKey();
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private int getSectionStart(String tag) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            if (entry.getKey().equals(tag)) {
                return start;
            }
            start += entry.getValue().getSectionItemsTotal();
        }
        throw new IllegalArgumentException("No section with tag " + tag);
    }
}
