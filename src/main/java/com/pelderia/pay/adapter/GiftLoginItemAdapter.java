/*
 * Binds a list of GiftItem to rows of a layout chosen by the caller, showing each item's name and
 * loading its icon from a URL. GiftItemAdapter reuses it with its own layout.
 */
package com.pelderia.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.core.ImageLoader;
import com.pelderia.pay.pa.bean.GiftItem;

import java.util.List;

/**
 * The items of a login welfare gift: icon and name in the given item layout.
 */
public class GiftLoginItemAdapter extends RecyclerView.Adapter<GiftLoginItemAdapter.Holder> {
    private final Context context;
    private final List<GiftItem> list;
    /**
     * The layout must contain item_icon and item_name, or Holder gets null views.
     */
    private final int layoutId;

    public GiftLoginItemAdapter(Context context, List<GiftItem> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GiftItem item = list.get(position);
        holder.name.setText(item.getName());
        // The icon loads on a background thread; an empty icon URL leaves the image view as it is.
        ImageLoader.load(holder.icon, item.getIcon());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so binding is never asked for.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
