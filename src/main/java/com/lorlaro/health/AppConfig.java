/*
 * Keeps app settings as a java.util.Properties file named config inside the app's private config
 * directory. Nothing is cached between calls. Each read loads the whole file again. Each write
 * first reads the file, then merges or removes keys, then rewrites the whole file. getAppConfig
 * hands out one shared instance, and that instance keeps the first Context it was given for all
 * file access.
 */
package com.lorlaro.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig
{
	private Context          mContext;
	public static final String APP_CONFIG = "config";
	public static final String AUTHORIZATION = "Authorization";
	public final static String APP_INITIAL_VERSION    = "1.0";
	private static volatile AppConfig appConfig = null;
	public AppConfig(){
	}

	public static AppConfig getAppConfig(Context context)
	{
		// Later calls return the first instance and ignore their context argument.
		if (appConfig == null)
		{
			appConfig = new AppConfig();
			appConfig.mContext = context;
		}
		return appConfig;
	}

	/**
	 * 获取 SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String get(String key)
	{
		Properties props = get();
		// Returns null when the key is not in the file.
		return (props != null) ? props.getProperty(key) : null;
	}

	public Properties get()
	{
		FileInputStream fis = null;
		Properties props = new Properties();
		try
		{
			// 读取app_config目录下的config
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			if(!dirConf.exists())
				dirConf.mkdirs();
			// Creating an empty file on first use lets the load below succeed instead of throwing
			// FileNotFoundException.
			File conf = new File(dirConf.getPath() + File.separator + APP_CONFIG);
			if(!conf.exists())
				conf.createNewFile();
			fis = new FileInputStream(conf);
			props.load(fis);
		} catch (Exception e)
		{
			// If any step fails, the method still returns a Properties holding whatever had
			// loaded, which may be nothing.
			e.printStackTrace();
		} finally
		{
			try
			{
				fis.close();
			} catch (Exception e)
			{
			}
		}
		return props;
	}

	private void setProps(Properties p)
	{
		FileOutputStream fos = null;
		try
		{
			// 把config建在(自定义)app_config的目录下
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			File conf = new File(dirConf, APP_CONFIG);
			// Opening the stream truncates the file, so p must already hold every key to keep. The
			// public set and remove methods make sure of this by starting from get().
			fos = new FileOutputStream(conf);

			p.store(fos, null);
			fos.flush();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				fos.close();
			} catch (Exception e)
			{
			}
		}
	}

	public void set(Properties ps)
	{
		Properties props = get();
		props.putAll(ps);
		setProps(props);
	}

	public void set(String key, String value)
	{
		Properties props = get();
		props.setProperty(key, value);
		setProps(props);
	}

	/**
	 * Keys that are not present are ignored, and the file is rewritten even when nothing changed.
	 */
	public void remove(String... key)
	{
		Properties props = get();
		for (String k : key)
			props.remove(k);
		setProps(props);
	}

}
