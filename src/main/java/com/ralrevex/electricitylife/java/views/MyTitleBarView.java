/*
 * Compound title bar that inflates layout_common_head into itself and keeps references to the back
 * icon, title, right text, right icon and rl_pass container. Callers set text and icons through
 * the setters, or take views from the getters to attach their own listeners. The back icon
 * finishes the host activity.
 */
package com.ralrevex.electricitylife.java.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;

//自定义标题
public class MyTitleBarView extends RelativeLayout {
    private ImageView ivBack;
    private ImageView ivRight;
    private TextView tvTitle;
    private TextView tvRight;
    private RelativeLayout rlPass;

    public MyTitleBarView(Context context) {
        super(context);
        initView(context);
    }

    public MyTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so the setters below can use the child views as soon as
     * construction ends.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_common_head, this);  //让该布局添加到当前控件中
        ivBack = v.findViewById(R.id.iv_back);
        ivRight = v.findViewById(R.id.iv_right);
        tvTitle = v.findViewById(R.id.tv_title);
        tvRight = v.findViewById(R.id.tv_right);
        rlPass = v.findViewById(R.id.rl_pass);
        // The cast needs the view to be created with an Activity context; with any other context a
        // click throws ClassCastException.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });

    }


    /**
     * A null title is ignored and the previous text stays. The int overload takes a string
     * resource id.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setRightText(String title) {
        if (title != null) {
            tvRight.setText(title);
        }
    }

    public void setRightText(int title) {
        tvRight.setText(title);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no space in the bar.
     */
    public void isHideRightText(boolean hide) {
        if (hide) {
            tvRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(VISIBLE);
        }
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setIvRight(int res) {
        ivRight.setImageResource(res);
    }

    public void isHideRightIv(boolean hide) {
        if (hide) {
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(VISIBLE);
        }
    }

    public ImageView getIvleft() {
        return ivBack;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    /**
     * Returns the rl_pass container.
     */
    public RelativeLayout getRlRight() {
        return rlPass;
    }

}
