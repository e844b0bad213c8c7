// Stand-in for kongzue BaseFramework (BaseActivity): sets the @Layout content view, then calls
// initViews, initDatas with the intent's extras, and setEvents.
package com.kongzue.baseframework;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity me = this;

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalStateException(getClass().getName() + " 缺少 @Layout 注解");
        }
        setContentView(layout.value());
        JumpParameter parameter = new JumpParameter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                parameter.put(key, extras.get(key));
            }
        }
        initViews();
        initDatas(parameter);
        setEvents();
    }

    public void toast(String msg) {
        Toast.makeText(me, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * null 或只有空白都算空
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }
}
