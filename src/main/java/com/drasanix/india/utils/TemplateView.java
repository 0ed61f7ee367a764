package com.drasanix.india.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasanix.india.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad in the layout that its template_type attribute names.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TemplateView);
        // A missing template_type gives 0. Then no layout is inflated, and setNativeAd finds no
        // views to fill.
        int templateType = attributes.getResourceId(R.styleable.TemplateView_template_type, 0);
        // The TypedArray is recycled as soon as the value is read; it must not be used after this.
        attributes.recycle();
        if (templateType != 0)
            LayoutInflater.from(context).inflate(templateType, this);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(R.id.primary, nativeAd.getHeadline());
        setText(R.id.body, nativeAd.getBody());
        setText(R.id.cta, nativeAd.getCallToAction());
    }

    /**
     * A view the chosen layout lacks is skipped, so a template may leave out primary, body or cta.
     */
    private void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null)
            view.setText(text);
    }
}
