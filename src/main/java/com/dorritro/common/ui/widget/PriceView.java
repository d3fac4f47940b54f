/*
 * Shows a price as four text pieces: a currency sign, the integer part, a dot and a two-digit
 * fraction, each with its own size and colour. The constructor inflates the child layout, applies
 * defaults that XML attributes can override, and sizes the container. The setValue overloads then
 * fill the pieces, and clear empties them.
 */
package com.dorritro.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritro.common.R;
import com.dorritro.common.util.PriceUtils;
import com.dorritro.common.util.SizeUtils;

public class PriceView extends LinearLayout {
    int decColor;
    int decSize;
    TextView dec;
    int dotColor;
    int dotSize;
    TextView dot;
    int integerColor;
    int integerSize;
    TextView integer;
    RelativeLayout root;
    int signColor;
    int signSize;
    TextView sign;
    /**
     * Last price passed to setValue and returned by getValue; clear does not reset it.
     */
    float value;

    /**
     * Defaults are assigned before the attributes are read because each is the fallback passed to
     * the TypedArray getter when that attribute is absent.
     */
    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.signSize = SizeUtils.sp2px(13.0f);
        this.signColor = Color.parseColor("#303030");
        this.integerSize = SizeUtils.sp2px(17.0f);
        this.integerColor = Color.parseColor("#303030");
        this.dotSize = SizeUtils.sp2px(13.0f);
        this.dotColor = Color.parseColor("#303030");
        this.decSize = SizeUtils.sp2px(13.0f);
        this.decColor = Color.parseColor("#303030");
        LayoutInflater.from(context).inflate(R.layout.layout_price_view, this);
        this.sign = (TextView) findViewById(R.id.sign);
        this.integer = (TextView) findViewById(R.id.integer);
        this.dot = (TextView) findViewById(R.id.dot);
        this.dec = (TextView) findViewById(R.id.dec);
        this.root = (RelativeLayout) findViewById(R.id.root);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceView, 0, 0);
        this.signSize = a.getDimensionPixelSize(R.styleable.PriceView_sign_size, this.signSize);
        this.signColor = a.getColor(R.styleable.PriceView_sign_color, this.signColor);
        this.integerSize = a.getDimensionPixelSize(R.styleable.PriceView_integer_size, this.integerSize);
        this.integerColor = a.getColor(R.styleable.PriceView_integer_color, this.integerColor);
        this.dotSize = a.getDimensionPixelSize(R.styleable.PriceView_dot_size, this.dotSize);
        this.dotColor = a.getColor(R.styleable.PriceView_dot_color, this.dotColor);
        this.decSize = a.getDimensionPixelSize(R.styleable.PriceView_dec_size, this.decSize);
        this.decColor = a.getColor(R.styleable.PriceView_dec_color, this.decColor);
        a.recycle();
        this.sign.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.signSize);
        this.sign.setTextColor(this.signColor);
        this.integer.setTextColor(this.integerColor);
        this.integer.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.integerSize);
        this.dot.setTextColor(this.dotColor);
        this.dot.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dotSize);
        this.dec.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.decSize);
        this.dec.setTextColor(this.decColor);
        // Height is the largest of the integer, dot and fraction sizes plus 3dp; the sign size is
        // left out. With the defaults this is 17sp in px plus 3dp.
        this.root.getLayoutParams().height = Math.max(Math.max(this.integerSize, this.dotSize), this.decSize) + SizeUtils.dp2px(3.0f);
    }

    public void setValue(float price) {
        this.value = price;
        this.sign.setText("¥");
        this.dot.setText(".");
        // The int cast truncates toward zero, so 12.99 shows 12.
        this.integer.setText(String.valueOf((int) price));
        // Fraction in cents is the scaled price's int value minus the integer part times 100. For
        // 12.05, if the product yields 1205, this gives 1205 - 1200 = 5.
        int dec = PriceUtils.multiply(price, 100.0f).intValue() - (((int) price) * 100);
        // Single-digit fractions get a leading zero, so 5 shows as 05 rather than 5.
        if (dec < 10) {
            this.dec.setText("0" + dec);
        } else {
            this.dec.setText(String.valueOf(dec));
        }
    }

    public void setValueInCent(long centValue) {
        // Dividing by 100.0f turns cents into units, so 1999 becomes 19.99 before formatting.
        setValue(centValue / 100.0f);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(double value) {
        // Narrows to float first, so digits beyond float precision are lost before formatting.
        setValue((float) value);
    }

    /**
     * Empties the sign and dot as well, so the view shows nothing until setValue runs again.
     */
    public void clear() {
        this.sign.setText("");
        this.integer.setText("");
        this.dot.setText("");
        this.dec.setText("");
    }
}
