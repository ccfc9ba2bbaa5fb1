/*
 * Adapter for the exhibition list. Each new row inflates list_exhibition_item and wraps it in an
 * ExhibitionOneItem built with the stored context; the count is the inherited item list's size.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class ExhibitionListAdapter extends BaseWebAdapter {
    private Context mContext;

    public ExhibitionListAdapter(Context context) {
        super(context);
        // Kept so each new row holder gets this same context.
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    protected View SetOneListView(int position, View convertView) {
        getItemViewType(position);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_exhibition_item, null);
            mOneView = new ExhibitionOneItem(convertView, mContext);
        } else {
            // Recycled rows reuse the holder kept in the view's tag.
            mOneView = (ExhibitionOneItem) convertView.getTag();
        }
        return convertView;
    }

}
