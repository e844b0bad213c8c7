/*
 * Shows three full-screen guide images in a ViewPager. Tapping the last image stores
 * "is_first_time" as true, which makes BootPageAty skip this screen on later launches, then opens
 * LoginAty and finishes. The adapter serves the same three ImageView instances from list for each
 * position.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.aty_guide_page)
public class GuidePageAty extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * One ImageView per guide picture, created once in requestData and reused each time the pager
     * adds a page.
     */
    private List<ImageView> list;//存放引导图
    private int lastValut = -1;
    private boolean isScrolling = false;//viewpage是否滚动状态
    private int count = 0;
    private ViewPagerAdapter adapter;

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        int[] pic = {
                R.mipmap.guide1,
                R.mipmap.guide2,
                R.mipmap.guide3
        };

        list = new ArrayList<>();
        adapter = new ViewPagerAdapter();
        //添加进list集合
        for (Integer resId : pic) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(imageView);
        }
        //最后一页设置点击监听
        list.get(list.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreUtils.setSharePre("is_first_time", true);
                atyAction(LoginAty.class);
                finish();
            }
        });
        // The adapter is set only after list is filled, because getCount reads list.size().
        mVp.setAdapter(adapter);

    }


    //viewpage适配器
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the cached view at index 0 of the container and returns that same view as the
            // page key.
            container.addView(list.get(position), 0);//添加view到viewpage
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matching by identity works because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the cached view from the container; the view stays in list for later
            // reuse.
            container.removeView(list.get(position));//移除view
        }
    }
}
