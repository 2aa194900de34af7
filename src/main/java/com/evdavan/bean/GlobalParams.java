/*
 * Holds app-wide state as public static mutable fields with no methods, so any class reads or
 * overwrites them directly and values last for the process lifetime.
 */
package com.evdavan.bean;

import android.widget.RadioGroup;
import android.widget.TextView;

public class GlobalParams {
	/**
	 * Holds view references statically; TH starts null and tv_device is unset, so readers must
	 * check for null before use.
	 */
	public static RadioGroup TH = null;
	public static String Connect = null;
	/**
	 * DEVICEID and IP have no initializer, so they start null.
	 */
	public static String DEVICEID;
	public static String DEVICENAME = "设备";
	public static String getIP = "未连接";
	public static String IP;
	public static TextView tv_device;
	public static String yphoneurl = "https://shop.example/v2/showcase/homepage";
	public static String userid = "";
	public static String username = "";
	public static String userpwd = "";
	public static boolean isLogin = false;
	public static boolean isrec = true;
	public static boolean isget = true;
	// if在线
	public static boolean ifConnected = true;
	// socket是否是第一连接判断
	public static boolean ifFristConnected = true;
	public static boolean ifnoConnected = false;
	//记录是什么命令
	public static int keyCommand = 29;
	// 设备类型
	public static int evdavanVersion = 0;
	//设备系统
	public static int Yobbomsystem = 0;
	//设备hdmi
	public static int hdmiisOpen = 0;
	//设备自动关机时间
	public static int CloseTime = 5;
}
