package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.ViewUtil;

/**
 * Every constructor inflates the layout into this view, reads XML attributes where given, and
 * calls initView, all before subclass field initializers run.
 */
public abstract class BaseLinearLayout extends LinearLayout {

    protected Unbinder mUnbinder;
    private boolean mDontUnbind;

    public BaseLinearLayout(Context context) {
        super(context);
        // Subclasses that build their children in code return false here. An invalid layout id is
        // skipped silently and leaves mUnbinder null.
        if (additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                // With this view as root, inflate attaches the layout and returns this view, so
                // binding covers the whole hierarchy.
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        // Attributes are read after inflation, so child views already exist, and before initView.
        readXmlAttribute(attrs);
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (additionInflate()) {
            int layoutId = getLayoutResId();
            if (ViewUtil.isResourceIdValid(layoutId)) {
                mUnbinder = getUnBinder(LayoutInflater.from(context).inflate(layoutId, this));
            }
        }
        readXmlAttribute(attrs);
        initView();
    }

    protected boolean additionInflate() {
        return true;
    }

    protected abstract void initView();

    protected abstract int getLayoutResId();

    protected Unbinder getUnBinder(View view) {
        return ButterKnife.bind(this, view);
    }

    protected void readXmlAttribute(AttributeSet attrs) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setDontUnbind(true) keeps bindings and resources across a detach, for views that are
        // removed and re-added. Otherwise bound fields are cleared here.
        if (mDontUnbind) {
            return;
        }
        destroyResource();
        if (null != mUnbinder) {
            BinderHelper.unbinder(mUnbinder);
        }
    }

    /**
     * Releases one ImageView's drawable and click listener; null is ignored.
     */
    protected void destroyResourceInner(ImageView imageView) {
        if (imageView != null) {
            ViewUtil.unbindDrawable(imageView);
            imageView.setOnClickListener(null);
        }
    }

    protected void destroyResource() {
        /**
         * do nothing
         * Child View who has drawable resources overrides this method
         */
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        // Unchecked cast, so a wrong target type fails at the caller's assignment, and a missing
        // id returns null.
        return (T) findViewById(id);
    }

    public void setDontUnbind(boolean dontUnbind) {
        mDontUnbind = dontUnbind;
    }
}
