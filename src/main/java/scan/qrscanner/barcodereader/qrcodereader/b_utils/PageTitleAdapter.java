/*
 * Pager adapter for SmartViewPager whose pages are the pager's own inflated children, not views it
 * creates. instantiateItem returns the child at the same index, and a page object matches a view
 * only when it is that same view. Titles come from the pager's optional callback and are read on
 * each call.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PageTitleAdapter extends PagerAdapter {

    public final int pageCount;
    public final SmartViewPager pager;

    @Override
    public int getCount() {
        return this.pageCount;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Without a callback every title is null.
        Function1<Integer, CharSequence> pageTitleCallBack = this.pager.getPageTitleCallBack();
        CharSequence charSequence = null;
        if (pageTitleCallBack != null) {
            Function1<Integer, CharSequence> pageTitleCallBack2 = this.pager.getPageTitleCallBack();
            if (pageTitleCallBack2 != null) {
                charSequence = pageTitleCallBack2.invoke(Integer.valueOf(position));
            }
        }

        return charSequence;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Relies on position being within the pager's children; a null child fails the non-null
        // check.
        View childAt = container.getChildAt(position);
        Intrinsics.checkNotNullExpressionValue(childAt, "container.getChildAt(position)");
        return childAt;
    }



    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "arg0");
        Intrinsics.checkNotNullParameter(obj, "arg1");
        return view == obj;
    }

    public PageTitleAdapter(int pageCount, SmartViewPager smartViewPager) {
        super();
        this.pageCount = pageCount;
        this.pager = smartViewPager;
    }

}
