package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager that appears endless by reporting a huge count and mapping each page onto the image
 * list with a modulo.
 */
public class Adapter_IndexPage extends PagerAdapter {

    private List<GetIndexListBean.DataBean.AdvertListBean> adverts;
    private List<ImageView> imageViews;
    private Context context;
    private int realPosition;

    public Adapter_IndexPage(List<GetIndexListBean.DataBean.AdvertListBean> adverts, Context context) {
        this.adverts = adverts;
        this.context = context;
        imageViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A single image gets a count of 1 so it cannot be swiped; an empty list has no pages.
        if (adverts == null || adverts.isEmpty())
            return 0;
        if (adverts.size() == 1)
            return 1;
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual page to a real image, for example page 7 with 3 images shows image 1.
        realPosition = position % adverts.size();
        ImageView imageView = new ImageView(context);

        Glide.with(context).load(Url.ip + adverts.get(realPosition).getImg()).
                error(R.mipmap.test_default_pic).into(imageView);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // Each instantiated page is appended here and taken out again when the pager destroys it.
        imageViews.add(imageView);
        imageView.setTag(R.string.item_tag1, realPosition);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (imageViews != null && imageViews.remove(object))
            container.removeView((View) object);
    }
}
