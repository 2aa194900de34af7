/*
 * Drives a mixer control screen. Six image buttons send fixed key codes to the device at
 * GlobalParams.IP, three check boxes pick one of three modes, and three seek bars set levels for
 * the active mode, shown in dB. The mode choice and the bar positions live in CacheUtil under the
 * keys "mode1" to "mode3" and "mdN_sb_rateM", so they survive the view being rebuilt. onCreateView
 * binds the views, restores the active mode's positions and only then attaches listeners. Mode
 * clicks reload the bars from the cache, dragging updates a bar's dB label live, and releasing a
 * bar writes its position under the active mode's key.
 */
package com.evdavan.Fragment;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdavan.Activity.R;
import com.evdavan.bean.GlobalParams;
import com.evdavan.utils.CacheUtil;
import com.evdavan.utils.ServerData;
import com.evdavan.utils.ToastShow;
import com.evdavan.utils.Tools;

/**
 * The fragment is itself the click listener for the six adjustment buttons, while the mode boxes
 * and seek bars get inner listener classes, so each group is dispatched by view id in its own
 * handler.
 */
public class ConsoleFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout_controller; init() looks up every child widget through it, so it
     * must be assigned before init() runs.
     */
    private View view;

    private ImageView VOLadd, VOLde, MICadd, MICde, MIXadd, MIXde;//音量加、减、话筒加、减、混响视频加、减

    /**
     * Mode selectors. After any click, CheckBoxListeners leaves exactly one of them checked,
     * matching the mode flags it has just written to the cache.
     */
    private CheckBox btMode1, btMode2, btMode3;

    /**
     * Level bars for the active mode. A progress p is labelled p / 4 - 5 dB using integer
     * division, so p = 0 reads -5db, p = 7 reads -4db (7 / 4 = 1) and p = 20 reads 0db.
     */
    private SeekBar seekbarRate1, seekbarRate2, seekbarRate3;
    /**
     * Labels beside the bars, written on restore, on mode change and while dragging, as a number
     * followed by db.
     */
    private TextView textviewRate1, textviewRate2, textviewRate3;
    private LinearLayout radioMode, radioMode1;

    /**
     * Inflates the layout without attaching it to the container, then runs init, seekbarInit and
     * setListener in that order. seekbarInit needs the fields that init assigns. Listeners are
     * attached last so that restoring progress fires no SeekBarListeners callback and no mode
     * handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.layout_controller, container, false);
        init();
        seekbarInit();
        setListener();
        return view;
    }

    /**
     * Binds each widget field from view and restores the three check states from the cache. A
     * missing mode flag reads as false here, so with nothing stored no mode box is checked.
     */
    private void init() {
        btMode1 = (CheckBox) view.findViewById(R.id.bt_mode1);
        btMode1.setChecked(CacheUtil.getBoolean(getContext(), "mode1", false));
        btMode2 = (CheckBox) view.findViewById(R.id.bt_mode2);
        btMode2.setChecked(CacheUtil.getBoolean(getContext(), "mode2", false));
        btMode3 = (CheckBox) view.findViewById(R.id.bt_mode3);
        btMode3.setChecked(CacheUtil.getBoolean(getContext(), "mode3", false));

        seekbarRate1 = (SeekBar) view.findViewById(R.id.sb_rate1);
        textviewRate1 = (TextView) view.findViewById(R.id.tv_rate1);
        seekbarRate2 = (SeekBar) view.findViewById(R.id.sb_rate2);
        textviewRate2 = (TextView) view.findViewById(R.id.tv_rate2);
        seekbarRate3 = (SeekBar) view.findViewById(R.id.sb_rate3);
        textviewRate3 = (TextView) view.findViewById(R.id.tv_rate3);
        VOLadd = (ImageView) view.findViewById(R.id.volume_add1);
        VOLde = (ImageView) view.findViewById(R.id.volume_decrease1);
        MICadd = (ImageView) view.findViewById(R.id.mic_up);
        MICde = (ImageView) view.findViewById(R.id.mic_reduce);
        MIXadd = (ImageView) view.findViewById(R.id.mix_up);
        MIXde = (ImageView) view.findViewById(R.id.mix_reduce);
    }

    /**
     * Restores bar positions and labels for the first mode whose flag is set, testing mode1 to
     * mode6 in order. Every lookup here defaults to true, so with nothing stored the mode1 branch
     * runs and each bar shows its md1 value: 0 if never saved, labelled -5db. Each saved level is
     * read from the cache twice, once for the bar and once for its label.
     */
    private void seekbarInit() {
//不同模式下，选择的滑动进度
        if (CacheUtil.getBoolean(getContext(), "mode1", true)) {
            seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate1", 0));
            seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate2", 0));
            seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate3", 0));
            textviewRate1.setText(CacheUtil.getInt(getContext(), "md1_sb_rate1", 0) / 4 - 5 + "db");
            textviewRate2.setText(CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4 - 5 + "db");
            textviewRate3.setText(CacheUtil.getInt(getContext(), "md1_sb_rate3", 0) / 4 - 5 + "db");
        } else if (CacheUtil.getBoolean(getContext(), "mode2", true)) {
            seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate1", 0));
            seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate2", 0));
            seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate3", 0));
            textviewRate1.setText(CacheUtil.getInt(getContext(), "md2_sb_rate1", 0) / 4 - 5 + "db");
            textviewRate2.setText(CacheUtil.getInt(getContext(), "md2_sb_rate2", 0) / 4 - 5 + "db");
            textviewRate3.setText(CacheUtil.getInt(getContext(), "md2_sb_rate3", 0) / 4 - 5 + "db");

        } else if (CacheUtil.getBoolean(getContext(), "mode3", true)) {
            seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate1", 0));
            seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0));
            seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0));
            textviewRate1.setText(CacheUtil.getInt(getContext(), "md3_sb_rate1", 0) / 4 - 5 + "db");
            textviewRate2.setText(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0) / 4 - 5 + "db");
            textviewRate3.setText(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0) / 4 - 5 + "db");

            Tools.Log(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0) + "");
            Tools.Log(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0) + "");
        } else if (CacheUtil.getBoolean(getContext(), "mode4", true)) {
            seekbarRate1.setProgress(8);
            seekbarRate2.setProgress(6);
            seekbarRate3.setProgress(4);
            textviewRate1.setText("-1db");
            textviewRate2.setText("-2db");
            textviewRate3.setText("-3db");
        } else if (CacheUtil.getBoolean(getContext(), "mode5", true)) {
            seekbarRate1.setProgress(8);
            seekbarRate2.setProgress(6);
            seekbarRate3.setProgress(4);

            textviewRate1.setText("-1db");
            textviewRate2.setText("-2db");
            textviewRate3.setText("-3db");
        } else if (CacheUtil.getBoolean(getContext(), "mode6", true)) {
            seekbarRate1.setProgress(8);
            seekbarRate2.setProgress(6);
            seekbarRate3.setProgress(4);
            textviewRate1.setText("-1db");
            textviewRate2.setText("-2db");
            textviewRate3.setText("-3db");

        } else {
            seekbarRate1.setProgress(8);
            seekbarRate2.setProgress(6);
            seekbarRate3.setProgress(4);

            textviewRate1.setText("-1db");
            textviewRate2.setText("-2db");
            textviewRate3.setText("-3db");
        }
    }


    /**
     * The six image buttons share this fragment's onClick. Each check box and seek bar gets its
     * own listener instance, but the instances hold no state and also dispatch by view id.
     */
    private void setListener() {
        VOLadd.setOnClickListener(this);
        VOLde.setOnClickListener(this);
        MICadd.setOnClickListener(this);
        MICde.setOnClickListener(this);
        MIXadd.setOnClickListener(this);
        MIXde.setOnClickListener(this);

        btMode1.setOnClickListener(new CheckBoxListeners());
        btMode2.setOnClickListener(new CheckBoxListeners());
        btMode3.setOnClickListener(new CheckBoxListeners());

        seekbarRate1.setOnSeekBarChangeListener(new SeekBarListeners());
        seekbarRate2.setOnSeekBarChangeListener(new SeekBarListeners());
        seekbarRate3.setOnSeekBarChangeListener(new SeekBarListeners());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends a fixed key code to GlobalParams.IP for each button: 21 and 22 for the volume pair, 42
     * and 43 for the mix pair, and 44 and 45 for the mic pair. After sending, it shows a 1000 ms
     * toast when GlobalParams.ifConnected is true. An id that matches no case sends nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.volume_add1:
                // The key code is sent before the connection flag is read, so a send is attempted
                // whatever that flag holds.
                ServerData.sendKeyCode(GlobalParams.IP, 21);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
            case R.id.volume_decrease1:
                ServerData.sendKeyCode(GlobalParams.IP, 22);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
            case R.id.mix_up:

                ServerData.sendKeyCode(GlobalParams.IP, 42);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
            case R.id.mix_reduce:

                ServerData.sendKeyCode(GlobalParams.IP, 43);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
            case R.id.mic_up:

                ServerData.sendKeyCode(GlobalParams.IP, 44);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
            case R.id.mic_reduce:

                ServerData.sendKeyCode(GlobalParams.IP, 45);
                if (GlobalParams.ifConnected) {
                    ToastShow.showToast(getContext(), "设备未连接", 1000);
                }
                break;
        }
        // Vibrates for 100 ms after every click, including ids the switch does not match.
        // getActivity() must be non-null here, so the fragment has to be attached, and
        // Vibrator.vibrate requires the VIBRATE permission.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        vibrator.vibrate(100);

    }

    /**
     * Switches the active mode. It writes the three mode flags so that exactly one is true, loads
     * that mode's saved positions into the bars and labels, then forces the check states. A
     * CheckBox toggles itself before onClick runs, so without setChecked(true) a click on the
     * already-checked box would leave it unchecked while its flag stays true.
     */
    final class CheckBoxListeners implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_mode1: {
                    // These flags decide which mdN keys seekbarInit and onStopTrackingTouch use
                    // later, so all three are rewritten on every mode change.
                    CacheUtil.putBoolean(getContext(), "mode1", true);
                    CacheUtil.putBoolean(getContext(), "mode2", false);
                    CacheUtil.putBoolean(getContext(), "mode3", false);
                    // Because listeners are attached by now, setProgress fires onProgressChanged,
                    // which already sets each label. The explicit setText calls below still matter
                    // when the cached value equals the current progress, since SeekBar does not
                    // notify on an unchanged value.
                    seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate1", 0));
                    seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate2", 0));
                    seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md1_sb_rate3", 0));

                    textviewRate1.setText(CacheUtil.getInt(getContext(), "md1_sb_rate1", 0) / 4 - 5 + "db");
                    textviewRate2.setText(CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4 - 5 + "db");
                    textviewRate3.setText(CacheUtil.getInt(getContext(), "md1_sb_rate3", 0) / 4 - 5 + "db");
                    int mude1 = (CacheUtil.getInt(getContext(), "md1_sb_rate1", 0) / 4) * 10000 +
                            (CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4) * 100 +
                            CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4;

                    String str = mude1 + "";

                    Tools.Log(CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) + "");
                    Tools.Log(CacheUtil.getInt(getContext(), "md1_sb_rate3", 0) + "");
                    // Forces the single-selection state on screen to match the flags written
                    // above.
                    btMode1.setChecked(true);
                    btMode2.setChecked(false);
                    btMode3.setChecked(false);
                    // ifnoConnected and ifConnected are tested independently, so one click can
                    // queue both toasts, either one, or none.
                    if (GlobalParams.ifnoConnected) {
                        ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                    }
                    if (GlobalParams.ifConnected) {
                        ToastShow.showToast(getContext(), "设备未连接", 1000);

                    }
                    break;
                }
                // Same steps as mode1, but mode2 is the flag set to true and the bars and labels
                // are loaded from the md2 keys.
                case R.id.bt_mode2: {
                    CacheUtil.putBoolean(getContext(), "mode2", true);
                    CacheUtil.putBoolean(getContext(), "mode1", false);
                    CacheUtil.putBoolean(getContext(), "mode3", false);
                    seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate1", 0));
                    seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate2", 0));
                    seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md2_sb_rate3", 0));

                    textviewRate1.setText(CacheUtil.getInt(getContext(), "md2_sb_rate1", 0) / 4 - 5 + "db");
                    textviewRate2.setText(CacheUtil.getInt(getContext(), "md2_sb_rate2", 0) / 4 - 5 + "db");
                    textviewRate3.setText(CacheUtil.getInt(getContext(), "md2_sb_rate3", 0) / 4 - 5 + "db");


                    int mude2 = (CacheUtil.getInt(getContext(), "md1_sb_rate1", 0) / 4) * 10000 +
                            (CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4) * 100 +
                            CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4;

                    String str = mude2 + "";

                    Tools.Log(CacheUtil.getInt(getContext(), "md2_sb_rate2", 0) + "");
                    Tools.Log(CacheUtil.getInt(getContext(), "md2_sb_rate3", 0) + "");
                    btMode1.setChecked(false);
                    btMode2.setChecked(true);
                    btMode3.setChecked(false);


                    if (GlobalParams.ifnoConnected) {
                        ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                    }
                    if (GlobalParams.ifConnected) {
                        ToastShow.showToast(getContext(), "设备未连接", 1000);

                    }

                    break;
                }
                // Same steps again, with mode3 as the flag set to true and the bars and labels
                // loaded from the md3 keys.
                case R.id.bt_mode3: {
                    CacheUtil.putBoolean(getContext(), "mode3", true);
                    CacheUtil.putBoolean(getContext(), "mode2", false);
                    CacheUtil.putBoolean(getContext(), "mode1", false);
                    seekbarRate1.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate1", 0));
                    seekbarRate2.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0));
                    seekbarRate3.setProgress(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0));

                    textviewRate1.setText(CacheUtil.getInt(getContext(), "md3_sb_rate1", 0) / 4 - 5 + "db");
                    textviewRate2.setText(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0) / 4 - 5 + "db");
                    textviewRate3.setText(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0) / 4 - 5 + "db");

                    int mude3 = (CacheUtil.getInt(getContext(), "md1_sb_rate1", 0) / 4) * 10000 +
                            (CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4) * 100 +
                            CacheUtil.getInt(getContext(), "md1_sb_rate2", 0) / 4;

                    String str = mude3 + "";

                    Tools.Log(CacheUtil.getInt(getContext(), "md3_sb_rate2", 0) + "");
                    Tools.Log(CacheUtil.getInt(getContext(), "md3_sb_rate3", 0) + "");
                    btMode2.setChecked(false);
                    btMode1.setChecked(false);
                    btMode3.setChecked(true);


                    if (GlobalParams.ifnoConnected) {
                        ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                    }
                    if (GlobalParams.ifConnected) {
                        ToastShow.showToast(getContext(), "设备未连接", 1000);

                    }
                    break;
                }

            }
        }
    }

    /**
     * Keeps each bar's label in step with its position and stores the position only when the user
     * lets go, so the cache is written once per drag rather than on every step.
     */
    final class SeekBarListeners implements SeekBar.OnSeekBarChangeListener {

        /**
         * Runs for user drags and for programmatic setProgress alike, since fromUser is not
         * checked. It recomputes the label with the same p / 4 - 5 rule; for example, p = 13 gives
         * 13 / 4 = 3 and the label -2db.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_rate1:
                    String str = "27" + String.valueOf((seekBar.getProgress() / 4));
                    textviewRate1.setText(seekBar.getProgress() / 4 - 5 + "db");
                    break;
                case R.id.sb_rate2:
                    String str1 = "28" + String.valueOf((seekBar.getProgress() / 4));
                    textviewRate2.setText(seekBar.getProgress() / 4 - 5 + "db");
                    break;
                case R.id.sb_rate3:
                    String str2 = "29" + String.valueOf((seekBar.getProgress() / 4));
                    textviewRate3.setText(seekBar.getProgress() / 4 - 5 + "db");

                    break;
            }

        }

        /**
         * Nothing is needed when a drag begins; the label is handled in onProgressChanged and
         * storage in onStopTrackingTouch.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        /**
         * Saves the released bar's position under the active mode's key. The mode is found by
         * testing mode1 with default true, then mode2 with default false, and otherwise falling
         * back to mode3. With no stored flags the value therefore goes to the md1 keys, the same
         * ones seekbarInit reads in that case.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.sb_rate1:
                    // mode1 wins whenever its flag is true, whatever mode2 and mode3 hold.
                    if (CacheUtil.getBoolean(getContext(), "mode1", true)) {

                        CacheUtil.putInt(getContext(), "md1_sb_rate1", seekbarRate1.getProgress());
                        Tools.Log("按钮1，拖动1" + CacheUtil.getBoolean(getContext(), "mode1", true) + seekbarRate1.getProgress());
                        String str = "27" + String.valueOf((seekbarRate1.getProgress() / 4));
                        // Both connection flags are tested on each release, so one drag can show
                        // either toast, both, or none.
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }

                    } else if (CacheUtil.getBoolean(getContext(), "mode2", false)) {
                        CacheUtil.putInt(getContext(), "md2_sb_rate1", seekbarRate1.getProgress());
                        Tools.Log("按钮2，拖动1" + CacheUtil.getBoolean(getContext(), "mode2", true) + seekbarRate1.getProgress());
                        String str = "27" + String.valueOf((seekbarRate1.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }

                    } else {
                        // The md3 slot takes the value whenever mode1 and mode2 are both stored
                        // false, because the mode3 flag itself is never read here.
                        CacheUtil.putInt(getContext(), "md3_sb_rate1", seekbarRate1.getProgress());
                        String str = "27" + String.valueOf((seekbarRate1.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }

                    }
                    break;
                // Second bar: the same mode test and toasts, storing under the mdN_sb_rate2 keys.
                case R.id.sb_rate2:

                    if (CacheUtil.getBoolean(getContext(), "mode1", true)) {
                        CacheUtil.putInt(getContext(), "md1_sb_rate2", seekbarRate2.getProgress());
                        String str1 = "28" + String.valueOf((seekbarRate2.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }
                    } else if (CacheUtil.getBoolean(getContext(), "mode2", false)) {
                        CacheUtil.putInt(getContext(), "md2_sb_rate2", seekbarRate2.getProgress());

                        String str1 = "28" + String.valueOf((seekbarRate2.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }

                    } else {
                        CacheUtil.putInt(getContext(), "md3_sb_rate2", seekbarRate2.getProgress());

                        String str1 = "28" + String.valueOf((seekbarRate2.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }

                    }
                    break;
                // Third bar: the same mode test and toasts, storing under the mdN_sb_rate3 keys.
                case R.id.sb_rate3:
                    if (CacheUtil.getBoolean(getContext(), "mode1", true)) {
                        CacheUtil.putInt(getContext(), "md1_sb_rate3", seekbarRate3.getProgress());

                        String str2 = "29" + String.valueOf((seekbarRate3.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }
                    } else if (CacheUtil.getBoolean(getContext(), "mode2", false)) {
                        CacheUtil.putInt(getContext(), "md2_sb_rate3", seekbarRate3.getProgress());

                        String str2 = "29" + String.valueOf((seekbarRate3.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }
                    } else {
                        CacheUtil.putInt(getContext(), "md3_sb_rate3", seekbarRate3.getProgress());
                        String str2 = "29" + String.valueOf((seekbarRate3.getProgress() / 4));
                        if (GlobalParams.ifnoConnected) {
                            ToastShow.showToast(getContext(), "该功能正在努力的增加中...", 1000);

                        }
                        if (GlobalParams.ifConnected) {
                            ToastShow.showToast(getContext(), "设备未连接", 1000);

                        }
                    }

                    break;
            }
        }
    }

}
