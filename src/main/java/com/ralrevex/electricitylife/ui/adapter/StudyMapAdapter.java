/*
 * Lays study-map cells out in rows of four. Each cell gets its name, section number, arrow, side
 * lines and row-end connectors. Odd rows use right-facing arrows, and even rows use left-facing
 * arrows and mirrored connectors. Row and column come only from the adapter position, through
 * getLocation, getAllLine and isEvenRow. The row count comes from mList, so setView needs the
 * two-argument constructor, because it reads mList.size(). Ids "-1" and "-2" mark cells that are
 * drawn differently, and a tap opens the course list for parent cells or a video page for child
 * cells.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.Learn.MapProgressMoudle;
import com.ralrevex.electricitylife.ui.aty.curriculum.AllCurriculumAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;

import java.util.List;

public class StudyMapAdapter extends MyAdapter<MapProgressMoudle.DataBean.SpeedBean> {
    /**
     * Only this list's size is read, to count rows; the cells themselves come from the adapter's
     * own data.
     */
    private List<MapProgressMoudle.DataBean.SpeedBean> mList;

    public StudyMapAdapter(int layoutResId) {
        super(layoutResId);
    }

    public StudyMapAdapter(int layoutResId, List<MapProgressMoudle.DataBean.SpeedBean> result) {
        super(layoutResId);
        this.mList = result;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapProgressMoudle.DataBean.SpeedBean item) {
        setView(helper, item);
    }

    private void setView(BaseViewHolder helper, final MapProgressMoudle.DataBean.SpeedBean item) {
        PercentRelativeLayout mPrl = helper.getView(R.id.prl);
        TextView mTvName;
        TextView mTvNum;
        ImageView mIvArrow;
        int position = helper.getAdapterPosition();
        String id = item.getId();
        final String is_study = item.getIs_study();
        final String is_parent = item.getIs_parent();
        int rowCount;
        int status;
        // True on even-numbered rows (2nd, 4th, ...), which use the left-facing arrows and
        // the mirrored connectors.
        boolean isEvenRow = isEvenRow(position);
        // For example, 10 entries give 3 rows, and any count of 1 to 4 gives a single row, which
        // shows no connectors.
        rowCount = getAllLine(mList.size());
        // Status -1 marks the first cell of a row of four, 1 marks the fourth, and 0 marks the two
        // middle cells.
        status = getLocation(position);

        mTvNum = helper.getView(R.id.tv_num);
        // A reused view may still show the other variant's name and arrow, so all are hidden first.
        helper.setVisible(R.id.tv_name_group, false);
        helper.setVisible(R.id.tv_name_child, false);
        helper.setVisible(R.id.iv_arrow_right_big, false);
        helper.setVisible(R.id.iv_arrow_left_big, false);
        helper.setVisible(R.id.iv_arrow_right, false);
        helper.setVisible(R.id.iv_arrow_left, false);

        // Parent cells use the group name view, a 13sp orange number and the big arrows; child
        // cells use the smaller 11sp variants.
        if ("1".equals(is_parent)) {
            mTvName = helper.getView(R.id.tv_name_group);
            mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTvNum.setTextColor(Color.parseColor("#ff802b"));
            if (!isEvenRow) {
                mIvArrow = helper.getView(R.id.iv_arrow_right_big);
            } else {
                mIvArrow = helper.getView(R.id.iv_arrow_left_big);
            }
        } else {
            mTvName = helper.getView(R.id.tv_name_child);
            mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // A fresh TextView supplies the theme's default text colors, which undoes the orange
            // that a recycled parent cell may have left behind.
            mTvNum.setTextColor(new TextView(mContext).getTextColors());
            if (!isEvenRow) {
                mIvArrow = helper.getView(R.id.iv_arrow_right);
            } else {
                mIvArrow = helper.getView(R.id.iv_arrow_left);
            }
        }

        // Name and arrow share one selected state taken from is_study, so both change appearance
        // together.
        if ("1".equals(is_study)) {
            mTvName.setSelected(true);
            mIvArrow.setSelected(true);
        } else {
            mTvName.setSelected(false);
            mIvArrow.setSelected(false);
        }
        mTvName.setText(item.getName());
        mTvNum.setText(item.getJie());
        mTvName.setVisibility(View.VISIBLE);
        mIvArrow.setVisibility(View.VISIBLE);


        // Row connectors are shown only when the list spans more than one row. A reused view is
        // reset first: connectors hidden, both side lines shown.
        helper.setVisible(R.id.v_map_up_right, false);
        helper.setVisible(R.id.v_map_down_right, false);
        helper.setVisible(R.id.v_map_up_left, false);
        helper.setVisible(R.id.v_map_down_left, false);
        helper.setVisible(R.id.v_line_left, true);
        helper.setVisible(R.id.v_line_right, true);
        // Example in an odd row: the fourth cell (status 1) shows the up-right connector and the
        // first cell (status -1) shows down-left. Even rows swap these for down-right and up-left.
        if (rowCount > 1) {
            if (!isEvenRow) {
                if (status == 1) {
                    helper.setVisible(R.id.v_map_up_right, true);
                }
                if (status == -1) {
                    helper.setVisible(R.id.v_map_down_left, true);
                }
            } else {
                if (status == 1) {
                    helper.setVisible(R.id.v_map_down_right, true);
                }
                if (status == -1) {
                    helper.setVisible(R.id.v_map_up_left, true);
                }
            }
        }

        // A "-1" cell is INVISIBLE rather than GONE, so it keeps its grid space but cannot be
        // tapped.
        if ("-1".equals(id)) {
            mPrl.setEnabled(false);
            mPrl.setVisibility(View.INVISIBLE);
        } else {
            mPrl.setEnabled(true);
            mPrl.setVisibility(View.VISIBLE);
        }

        // Parent cells open AllCurriculumAty with no extras; child cells open VideoInfoAty with
        // the item id under "param".
        mPrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(is_parent)) {
                    Intent intent = new Intent(mContext, AllCurriculumAty.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VideoInfoAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("param", item.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // These checks run after the connector block, so they override it: the very first cell
        // never shows a left line or a left connector.
        if (position == 0) {
            helper.setVisible(R.id.v_line_left, false);
        }
        // A row's first cell loses its left line and its fourth cell loses its right line,
        // whatever the row's direction.
        if (status == -1) {
            helper.setVisible(R.id.v_line_left, false);
        }
        if (status == 1) {
            helper.setVisible(R.id.v_line_right, false);
        }
        if (position == 0) {
            helper.setVisible(R.id.v_map_up_left, false);
            helper.setVisible(R.id.v_map_down_left, false);
        }
        // A "-2" cell drops every connector and the side line on its leading side, which is the
        // right side in odd rows and the left side in even rows.
        if ("-2".equals(item.getId())) {
            if (!isEvenRow) {
                helper.setVisible(R.id.v_line_right, false);
            } else {
                helper.setVisible(R.id.v_line_left, false);
            }
            helper.setVisible(R.id.v_map_up_right, false);
            helper.setVisible(R.id.v_map_down_left, false);
            helper.setVisible(R.id.v_map_down_right, false);
            helper.setVisible(R.id.v_map_up_left, false);
        }
    }

    /**
     * Works on the 1-based index modulo 4. For example, position 3 gives 4, so 1; position 4 gives
     * 5, so -1; position 5 gives 6, so 0.
     */
    private int getLocation(int position) {
        int num = position + 1;
        if (num % 4 == 1) {
            return -1;
        } else if (num % 4 == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Rounds size divided by 4 up, with 0 for empty input. For example, 3 gives 1, 8 gives 2 and 9
     * gives 3.
     */
    private int getAllLine(int size) {
        if (size < 1) {
            return 0;
        } else if (size < 4) {
            return 1;
        } else {
            if (size % 4 == 0) {
                return size / 4;
            } else {
                return size / 4 + 1;
            }
        }
    }

    private boolean isEvenRow(int position) {
        // The 1-based row number of the position is found by counting rows up to it. For example,
        // position 3 gives 4 cells, so row 1 (odd), and position 5 gives 6 cells, so row 2 (even).
        if (getAllLine(position + 1) % 2 == 0) {
            return true;
        }
        return false;
    }
}
