/*
 * Callbacks for reporting loading progress and closing that report.
 */
package com.main;

public interface MainScreen {
	public void setLoadingProgress(int progress);
	public void closeLoadingProgress();
}
