/*
 * Shared compile-time constants naming the preferences file and root directory.
 */
package com.evdavan.data;

public class AppData {
	/**
	 * SharedPreference保存
	 */
	public static final String config = "config";
	/**
	 * 根目录
	 */
	public static final String FILE_DIR = "EVDAVAN";
}
