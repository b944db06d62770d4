package com.taldedor.crashhandler;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局未捕获异常处理。
 * Once installed with init(), an uncaught exception on any thread is turned into its stack-trace
 * text and handed to the Callback (e.g. to report it), then passed on to the handler that was
 * installed before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 崩溃回调
     */
    public interface Callback {
        /**
         * @param context      应用程序上下文
         * @param errorMessage 错误日志（异常的完整堆栈）
         */
        void handleException(Context context, String errorMessage);
    }

    private static CrashHandler instance;

    private Context context;
    private Callback callback;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 设为默认的未捕获异常处理器
     */
    public void init(Context context, Callback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (callback != null && ex != null) {
            try {
                callback.handleException(context, getStackTrace(ex));
            } catch (Throwable ignored) {
                // 回调本身出错时不能再抛，交给原来的处理器
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private static String getStackTrace(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
