/*
 * Contract for a loading view that is told the pull distance, holds one of the refresh states and
 * reports its content size.
 */
package com.evdavan.widget.ViewRefresh;

public interface ILoadingLayout {

	enum State {
		/** 手指松开，检查是否满足刷新条件 */
		NONE,

		/** 初始状态 */
		RESET,

		/** 下拉刷新 */
		PULL_TO_REFRESH,

		/** 松开刷新 */
		RELEASE_TO_REFRESH,

		/** 正在刷新中... */
		REFRESHING,

		/** 从刷新返回 */
		@Deprecated
		LOADING,

		/** 没有更多数据 */
		NO_MORE_DATA;
	}

	void onPull(float pullDistance);

	void setState(State state);

	State getState();

	int getContentSize();
}
