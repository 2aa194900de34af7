/*
 * Turns taps on image buttons into key codes sent through ServerData to the device address in
 * GlobalParams.IP. onCreateView inflates the layout and creates a GetDeviceList bound to the
 * device-name label. It shows the current name and address, then init finds the buttons and
 * setListener routes each of them to this fragment's onClick. onClick picks a fixed key code from
 * the view id, opens a dialog for the signal, hifi and search buttons, and ends with a short
 * vibration. Destroying the fragment clears GlobalParams.isget and terminates the process.
 */
package com.evdavan.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavan.Activity.R;
import com.evdavan.bean.GlobalParams;
import com.evdavan.data.GetDeviceList;
import com.evdavan.utils.ServerData;
import com.evdavan.utils.ToastShow;
import com.evdavan.utils.Tools;
import com.evdavan.widget.SignalSourceDialog;
import com.evdavan.widget.SoundDialog;

public class RemoteFragment extends Fragment implements View.OnClickListener {

	private View view;
	private static Toast mToast;
	private Context context;
	/**
	 * One GetDeviceList per created view; every tap on the search button calls show on this same
	 * instance.
	 */
	private GetDeviceList device;
	private String ip = "255.255.255.255";
	private TextView devicename;

	private ImageView // 控制端 key
			btnPower, btnMute, btnVolumeDecrease, btnVolumeAdd, btSignal, btnHifi, keyRight, keyLeft, keyUp, keyDown,
			keyOk, controll_search, btnBack, theHeart;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.layout_remote, container, false);

		devicename = (TextView) view.findViewById(R.id.device_name); // 找到当前连接的ip和设备名控件
		// The label reads GlobalParams.getIP in the form name(address), while every key code in
		// onClick is sent to GlobalParams.IP, a different field.
		device = new GetDeviceList(getActivity(), devicename); // 实例化一个设备查找类，并传入两个参数（当前的Activity
																// 和 控件devicename）
		devicename.setText(GlobalParams.DEVICENAME + "(" + GlobalParams.getIP + ")"); // 实例化后执行
																						// 一次显示
																						// 设备名和ip

		init(); 
		// Must follow init: setListener dereferences every button field that init fills, so
		// swapping the two calls throws a NullPointerException.
		setListener();
		return view;
	}

	/* 初始化控件 */
	private void init() {
		btSignal = (ImageView) view.findViewById(R.id.signal);
		controll_search = (ImageView) view.findViewById(R.id.controll_search);
		btnPower = (ImageView) view.findViewById(R.id.power);
		btnMute = (ImageView) view.findViewById(R.id.mute);
		btnBack = (ImageView) view.findViewById(R.id.back);
		btnHifi = (ImageView) view.findViewById(R.id.hifi);
		keyRight = (ImageView) view.findViewById(R.id.key_right);
		keyLeft = (ImageView) view.findViewById(R.id.key_left);
		keyUp = (ImageView) view.findViewById(R.id.key_up);
		keyDown = (ImageView) view.findViewById(R.id.key_down);
		keyOk = (ImageView) view.findViewById(R.id.key_ok);
		btnVolumeAdd = (ImageView) view.findViewById(R.id.volume_add);
		btnVolumeDecrease = (ImageView) view.findViewById(R.id.volume_decrease);

		theHeart = (ImageView) view.findViewById(R.id.heart);
		// This context is the one later used for the toasts and for the signal and sound dialogs
		// built in onClick.
		context = view.getContext();
	}

	/**
	 * All fourteen image buttons found in init are registered here, so each of them reaches
	 * onClick.
	 */
	private void setListener() { // 设置几个图标的监听器
		controll_search.setOnClickListener(this);
		btnPower.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btSignal.setOnClickListener(this);
		btnMute.setOnClickListener(this);
		btnHifi.setOnClickListener(this);
		btnVolumeAdd.setOnClickListener(this);
		btnVolumeDecrease.setOnClickListener(this);

		keyRight.setOnClickListener(this);
		keyLeft.setOnClickListener(this);
		keyUp.setOnClickListener(this);
		keyDown.setOnClickListener(this);
		keyOk.setOnClickListener(this);

		theHeart.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tools.Log("Control Fragment resume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Tools.Log("Control Fragment pause");
	}

	/* 设置按键事件 */
	@Override
	public void onClick(View v) {
		// Each key branch calls ServerData.sendKeyCode with its own fixed code before looking at
		// GlobalParams.ifConnected, so the send happens whatever that flag holds.
		switch (v.getId()) {
		case R.id.power: // 开关机
			ServerData.sendKeyCode(GlobalParams.IP, 10);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.mute: // 静音
			ServerData.sendKeyCode(GlobalParams.IP, 11);
			if (GlobalParams.ifConnected) {
				ToastShow.showToast(context, "设备未连接", 1000);
			}
			break;
		case R.id.signal: // 信号源
			// The signal button sends no key code itself; it only opens the signal-source dialog.
			SignalSourceDialog dialog = new SignalSourceDialog(context);
			dialog.show();
			break;
		case R.id.controll_search: // 点击搜索按钮
			device.show();// 弹出对话窗口 并刷新数据
			// Returns instead of breaking, so a search tap is the only handled click that skips
			// the vibration at the end.
			return;

		case R.id.key_up: // 上按键
			ServerData.sendKeyCode(GlobalParams.IP, 25);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.key_left: // 左按键
			Tools.Log("左边实体区域被点击");
			ServerData.sendKeyCode(GlobalParams.IP, 27);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.key_ok: // 确定
			ServerData.sendKeyCode(GlobalParams.IP, 24);
			Tools.Log("1111111111111111");
			if (GlobalParams.ifConnected) {
				ToastShow.showToast(context, "设备未连接", 1000);
			}
			break;
		case R.id.key_right: // 右按键
			ServerData.sendKeyCode(GlobalParams.IP, 28);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.key_down: // 下按键
			Tools.Log("下边实体区域被点击");
			ServerData.sendKeyCode(GlobalParams.IP, 26);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.volume_add: // 音量加 键
			ServerData.sendKeyCode(GlobalParams.IP, 21);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.volume_decrease: // 音量减 键
			ServerData.sendKeyCode(GlobalParams.IP, 22);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.heart:
			ServerData.sendKeyCode(GlobalParams.IP, 20);
			// Besides its key code this button also sends a separate command with a numeric id and
			// a package-name string through ServerData.sendCommand.
			ServerData.sendCommand(GlobalParams.IP, 10006004, "com.haishang.ximalaya");
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;
		case R.id.back: // 返回键
			ServerData.sendKeyCode(GlobalParams.IP, 23);
			if (GlobalParams.ifConnected) {
				if (mToast == null) {
					mToast = new Toast(context);
					ToastShow.showToast(context, "设备未连接", 1000);
					mToast = null;
				}
			}
			break;

		case R.id.hifi: // dts/hifi
			// The hifi code is not fixed here but read from GlobalParams.keyCommand at tap time,
			// and the sound dialog opens right after the send.
			ServerData.sendKeyCode(GlobalParams.IP, GlobalParams.keyCommand);
			SoundDialog sounddialog = new SoundDialog(context);
			sounddialog.show();
			break;
		}
		Vibrator mVibrator;
		// Reached by every click except search, including any id the switch does not list;
		// getActivity() must be non-null here, so the fragment has to be attached.
		mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		mVibrator.vibrate(100); // 震动 多久 100=0.1s
	}

	 
	@Override
	public void onDestroy() {
		super.onDestroy();
		GlobalParams.isget = false;
		// System.exit(0) stops the whole app process, so leaving this fragment closes the app
		// instead of returning to another screen.
		System.exit(0);
	}
}
