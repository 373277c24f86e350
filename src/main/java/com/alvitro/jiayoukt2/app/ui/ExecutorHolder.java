/*
 * Shares one executor through a mutable static field, null until assigned.
 */
package com.alvitro.jiayoukt2.app.ui;

import java.util.concurrent.ExecutorService;

// 持有滚动动画线程所用的线程池
public class ExecutorHolder {

    public static ExecutorService executor;
}
