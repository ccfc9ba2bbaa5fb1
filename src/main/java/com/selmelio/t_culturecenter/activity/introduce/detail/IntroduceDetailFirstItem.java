/*
 * Header row holder built on SlipViewPager. It shows four fixed pictures in the pager, fills the
 * name and description from the row map, and toggles a follow button between two states on click.
 * findViewById looks up the extra views after the base lookup, and setListener adds the toggle
 * after the base listeners.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.selmelio.t_culturecenter.R;
import com.selmelio.ui.viewpager.SlipViewPager;
import com.xy.ui.InfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroduceDetailFirstItem extends SlipViewPager{

	private TextView mTvName;
	private TextView mTvDescription;
	private ImageView mIvAttention;
	private TextView mTvAttention;
	private RelativeLayout mRlAttention;
	/**
	 * Kept for the dialog shown when the user follows.
	 */
	private Context context;
	public IntroduceDetailFirstItem(Context context,View v,ImageLoader imageLoader) {
		super(v,imageLoader);
		this.context = context;
	}
	@Override
	public void findViewById() {
		super.findViewById();
		mTvName = (TextView)mView.findViewById(R.id.tv_name);
		mTvDescription = (TextView)mView.findViewById(R.id.tv_description);
		
		mRlAttention = (RelativeLayout)mView.findViewById(R.id.rl_attention);
		mIvAttention = (ImageView)mView.findViewById(R.id.iv_attention);
		mTvAttention = (TextView)mView.findViewById(R.id.tv_attention);
	}
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		// The pager is given a fixed list of four picture keys, not anything from itemMap,
		// together with the same position.
		Map<String, String> itemMap = mListItems.get(position);

		List<Map<String, String>>  ListPic= new ArrayList<Map<String, String>>();
		HashMap<String, String> picmap = new HashMap<String, String>();
		picmap.put("pic", "C6603__1431053059405__110285_3211");
		ListPic.add(picmap);
		picmap = new HashMap<String, String>();
		picmap.put("pic", "C6603__1431053081974__384334_8352");
		ListPic.add(picmap);
		picmap = new HashMap<String, String>();
		picmap.put("pic", "C6603__1431053072286__103139_7157");
		ListPic.add(picmap);
		picmap = new HashMap<String, String>();
		picmap.put("pic", "C6603__1429840149559__231137_1129");
		ListPic.add(picmap);
		super.SetValue(ListPic, position);;
		
		// A missing key leaves that text view unchanged.
		if(itemMap.containsKey("introduce_title")){
			mTvName.setText(itemMap.get("introduce_title"));
		}
		if(itemMap.containsKey("introduce_description")){
			mTvDescription.setText(itemMap.get("introduce_description"));
		}
	}

	@Override
	protected void setListener() {
		super.setListener();
		mRlAttention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The state is read from the label text: a label containing + means not yet
				// followed. Example: '+ 关注' switches to the pressed icon and 已关注 in the followed
				// colour; any other label resets to '+ 关注' in white, so repeated clicks alternate.
				if(mTvAttention.getText().toString().contains("+")){
					// The dialog repeats whatever name mTvName currently shows.
					InfoDialog.ShowNewRightDialog(context, "您已成功关注"+mTvName.getText().toString()+"，我们将为您推送"+mTvName.getText().toString()+"相关信息!");
					mIvAttention.setImageResource(R.drawable.introduce_press_attention1);
					mTvAttention.setText("已关注");
					mTvAttention.setTextColor(mView.getContext().getResources().getColor(R.color.text_attentioned));
				}else{
					mIvAttention.setImageResource(R.drawable.introduce_press_attention);
					mTvAttention.setText("+ 关注");
					mTvAttention.setTextColor(mView.getContext().getResources().getColor(R.color.white));
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		
	}

}
