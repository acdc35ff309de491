/*
 * Feeds an ExpandableListView with server names grouped under header strings. headers fixes the
 * group order, and servers maps each header to that group's child list, so every header must be a
 * key in servers or the lookups throw. Group and child rows are inflated once and refilled when
 * the list hands back a view. The child whose text equals the stored "server_lang" preference is
 * drawn in red.
 */
package pl.rennovel.msc.android.features.multiLangServer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.rennovel.msc.android.R;

public class MultiLangServerListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> headers;
    private Map<String, List<String>> servers;
    private SharedPreferences sharedPreferences;

    public MultiLangServerListViewAdapter(Context context, List<String> headers, Map<String, List<String>> servers, SharedPreferences sharedPreferences) {
        this.context = context;
        this.headers = headers;
        this.servers = servers;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Finds the group's list through its header; e.g. a header at position 1 that maps to
        // three names gives 3.
        return servers.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return servers.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id repeats across groups and shifts when the lists
        // change, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String headerText = (String) getGroup(groupPosition);
        View headerView = view;

        // A null view means there is nothing to reuse, so a fresh row is inflated; otherwise the
        // old row is refilled.
        if(view == null) {
            headerView = inflateGroupView();
        }

        TextView header = headerView.findViewById(R.id.server_group_lbl);
        header.setTypeface(null, Typeface.BOLD);
        header.setText(headerText);

        return headerView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        String text = (String) getChild(groupPosition, childPosition);
        View childView = view;

        if(view == null) {
            childView = inflateChildView();
        }

        TextView child = childView.findViewById(R.id.server_item_lbl);
        child.setText(text);

        // With no "server_lang" stored, the default null never equals a name, so every row stays
        // black. Both branches set padding and colour because a reused row keeps the colour of the
        // name it showed before.
        if(text.equals(sharedPreferences.getString("server_lang", null))) {
            child.setPadding(10, 10, 10, 10);
            child.setTextColor(context.getResources().getColor(R.color.red700));
        } else {
            child.setPadding(10, 10, 10, 10);
            child.setTextColor(context.getResources().getColor(R.color.black));
        }

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View inflateGroupView(){
        return inflate(R.layout.group_server);
    }

    private View inflateChildView(){
        return inflate(R.layout.item_server);
    }


    /**
     * Shared by both row types; the layout is inflated without a parent view.
     */
    private View inflate(int layoutResId) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(layoutResId, null);
    }

}
