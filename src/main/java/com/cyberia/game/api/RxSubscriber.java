/*
 * Bridges an RxJava request to two simpler callbacks. onNext passes a response with code 1 to
 * _onNext and routes any other code's msg to _onError. onError maps the exception to a Chinese
 * message that also ends in _onError. With showDialog set, onStart opens the shared loading dialog
 * when the context is an Activity, onCompleted or onError closes it, and fail also shows a toast.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 接口请求订阅者：按返回码分发到成功或失败回调，可选显示加载框
 */
public abstract class RxSubscriber<T extends BaseResponse<?>> extends Subscriber<T> {

    /**
     * Only this code reaches _onNext; any other code is a failure carrying the response msg.
     */
    private static final int CODE_SUCCESS = 1;

    private Context mContext;
    private String msg;
    private boolean showDialog;

    public RxSubscriber(Context context) {
        // Defaults to showing the dialog with a loading label.
        this(context, "加载中...", true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, "加载中...", showDialog);
    }

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // RxJava calls onStart on the subscribing thread, so the dialog is shown correctly only
        // when subscription happens on the main thread.
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (t.code == CODE_SUCCESS) {
            _onNext(t);
        } else {
            // A failed code does not close the dialog here; onCompleted still closes it when the
            // stream ends.
            fail(t.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        e.printStackTrace();
        String message;
        // Order matters here. SocketTimeoutException and Gson's MalformedJsonException are both
        // IOExceptions, so they are tested before the generic IOException branch.
        if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            // For example, a 500 response shows 服务器异常(500)，请稍后重试.
            message = "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            message = "数据解析错误";
        } else if (e instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else {
            message = "请求失败，请稍后重试";
        }
        fail(message);
    }

    /** A request the person started (it shows the loading dialog) also shows why it failed. */
    private void fail(String message) {
        // _onError runs whether or not the toast was shown.
        if (showDialog && mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
        _onError(message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
