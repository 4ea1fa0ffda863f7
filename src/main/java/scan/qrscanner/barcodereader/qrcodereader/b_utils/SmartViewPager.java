/*
 * ViewPager that uses its XML children as fixed pages, lets swiping be turned off and supplies
 * page titles through a callback. After inflation it builds a PageTitleAdapter over its child
 * count and sets the offscreen limit so that every page stays attached, which that adapter needs
 * because it never creates views. The constructor swaps in MyScroller via reflection and enables
 * swiping; when swiping is off, both touch methods return false.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.ResultKt;

@Keep
public class SmartViewPager extends ViewPager {

    private Function1<? super Integer, ? extends CharSequence> pageTitleCallBack;
    private boolean swipeEnabled;

    /**
     * Acts as a default-argument constructor: bit 2 set in mask means attrs was omitted, and null
     * is used instead.
     */
    public SmartViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    private void setMyScroller() {
        try {
            // Reflection on ViewPager's private mScroller; any failure is printed and the default
            // scroller stays in place.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            Intrinsics.checkNotNullExpressionValue(declaredField, "viewpager.getDeclaredField(\"mScroller\")");
            declaredField.setAccessible(true);

            declaredField.set(this, new MyScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Function1<Integer, CharSequence> getPageTitleCallBack() {
        return (Function1<Integer, CharSequence>) pageTitleCallBack;
    }

    public final void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // With n children a limit of n-1 keeps every other page attached around the current one;
        // for example, 3 pages give a limit of 2.
        setOffscreenPageLimit(childCount - 1);
        setAdapter(new PageTitleAdapter(childCount, this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled this returns false, so the pager never takes touches away from
        // its children.
        return this.swipeEnabled ? super.onInterceptTouchEvent(ev) : this.swipeEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled;
        if (this.swipeEnabled) {
            // A failure inside the pager falls back to the swipe flag instead of crashing
            Object result;
            try {
                result = super.onTouchEvent(ev);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (!(result instanceof Result.Failure)) {
                handled = (Boolean) result;
            } else {
                handled = this.swipeEnabled;
            }
            return handled;
        }
        // With swiping disabled, the touch is reported as not handled.
        return this.swipeEnabled;
    }

    public final void setPageTitleCallBack(Function1<? super Integer, ? extends CharSequence> callback) {
        this.pageTitleCallBack = callback;
    }

    public SmartViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setMyScroller();
        // Set after setMyScroller, so swiping starts enabled for every constructor.
        this.swipeEnabled = true;
    }

    public SmartViewPager(Context context) {
        this(context, null, 2, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
