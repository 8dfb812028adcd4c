/*
 * Declares a callback that is told how much data has been downloaded.
 */
package com.lorlaro.health.common.service.downloader;

public interface DownloadProgressListener {
	/**
	 * 已经下载完成的数据大小
	 */
	public void onDownloadSize(int size);
}
