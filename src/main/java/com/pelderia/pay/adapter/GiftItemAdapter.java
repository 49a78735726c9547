package com.pelderia.pay.adapter;

import android.content.Context;

import com.pelderia.pay.R;
import com.pelderia.pay.pa.bean.GiftItem;

import java.util.List;

/**
 * The items of a gift in the perfect-account dialog.
 */
public class GiftItemAdapter extends GiftLoginItemAdapter {
    public GiftItemAdapter(Context context, List<GiftItem> list) {
        super(context, list, R.layout.cc_net_gift_item);
    }
}
