/*
 * A small prompt screen with two buttons. "Next" opens PersionInfoAty and closes this screen;
 * "cancel" only closes it. The listeners are attached in requestData, which relies on initViews
 * having already found both views.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;

@Layout(R.layout.aty_dialog_box)
public class DialogBoxAty extends BaseAty {
    private TextView tv_next;
    private TextView tv_cancel;
    @Override
    public void initViews() {
        tv_next = findViewById(R.id.tv_next);
        tv_cancel = findViewById(R.id.tv_cancel);

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextAty, PersionInfoAty.class);
                // Closing right after starting means Back from PersionInfoAty skips this prompt.
                startActivity(intent);
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
