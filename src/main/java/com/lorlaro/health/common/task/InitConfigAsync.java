/*
 * Reads an XML configuration file from the app's assets on a background thread and turns its
 * IndexPage, checkUpdata and ErrorNetPage elements into a Config. The caller builds the task with
 * a Context, sets an InitListen before execute, and passes the asset path as the first parameter.
 * doInBackground pull-parses the file and returns the filled Config, or null if opening or parsing
 * fails, after calling initFailed. onPostExecute passes a non-null result to initSuccess on the UI
 * thread.
 */
package com.lorlaro.health.common.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorlaro.health.common.Config;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.interfaces.InitListen;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 系统初始化配置文件解析
 */
public class InitConfigAsync extends AsyncTask<String, Integer, Config> {

    private InitListen callback = null;
    private Context context = null;

    public InitConfigAsync(Context c) {
        context = c;
    }

    /**
     * Set this before execute; with no listener, success and failure are not reported.
     */
    public void setInitListener(InitListen cb) {
        callback = cb;
    }

    @Override
    protected Config doInBackground(String... param) {
        Config config = null;

        // 1.获取输入流对象
        InputStream is = null; // 文件的输入流
        try {
            is = context.getResources().getAssets().open(param[0]);
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance(); // 创建工厂实例
                factory.setNamespaceAware(true);
                XmlPullParser xmlPullParser = factory.newPullParser(); // 创建解析器
                xmlPullParser.setInput(is, "UTF-8"); // 设置解析的输入资源和编码
                int eventType = xmlPullParser.getEventType(); // 获取当前的事件状态
                // 解析完成后才返回配置，解析失败时结果为 null
                Config parsed = new Config();
                String nodeName = "";
                while (eventType != XmlPullParser.END_DOCUMENT) { // 循环遍历事件
                    switch (eventType) {
                        case XmlPullParser.START_TAG: // 开始元素事件
                            nodeName = xmlPullParser.getName();
                            if ("IndexPage".equals(nodeName)) {
                                // nextText leaves the parser on the matching end tag, so the
                                // next() at the bottom of the loop moves past the whole element.
                                String indexPageURL = xmlPullParser.nextText(); // 读取下一个节点值即：标签之间的文本内容
                                Log.d("webkit", "IndexPageURL::" + indexPageURL);
                                parsed.IndexPageURL = indexPageURL;
                            } else if ("checkUpdata".equals(nodeName)) {
                                String str = xmlPullParser.nextText();
                                Log.d("webkit", "CheckUpdataURL::" + str);
                                parsed.CheckUpdataURL = URLs.CHECK_UPDATE;
                            } else if ("ErrorNetPage".equals(nodeName)) {
                                String netErrorPage = xmlPullParser.nextText();
                                Log.d("webkit", "NetErrorPage::" + netErrorPage);
                                parsed.NetErrorPage = netErrorPage;
                            }
                            break;
                        case XmlPullParser.END_TAG: // 结束元素事件
                            break;
                        case XmlPullParser.START_DOCUMENT:
                            break;
                    }
                    eventType = xmlPullParser.next(); // 完成当前事件处理后做移动到下一个事件
                }
                config = parsed;
            } catch (Exception e) {
                // This catches both XmlPullParserException and read errors, and config stays null.
                // initFailed is called here on the worker thread, not the UI thread.
                e.printStackTrace();
                if (callback != null)
                    callback.initFailed("配置文件解析错误");
            } finally {
                try {
                    // is cannot be null here, because open succeeded before this inner try began.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null)
                callback.initFailed("配置文件地址不存在");
        }
        return config;
    }

    @Override
    protected void onPostExecute(Config result) {
        // A null result means initFailed was already called, so initSuccess only receives a fully
        // parsed Config.
        if (callback != null && result != null) {
            callback.initSuccess(result);
        }
        super.onPostExecute(result);
    }

}
