/*
 * Shows a full-width dialog pinned to the top of the screen that lists eight signal sources.
 * Tapping one passes a fixed key code with GlobalParams.IP to ServerData.sendKeyCode and then
 * closes the dialog. onCreate sets up the window and calls initView, which wires every row and the
 * cancel button to the single onClick handler.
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

public class SignalSourceDialog extends Dialog implements OnClickListener {

	private ImageView mBtnCancel;
	/**
	 * Rows layout_signal_source1 to layout_signal_source8, in that order; each one sends its own
	 * key code from onClick.
	 */
	private LinearLayout SingnalEVDAVAN, SingnalBlUSE, SingalAUX, SingalAUX1,
			SingalHDMI1, SingalHDMI2, SingalFir, SignalStandby;

	public SignalSourceDialog(Context context) {
		// The dialog_quick_option style supplies the dialog's look; its width and position are set
		// later in onCreate.
		super(context, R.style.dialog_quick_option);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_dialog_signal_source);
		// The attributes object is edited in place: MATCH_PARENT width and TOP gravity make the
		// dialog span the screen width and sit at the top.
		LayoutParams attributes = this.getWindow().getAttributes();
		attributes.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.TOP;
		initView();
	}

	private void initView() {
		mBtnCancel = (ImageView) this.findViewById(R.id.btn_quick_cancel);
		SingnalEVDAVAN = (LinearLayout) this
				.findViewById(R.id.layout_signal_source1);
		SingnalBlUSE = (LinearLayout) this
				.findViewById(R.id.layout_signal_source2);
		SingalAUX = (LinearLayout) this
				.findViewById(R.id.layout_signal_source3);
		SingalAUX1 = (LinearLayout) this
				.findViewById(R.id.layout_signal_source4);
		SingalHDMI1 = (LinearLayout) this
				.findViewById(R.id.layout_signal_source5);
		SingalHDMI2 = (LinearLayout) this
				.findViewById(R.id.layout_signal_source6);
		SingalFir = (LinearLayout) this
				.findViewById(R.id.layout_signal_source7);
		SignalStandby = (LinearLayout) this
				.findViewById(R.id.layout_signal_source8);

		mBtnCancel.setOnClickListener(this);
		SingnalEVDAVAN.setOnClickListener(this);
		SingnalBlUSE.setOnClickListener(this);
		SingalAUX.setOnClickListener(this);
		SingalAUX1.setOnClickListener(this);
		SingalHDMI1.setOnClickListener(this);
		SingalHDMI2.setOnClickListener(this);
		SingalFir.setOnClickListener(this);
		SignalStandby.setOnClickListener(this);
		// The cancel icon starts the dialog_btn_cancle_rotate animation as soon as the listeners
		// are wired.
		Animation anim = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.dialog_btn_cancle_rotate);
		mBtnCancel.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		// Cases are keyed by row id and are not in row order. Row 1 sends 19, row 2 sends 14, row
		// 3 sends 12, row 4 sends 15, row 5 sends 17, row 6 sends 18, row 7 sends 13 and row 8
		// sends 16.
		switch (v.getId()) {
		case R.id.btn_quick_cancel:
			this.dismiss();
			break;
		case R.id.layout_signal_source1:
			ServerData.sendKeyCode(GlobalParams.IP, 19);
			this.dismiss();
			break;
		case R.id.layout_signal_source2:
			ServerData.sendKeyCode(GlobalParams.IP, 14);
			this.dismiss();
			break;
		case R.id.layout_signal_source3:
			ServerData.sendKeyCode(GlobalParams.IP, 12);
			this.dismiss();
			break;
		case R.id.layout_signal_source7:
			ServerData.sendKeyCode(GlobalParams.IP, 13);
			this.dismiss();
			break;
		case R.id.layout_signal_source5:
			ServerData.sendKeyCode(GlobalParams.IP, 17);
			this.dismiss();
			break;
		case R.id.layout_signal_source6:
			ServerData.sendKeyCode(GlobalParams.IP, 18);
			this.dismiss();
			break;
		case R.id.layout_signal_source4:
			ServerData.sendKeyCode(GlobalParams.IP, 15);
			this.dismiss();
			break;
		case R.id.layout_signal_source8:
			ServerData.sendKeyCode(GlobalParams.IP, 16);
			this.dismiss();
			break;

		// Any other view id still closes the dialog without sending a code.
		default:
			this.dismiss();
			break;
		}
	}
}
