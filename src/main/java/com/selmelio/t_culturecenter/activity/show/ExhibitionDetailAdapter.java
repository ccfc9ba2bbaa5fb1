/*
 * List adapter that gives every row the item_introduce_detail layout, which holds a web view, and
 * wraps each new row in an ExhibitionDetailOneItem; the row count is the size of the inherited
 * item list.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class ExhibitionDetailAdapter extends BaseWebAdapter {

    public ExhibitionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    protected View SetOneListView(int position, View convertView) {
        getItemViewType(position);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_introduce_detail, null);
            mOneView = new ExhibitionDetailOneItem(convertView);

        } else {
            // A recycled row reuses the holder read from the view's tag instead of building a new
            // one.
            mOneView = (ExhibitionDetailOneItem) convertView.getTag();
        }
        return convertView;
    }

}
