/*
 * Callback given the log file and throwable for a crash to save.
 */
package com.lorlaro.health.common.crash;

import java.io.File;

/**
 * 保存Crash信息
 *
 */
public interface CrashListener {
	void saveCrash(File logFile , Throwable ex);
}
