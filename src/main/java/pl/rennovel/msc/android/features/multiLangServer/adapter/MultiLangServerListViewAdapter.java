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
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        String headerText = (String) getGroup(groupPosition);
        View headerView = view;

        if(view == null) {
            headerView = getGroupView();
        }

        TextView header = headerView.findViewById(R.id.server_group_lbl);
        header.setTypeface(null, Typeface.BOLD);
        header.setText(headerText);

        return headerView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        String text = (String) getChild(groupPosition, childPosition);
        View childView = view;

        if(view == null) {
            childView = getChildView();
        }

        TextView child = childView.findViewById(R.id.server_item_lbl);
        child.setText(text);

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
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private View getGroupView(){
        return getView(R.layout.group_server);
    }

    private View getChildView(){
        return getView(R.layout.item_server);
    }


    private View getView(int resourceFile) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(resourceFile, null);
    }

}
