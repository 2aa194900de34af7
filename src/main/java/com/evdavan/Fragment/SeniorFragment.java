/*
 * Drives a settings screen with four mutually exclusive check boxes tied to
 * GlobalParams.CloseTime, an HDMI toggle and a reset button. On view creation it sends key code 51
 * to GlobalParams.IP and starts a worker thread that waits on UDP port 8078 for a reply. The
 * thread stores byte 2 of the reply in GlobalParams.CloseTime and posts a what code to mHander,
 * which updates the widgets on the handler's thread. Taps go to onClick, which sends one key code
 * per choice and vibrates briefly. The reset button first asks for confirmation through
 * ResetDialog.
 */
package com.evdavan.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavan.Activity.R;
import com.evdavan.bean.GlobalParams;
import com.evdavan.utils.ServerData;
import com.evdavan.utils.ToastShow;
import com.evdavan.utils.Tools;
import com.evdavan.widget.ResetDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class SeniorFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Written by getMessage on the worker thread and read by that thread right after; a null value
     * means no reply was received.
     */
    private byte[] Recv = null;
    private static Toast mToast;
    private Context mContext;
    /**
     * Case 2 of mHander shows index 1 of this array and of version12 in version1 and version2;
     * those texts are fixed here and not taken from the reply.
     */
    private String[] version11 = { "暂时无法获取设备状态", "VER :6" };
    private String[] version12 = { "暂时无法获取设备状态", "S-90" };
    private Button btReset;
    private TextView version1;
    private TextView version2;
    private CheckBox CheckBoxOff1, CheckBoxOff2, CheckBoxOff3, CheckBoxOff4,
            CheckBoxHdmi;
    private Boolean[] hdmiNow = { true, false };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.layout_senior, container, false);
        mContext = view.getContext();
        init();
        setclickListener();

        // Key code 51 goes out first, and the thread below then listens for the device's answer on
        // port 8078.
        ServerData.sendKeyCode(GlobalParams.IP, 51);

        // Listening runs off the main thread because getMessage can block for up to the 2 s socket
        // timeout; the widgets are only touched later, in mHander.
        new Thread(new Runnable() {

            // A single Message is obtained when the Runnable is built and is sent exactly once at
            // the end of run.
            Message msg = Message.obtain();

            @Override
            public void run() {
                getMessage();
                // Recv is still null when the socket could not be opened or no reply came.
                if (Recv == null) {
                    msg.what = 1;
                } else {
                    // A reply resets three GlobalParams values to 0 and keeps only byte 2 as
                    // CloseTime. Because Recv is the whole zero-filled 64-byte buffer, a reply
                    // shorter than 3 bytes leaves Recv[2] at 0, so CloseTime becomes 0.
                    GlobalParams.evdavanVersion = 0;
                    GlobalParams.Yobbomsystem = 0;
                    GlobalParams.hdmiisOpen = 0;
                    GlobalParams.CloseTime = Recv[2];
                    Tools.Log(Recv[0] + "**" + Recv[2] + "**"
                            + Recv[3] + "**" + Recv[4]);
                    msg.what = 2;
                }
                mHander.sendMessage(msg);
            }
        }).start();
        return view;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on the worker; what 1 means no reply, what 2 means a reply
     * arrived.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // No reply: only the fourth box ends up checked, and a toast reports that the
                // device status is unavailable.
                case 1:
                    CheckBoxOff1.setChecked(false);
                    CheckBoxOff2.setChecked(false);
                    CheckBoxOff3.setChecked(false);
                    CheckBoxOff4.setChecked(true);
                    ToastShow.showToast(getContext(), "暂时无法获取设备状态", 1000);
                    break;
                case 2:
                    version1.setText(version11[1]);
                    version2.setText(version12[1]);
                    // CloseTime 1, 2 and 3 check boxes one to three and 0 checks box four, each
                    // time clearing the other three. Any other value, such as a byte of 5 or a
                    // negative byte like -1, only checks box four and leaves the others as they
                    // were.
                    if (GlobalParams.CloseTime == 1) {
                        CheckBoxOff1.setChecked(true);
                        CheckBoxOff2.setChecked(false);
                        CheckBoxOff3.setChecked(false);
                        CheckBoxOff4.setChecked(false);
                    } else if (GlobalParams.CloseTime == 2) {
                        CheckBoxOff1.setChecked(false);
                        CheckBoxOff3.setChecked(false);
                        CheckBoxOff4.setChecked(false);
                        CheckBoxOff2.setChecked(true);
                    } else if (GlobalParams.CloseTime == 3) {
                        CheckBoxOff1.setChecked(false);
                        CheckBoxOff2.setChecked(false);
                        CheckBoxOff4.setChecked(false);
                        CheckBoxOff3.setChecked(true);
                    } else if (GlobalParams.CloseTime == 0) {
                        CheckBoxOff1.setChecked(false);
                        CheckBoxOff2.setChecked(false);
                        CheckBoxOff3.setChecked(false);
                        CheckBoxOff4.setChecked(true);
                    } else {
                        CheckBoxOff4.setChecked(true);
                    }
                    break;

                // The worker only posts 1 or 2, so this branch is reached only if some other code
                // sends this handler a message.
                default:
                    CheckBoxOff4.setChecked(true);
                    break;
            }
        }
    };

    private void setclickListener() {
        // These are click listeners, not change listeners, so the setChecked calls in mHander and
        // onClick never re-enter onClick.
        btReset.setOnClickListener(this);
        CheckBoxOff1.setOnClickListener(this);
        CheckBoxOff2.setOnClickListener(this);
        CheckBoxOff3.setOnClickListener(this);
        CheckBoxOff4.setOnClickListener(this);
        CheckBoxHdmi.setOnClickListener(this);
    }

    private void init() {
        btReset = (Button) view.findViewById(R.id.bt_reset);
        CheckBoxOff1 = (CheckBox) view.findViewById(R.id.check_off1);
        CheckBoxOff2 = (CheckBox) view.findViewById(R.id.check_off2);
        CheckBoxOff3 = (CheckBox) view.findViewById(R.id.check_off3);
        CheckBoxOff4 = (CheckBox) view.findViewById(R.id.check_off4);
        version1 = (TextView) view.findViewById(R.id.tv_device_id);
        version2 = (TextView) view.findViewById(R.id.tv_edition_id);
        CheckBoxHdmi = (CheckBox) view.findViewById(R.id.toggle_button);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the positive button sends key code 46 to GlobalParams.IP before dismissing; the
     * negative one only dismisses. The builder uses mContext, so onCreateView must have run first.
     */
    public void showAlertDialog() {

        // 创建对话框构建器
        ResetDialog.Builder builder = new ResetDialog.Builder(mContext);

        // 设置参数
        builder.setMessage("  您真的要恢复出厂设置吗？请谨慎操作！")
                .setTitle("警告！")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                ServerData.sendKeyCode(GlobalParams.IP, 46);
                                if (GlobalParams.ifConnected) {
                                    if (mToast == null) {
                                        mToast = new Toast(getContext());
                                        ToastShow.showToast(getContext(),
                                                "设备未连接", 1000);
                                        mToast = null;
                                    }
                                }
                                dialog.dismiss();
                                if (GlobalParams.ifConnected) {
                                    ToastShow.showToast(getContext(), "设备未连接",
                                            1000);
                                }
                            }
                        }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        ResetDialog create = builder.create();
        create.show();

    }

    /**
     * Waits up to 2 s for a single datagram on port 8078 and keeps at most 64 bytes of it. If none
     * comes, the port is already bound or any other exception occurs, Recv stays null.
     */
    private void getMessage() {
        byte[] buf = new byte[64];
        DatagramPacket getPacket;
        DatagramSocket getSocket;
        try {
            getSocket = new DatagramSocket(8078);
            // Without it a device that never answers would leave the page waiting for good.
            getSocket.setSoTimeout(2000);
            getPacket = new DatagramPacket(buf, buf.length);
            try {
                getSocket.receive(getPacket);
            } finally {
                // Closing in finally frees port 8078 even when receive times out or throws, so a
                // later view can bind the port again.
                getSocket.close();
            }
            // getData returns buf itself, so Recv holds all 64 bytes, including zero bytes past
            // the received packet's length.
            Recv = getPacket.getData();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_button:
                // A CheckBox toggles before its click listener runs, so isChecked already shows
                // the new state: checked sends 50, unchecked sends 49.
                if (CheckBoxHdmi.isChecked()) {
                    ServerData.sendKeyCode(GlobalParams.IP, 50);
                    if (GlobalParams.ifConnected) {
                        if (mToast == null) {
                            mToast = new Toast(getContext());
                            ToastShow.showToast(getContext(), "设备未连接", 1000);
                            mToast = null;
                        }
                    }
                } else {
                    ServerData.sendKeyCode(GlobalParams.IP, 49);
                    if (GlobalParams.ifConnected) {
                        if (mToast == null) {
                            mToast = new Toast(getContext());
                            ToastShow.showToast(getContext(), "设备未连接", 1000);
                            mToast = null;
                        }
                    }
                }
                break;
            case R.id.check_off1:
                // The four off boxes act as one group: each branch checks only its own box and
                // clears the other three. Boxes one to three send 53, 54 and 55, and box four
                // sends 52.
                CheckBoxOff1.setChecked(true);
                CheckBoxOff2.setChecked(false);
                CheckBoxOff3.setChecked(false);
                CheckBoxOff4.setChecked(false);
                ServerData.sendKeyCode(GlobalParams.IP, 53);
                if (GlobalParams.ifConnected) {
                    if (mToast == null) {
                        mToast = new Toast(getContext());
                        ToastShow.showToast(getContext(), "设备未连接", 1000);
                        mToast = null;
                    }
                }
                break;
            case R.id.check_off2:
                CheckBoxOff1.setChecked(false);
                CheckBoxOff2.setChecked(true);
                CheckBoxOff3.setChecked(false);
                CheckBoxOff4.setChecked(false);
                ServerData.sendKeyCode(GlobalParams.IP, 54);
                if (GlobalParams.ifConnected) {
                    if (mToast == null) {
                        mToast = new Toast(getContext());
                        ToastShow.showToast(getContext(), "设备未连接", 1000);
                        mToast = null;
                    }
                }
                break;
            case R.id.check_off3:
                CheckBoxOff1.setChecked(false);
                CheckBoxOff2.setChecked(false);
                CheckBoxOff3.setChecked(true);
                CheckBoxOff4.setChecked(false);
                ServerData.sendKeyCode(GlobalParams.IP, 55);
                if (GlobalParams.ifConnected) {
                    if (mToast == null) {
                        mToast = new Toast(getContext());
                        ToastShow.showToast(getContext(), "设备未连接", 1000);
                        mToast = null;
                    }
                }
                break;
            case R.id.check_off4:
                CheckBoxOff1.setChecked(false);
                CheckBoxOff2.setChecked(false);
                CheckBoxOff3.setChecked(false);
                CheckBoxOff4.setChecked(true);
                ServerData.sendKeyCode(GlobalParams.IP, 52);
                if (GlobalParams.ifConnected) {
                    if (mToast == null) {
                        mToast = new Toast(getContext());
                        ToastShow.showToast(getContext(), "设备未连接", 1000);
                        mToast = null;
                    }
                }
                break;
            case R.id.bt_reset: // 恢复出厂设置键
                // Reset only opens the confirmation here, so the vibration below fires on this tap
                // and not on confirming.
                showAlertDialog();
                break;
            default:
                // Ids not listed return early and skip the vibration.
                return;
        }
        Vibrator mVibrator;
        mVibrator = (Vibrator) getActivity().getSystemService(
                Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(100); // 震动 多久 100=0.1s
    }
}
