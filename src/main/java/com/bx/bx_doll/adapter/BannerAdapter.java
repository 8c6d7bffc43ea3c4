/*
 * Feeds a pager with banner pages that seem to loop forever. getCount reports Integer.MAX_VALUE,
 * and each requested position is folded onto the banner list with a modulo, so the same few page
 * views in list are reused over and over. The views in list and the entries in banners are paired
 * by index, so list needs at least as many views as banners has entries. Each time a page is
 * shown, its image URI is set again from the matching BannerInfo.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bx.bx_doll.R;
import com.bx.bx_doll.entity.banner.BannerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    List<View> list;
    Context context;
    List<BannerInfo> banners;

    public BannerAdapter(List<View> list, Context context, List<BannerInfo> banners) {
        super();
        this.list = list;
        this.context = context;
        this.banners = banners;
    }

    // Effectively endless so the banner pages can loop around
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        // With no banners, nothing is added and null is returned for the page object.
        if (banners.size() > 0) {
            // For example, with three banners, position 7 gives index 1, so page 7 shows the
            // second banner and reuses its view.
            int index = position % banners.size();
            // Page views are reused, so detach before adding again
            container.removeView(list.get(index));
            SimpleDraweeView imgBanner = (SimpleDraweeView) list.get(index).findViewById(R.id.draw_banner);
            Log.v("url",""+banners.get(index).getHeadimg());
            imgBanner.setImageURI(Uri.parse(banners.get(index).getHeadimg()));
            container.addView(list.get(index));
            view = list.get(index);
        }
        return view;
    }

}
