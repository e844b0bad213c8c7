/*
 * Feeds an ExpandableListView from a list of chapter beans, where each chapter's getCourse() list
 * supplies its children. Views are reused only when convertView has the expected class, and in
 * that case only their texts are rebound. setList swaps the whole list and triggers a redraw.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrevex.electricitylife.java.moudle.Course.CourseAllMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-courses tree: one group per chapter, one child per lesson with its learned state. The
 * rows are built in code.
 */
public class AllCurriculumAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Starts empty so the counts are zero before setList. setList keeps the caller's list object,
     * and a null list would fail in getGroupCount.
     */
    private List<CourseAllMoudle.DataBean.ListBean> list = new ArrayList<>();

    public AllCurriculumAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<CourseAllMoudle.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<?> course = list.get(groupPosition).getCourse();
        // A chapter with a null course list shows no children, so getChild and getChildView are
        // never asked for its rows.
        return course == null ? 0 : course.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCourse().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false. Child ids repeat
        // across groups: the first lesson of every chapter has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv;
        // Padding is set only when the view is created, because reused views already have it.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = newText(16, Color.BLACK);
            // Leaves room for the list's expand indicator.
            tv.setPadding(dp(40), dp(12), dp(16), dp(12));
        }
        CourseAllMoudle.DataBean.ListBean group = list.get(groupPosition);
        // A chapter value "A" and a typename "B" display as "A: B".
        tv.setText(group.getZhangjie() + ": " + group.getTypename());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            // Children are added in a fixed order: index 0 is the title and index 1 is the status.
            // The rebinding below depends on this order.
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, 0, 0);
            // Width 0 with weight 1 makes the title fill the space left over after the status
            // text.
            row.addView(newText(14, Color.DKGRAY), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(newText(12, Color.GRAY));
        }
        // The status shows 已学习 only when is_study is exactly "1". Any other value, including null,
        // shows 未学习, and putting the constant first avoids a null dereference.
        CourseAllMoudle.DataBean.ListBean.CourseBean item = list.get(groupPosition).getCourse().get(childPosition);
        ((TextView) row.getChildAt(0)).setText(item.getKecheng() + ": " + item.getClassname());
        ((TextView) row.getChildAt(1)).setText("1".equals(item.getIs_study()) ? "已学习" : "未学习");
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list's child-click listener receive lesson taps.
        return true;
    }

    private TextView newText(int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        // This is the default padding for every row. The group view then overrides it with a 40 dp
        // left inset.
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private int dp(int dp) {
        // The cast truncates: with a density of 1.33, 12 dp becomes 15.96, which is stored as 15
        // px.
        return (int) (mContext.getResources().getDisplayMetrics().density * dp);
    }
}
