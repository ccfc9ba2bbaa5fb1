/*
 * Shows the main guide screen as a fragment with four tiles, each of which opens a separate
 * activity. onCreateView inflates the layout into the mView field before calling refreshValue. The
 * findViewById and setListener overrides of BaseTitleFragment hooks read mView, so the inflate
 * must come first. The title bar's back button toggles the sliding menu held by MainActivity.
 */
package com.selmelio.t_culturecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.activity.fountain.FountainActivity;
import com.selmelio.t_culturecenter.activity.guide.GuideActivity;
import com.selmelio.t_culturecenter.activity.introduce.IntroduceActivity;
import com.selmelio.t_culturecenter.activity.ticket.TicketActivity;
import com.xy.base.BaseTitleFragment;

public class MainFragment extends BaseTitleFragment implements
		android.view.View.OnClickListener {

	private RelativeLayout mRlIntroduce;
	private RelativeLayout mRlTicket;
	private RelativeLayout mRlFountain;
	private RelativeLayout mRlGuide;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root layout's own width and height layout params
		// are ignored.
		mView = inflater.inflate(R.layout.fragment_main, null);
		refreshValue();
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("参观导览");
		// The cast to MainActivity means this fragment must be hosted by MainActivity; any other
		// host throws ClassCastException when the button is tapped.
		mBaseTitle.setBackButton(R.drawable.title_press_list,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).sm.toggle();
					}
				});
	}

	@Override
	protected void findViewById() {
		// super.findViewById runs first, so the base class binds its own views before the four
		// tiles are looked up.
		super.findViewById();
		mRlIntroduce = (RelativeLayout) mView.findViewById(R.id.rl_introduce);
		mRlTicket = (RelativeLayout) mView.findViewById(R.id.rl_ticket);
		mRlFountain = (RelativeLayout) mView.findViewById(R.id.rl_fountain);
		mRlGuide = (RelativeLayout) mView.findViewById(R.id.rl_guide);

	}

	@Override
	protected void setListener() {
		mRlIntroduce.setOnClickListener(this);
		mRlTicket.setOnClickListener(this);
		mRlFountain.setOnClickListener(this);
		mRlGuide.setOnClickListener(this);
	}

	@Override
	protected void initWebData() {
	}

	@Override
	public void onClick(View v) {
		// Each tile id maps to one activity, started from the host activity; clicks from any other
		// view fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.rl_introduce:
			Intent intent = new Intent(getActivity(), IntroduceActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rl_ticket:
			Intent ticketIntent = new Intent(getActivity(), TicketActivity.class);
			getActivity().startActivity(ticketIntent);
			break;
		case R.id.rl_fountain:
			Intent fountainIntent = new Intent(getActivity(), FountainActivity.class);
			getActivity().startActivity(fountainIntent);
			break;
		case R.id.rl_guide:
			Intent guideIntent = new Intent(getActivity(), GuideActivity.class);
			getActivity().startActivity(guideIntent);
			break;
		}
	}
}
