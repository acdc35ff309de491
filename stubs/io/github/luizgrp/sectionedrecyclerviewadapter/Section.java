// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter (not served here): one section of a
// SectionedRecyclerViewAdapter, i.e. an optional header row, getContentItemsTotal() item rows and an optional
// footer row, each made from its layout resource (SectionParameters) and bound by the subclass. A section
// with a header or footer must override getHeaderViewHolder / getFooterViewHolder.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    private final int itemResourceId;
    private final Integer headerResourceId;
    private final Integer footerResourceId;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        itemResourceId = sectionParameters.itemResourceId;
        headerResourceId = sectionParameters.headerResourceId;
        footerResourceId = sectionParameters.footerResourceId;
    }

    public final boolean isVisible() {
        return visible;
    }

    /** A hidden section takes no rows (call the adapter's notifyDataSetChanged() after changing it). */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return headerResourceId != null;
    }

    public final boolean hasFooter() {
        return footerResourceId != null;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public final Integer getFooterResourceId() {
        return footerResourceId;
    }

    /** Rows this section takes in the adapter: header + items + footer (0 when hidden). */
    public final int getSectionItemsTotal() {
        if (!visible) {
            return 0;
        }
        return getContentItemsTotal() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    /** Number of item rows (without header and footer). */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** @param position the item's position within this section's items (0 = first item after the header) */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("A section with a header must implement getHeaderViewHolder()");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        throw new UnsupportedOperationException("A section with a footer must implement getFooterViewHolder()");
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }
}
