/*
 * Shows a full-width, top-aligned dialog with four sound modes. Tapping a mode sends that mode's
 * key code, 29 to 32, with GlobalParams.IP through ServerData.sendKeyCode. It also records the
 * same code in the static GlobalParams.keyCommand and closes the dialog. onCreate sets up the
 * window, and initView then wires the cancel button and the four mode rows to onClick.
 */
package com.evdavan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdavan.Activity.R;
import com.evdavan.bean.GlobalParams;
import com.evdavan.utils.ServerData;

public class SoundDialog extends Dialog implements OnClickListener {

	private ImageView mBtnCancel;
	private LinearLayout soundOne, soundTwo, soundThr, soundFour;

	public SoundDialog(Context context) {
		super(context, R.style.dialog_quick_option);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_dialog_sound);
		LayoutParams attributes = this.getWindow().getAttributes();
		attributes.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.TOP;
		initView();
	}

	private void initView() {
		// The cancel id here is btn_quick_cancel1, so it must exist in layout_dialog_sound or the
		// listener setup below fails.
		mBtnCancel = (ImageView) this.findViewById(R.id.btn_quick_cancel1);
		soundOne = (LinearLayout) this.findViewById(R.id.layout_mode_music);
		soundTwo = (LinearLayout) this.findViewById(R.id.layout_mode_ktv);
		soundThr = (LinearLayout) this.findViewById(R.id.layout_mode_3d);
		soundFour = (LinearLayout) this.findViewById(R.id.layout_mode_hifi);

		mBtnCancel.setOnClickListener(this);
		soundOne.setOnClickListener(this);
		soundTwo.setOnClickListener(this);
		soundThr.setOnClickListener(this);
		soundFour.setOnClickListener(this);
		Animation anim = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.dialog_btn_cancle_rotate);
		mBtnCancel.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quick_cancel1:
			this.dismiss();
			break;
		case R.id.layout_mode_music:
			ServerData.sendKeyCode(GlobalParams.IP, 29);
			// The code is stored after it is sent, so GlobalParams.keyCommand holds the last mode
			// picked in this dialog.
			GlobalParams.keyCommand = 29;
			this.dismiss();
			break;
		case R.id.layout_mode_ktv:
			ServerData.sendKeyCode(GlobalParams.IP, 30);
			GlobalParams.keyCommand = 30;
			this.dismiss();
			break;
		case R.id.layout_mode_3d:
			ServerData.sendKeyCode(GlobalParams.IP, 31);
			GlobalParams.keyCommand = 31;
			this.dismiss();
			break;
		case R.id.layout_mode_hifi:
			ServerData.sendKeyCode(GlobalParams.IP, 32);
			GlobalParams.keyCommand = 32;
			this.dismiss();
			break;
		// Unlike the signal source dialog, an unmatched id leaves this dialog open.
		default:
			break;
		}
	}
}
