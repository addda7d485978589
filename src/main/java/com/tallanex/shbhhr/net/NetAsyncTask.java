/*
 * Template for a network call that reports to a page through its Handler. onPreExecute can post
 * the show-dialog message and then runs handlePreExecute. doInBackground runs the subclass's
 * handleNetworkProcess and turns any exception into status "1". onPostExecute posts the dismiss
 * and failure messages and then calls handleResult. With the no-argument constructor no messages
 * are sent at all.
 */
package com.tallanex.shbhhr.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.utils.HttpUtils;

/**
 * 功能：网络请求任务。请求前后向页面的 Handler 发送显示/关闭进度框的消息（R.id.ui_show_dialog /
 * R.id.ui_dismiss_dialog），请求失败时发送 R.id.ui_show_text，arg1 为提示文字的资源 id。
 * handleNetworkProcess 在后台线程执行，返回 "0" 表示成功；handleResult 在主线程执行，成功失败都会调用。
 */
public abstract class NetAsyncTask extends AsyncTask<String, Integer, String> {
    /**
     * Each task instance has its own HttpUtils, for subclasses to send requests from
     * handleNetworkProcess.
     */
    protected HttpUtils httptask = new HttpUtils();
    private Handler mHandler;
    /** 不为 0 时请求期间显示进度框 */
    private int dialogId;

    public NetAsyncTask() {
    }

    public NetAsyncTask(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Must be set before execute for the dialog messages to be sent; the value is only tested
     * against 0.
     */
    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    protected void onPreExecute() {
        if (mHandler != null && dialogId != 0) {
            mHandler.sendEmptyMessage(R.id.ui_show_dialog);
        }
        handlePreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return handleNetworkProcess(params);
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        if (mHandler != null) {
            if (dialogId != 0) {
                mHandler.sendEmptyMessage(R.id.ui_dismiss_dialog);
            }
            // Any status other than "0", null included, triggers the failure text, and
            // handleResult still runs without being given the status.
            if (!"0".equals(status)) {
                Message msg = mHandler.obtainMessage(R.id.ui_show_text);
                msg.arg1 = R.string.frame_request_failed;
                mHandler.sendMessage(msg);
            }
        }
        handleResult();
    }

    protected abstract void handlePreExecute();

    protected abstract String handleNetworkProcess(String... params) throws Exception;

    protected abstract void handleResult();
}
