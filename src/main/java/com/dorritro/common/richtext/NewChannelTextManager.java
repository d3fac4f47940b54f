/*
 * Holds a per-instance map from Feature to filter and runs the chosen filters over chat text to
 * add ticket links and emoticons. init must be called before any other method, because every
 * method other than dispose reads filterMap without a null check. getSpannableString applies
 * filters in the caller's feature order and keeps whatever builder the ticket filter returns.
 * filterAll instead runs every registered filter in HashMap order.
 */
package com.dorritro.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.dorritro.common.R;
import com.dorritro.common.richtext.NewChannelAirTicketFilter.AirSpanClickListener;
import com.dorritro.common.richtext.RichTextManager.Feature;
import com.dorritro.common.util.SizeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChannelTextManager {

    private Map<Feature, BaseRichTextFilter> filterMap;
    /**
     * Set by init so that repeated init calls do nothing.
     */
    public boolean flag;

    /**
     * Pixel size handed to the emoticon filter as its data argument; it stays 0 until init runs.
     */
    private int emotionSize = 0;


    public void init(AirSpanClickListener airSpanClickListener) {
        if (flag) {
            return;
        }
        filterMap = new HashMap<>();
        filterMap.put(Feature.CHANNELAIRTICKET, new NewChannelAirTicketFilter(R.drawable.icon_plane20, airSpanClickListener));
        filterMap.put(Feature.EMOTICON, new EmoticonFilter());
        flag = true;

        emotionSize = SizeUtils.dp2px(18);
    }

    public void dispose() {
        if (filterMap != null) {
            filterMap.clear();
        }
    }

    public void addFilterFeature(BaseRichTextFilter baseRichTextFilter) {
        // Always stored under NOBLEEMOTION, so a second call replaces the first filter.
        filterMap.put(Feature.NOBLEEMOTION, baseRichTextFilter);
    }

    public BaseRichTextFilter getFilterFeature(Feature feature) {
        return filterMap.get(feature);
    }

    public void addGifFilterFeature(BaseRichTextFilter baseRichTextFilter) {
        filterMap.put(Feature.NOBLEGIFEMOTION, baseRichTextFilter);
    }

    public void removeGifFilterFeature() {
        filterMap.remove(Feature.NOBLEGIFEMOTION);
    }

    public SpannableStringBuilder getSpannableString(Context context, CharSequence sequence, List<Feature> features) {
        return getSpannableString(context, sequence, features, Integer.MAX_VALUE);
    }

    public SpannableStringBuilder getSpannableString(Context context, CharSequence sequence, List<Feature> features, int refSize) {
        SpannableStringBuilder spanText = null;
        // A SpannableStringBuilder passed in is changed in place, except where the ticket filter
        // returns a fresh builder.
        if (sequence instanceof SpannableStringBuilder) {
            spanText = (SpannableStringBuilder) sequence;
        } else {
            spanText = new SpannableStringBuilder(sequence);
        }

        for (Feature feature : features) {
            BaseRichTextFilter filter = filterMap.get(feature);
            // The ticket filter may return a new builder, so spanText is reassigned so that later
            // features work on the rewritten text.
            if (filter instanceof NewChannelAirTicketFilter) {
                spanText = ((NewChannelAirTicketFilter)filter).filterSpan(context, spanText);
            } else if (filter instanceof EmoticonFilter) {
                // A refSize of 0 or less means no limit.
                filter.parseSpannable(context, spanText, refSize > 0 ? refSize : Integer.MAX_VALUE, emotionSize);
            } else if (filter != null){
                filter.parseSpannable(context, spanText, refSize > 0 ? refSize : Integer.MAX_VALUE);
            }
        }

        return spanText;
    }

    /**
     * When the argument's static type is SpannableStringBuilder, Java picks this overload over the
     * CharSequence one; both run the same loop.
     */
    public SpannableStringBuilder getSpannableString(Context context, SpannableStringBuilder spanText, List<Feature> features, int refSize) {
        for (Feature feature : features) {
            BaseRichTextFilter filter = filterMap.get(feature);
            if (filter instanceof NewChannelAirTicketFilter) {
                spanText = ((NewChannelAirTicketFilter)filter).filterSpan(context, spanText);
            } else if (filter instanceof EmoticonFilter) {
                filter.parseSpannable(context, spanText, refSize > 0 ? refSize : Integer.MAX_VALUE, emotionSize);
            } else if (filter != null){
                filter.parseSpannable(context, spanText, refSize > 0 ? refSize : Integer.MAX_VALUE);
            }
        }

        return spanText;
    }

    public void filterAll(Context context, CharSequence textView, int refSize) {
        filterAll(context, textView, refSize, null);
    }

    public void filterAll(Context context, CharSequence textView, int refSize, Object data) {
        Spannable spanText = null;
        if (textView instanceof Spannable) {
            spanText = (Spannable) textView;
        } else {
            spanText = new SpannableString(textView);
        }
        // HashMap iteration order is not defined, so filters here run in no fixed order, unlike
        // the list-driven getSpannableString.
        for (Map.Entry<Feature, BaseRichTextFilter> entry : filterMap.entrySet()) {
            BaseRichTextFilter filter = entry.getValue();
            int size = refSize > 0 ? refSize : Integer.MAX_VALUE;
            // A null data selects the three-argument parseSpannable, letting each filter apply its
            // own default.
            if (data == null) {
                filter.parseSpannable(context, spanText, size);
            } else {
                filter.parseSpannable(context, spanText, size, data);
            }

        }
    }
}
