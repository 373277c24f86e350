/*
 * Thin wrapper over android.util.Log that tags every entry with the full name of the class given
 * to the constructor and drops any call whose message is null. Overloads taking values build the
 * text with format, which splices each value into the message. Those taking a Throwable hand it to
 * Log so that its stack trace is printed too.
 */
package com.alvitro.jiayoukt2.carousel;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// 日志打印类
public class Logger {

    /**
     * Only getName() is used, as the log tag.
     */
    Class clazz;

    public Logger(Class clazz) {
        this.clazz = clazz;
    }

    // 输出长串详细日志
    public void verbose(String message) {
        if (message != null) {
            Log.v(clazz.getName(), message);
        }
    }

    // 输出长串详细日志
    public void verbose(String message, Throwable e, Object... values) {
        if (message != null) {
            Log.v(clazz.getName(), format(message, values), e);
        }
    }

    // 输出长串详细日志
    public void verbose(String message, Object... values) {
        if (message != null) {
            Log.v(clazz.getName(), format(message, values));
        }
    }

    // 输出调试日志
    public void debug(String message) {
        if (message != null) {
            Log.d(clazz.getName(), message);
        }
    }

    // 输出调试日志
    public void debug(String message, Throwable e, Object... values) {
        if (message != null) {
            Log.d(clazz.getName(), format(message, values), e);
        }
    }

    // 输出调试日志
    public void debug(String message, Object... values) {
        if (message != null) {
            Log.d(clazz.getName(), format(message, values));
        }
    }

    // 输出提示信息
    public void info(String message) {
        if (message != null) {
            Log.i(clazz.getName(), message);
        }
    }

    // 输出提示信息
    public void info(String message, Throwable e, Object... values) {
        if (message != null) {
            Log.i(clazz.getName(), format(message, values), e);
        }
    }

    // 输出提示信息
    public void info(String message, Object... values) {
        if (message != null) {
            Log.i(clazz.getName(), format(message, values));
        }
    }

    // 输出错误信息
    public void error(String message) {
        if (message != null) {
            Log.e(clazz.getName(), message);
        }
    }

    // 输出错误信息
    public void error(String message, Throwable e, Object... values) {
        if (message != null) {
            Log.e(clazz.getName(), format(message, values), e);
        }
    }

    // 输出错误信息
    public void error(String message, Object... values) {
        if (message != null) {
            Log.e(clazz.getName(), format(message, values));
        }
    }

    // 输出警告信息
    public void warn(String message, Throwable e, Object... values) {
        if (message != null) {
            Log.w(clazz.getName(), format(message, values), e);
        }
    }

    // 输出警告信息
    public void warn(String message, Object... values) {
        if (message != null) {
            Log.w(clazz.getName(), format(message, values));
        }
    }

    // 格式化日志
    public String format(String message, Object[] values) {
        // With no values, or a null array, the message is returned untouched, so any braces in it
        // are kept.
        if (values != null && values.length != 0) {
            StringBuilder builder = new StringBuilder();
            // Splits at every single brace character and drops the braces, e.g. "sent {} of {}"
            // gives "sent ", "" and " of ".
            String[] format = message.split("[{}]");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < format.length; i++) {
                // Empty pieces between braces are removed, leaving "sent " and " of " in the
                // example.
                if (format[i] != null && !format[i].equals("")) {
                    list.add(format[i]);
                }
            }
            for (int i = 0; i < values.length; i++) {
                // Value i is appended to piece i, giving "sent 3" and " of 5" for the values 3 and
                // 5. A leading "{}" therefore puts the first value after the text that follows it,
                // and more values than pieces throw IndexOutOfBoundsException.
                list.set(i, list.get(i) + values[i]);
            }
            // Joining gives "sent 3 of 5"; pieces beyond the last value are appended unchanged.
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
            }
            message = builder.toString();
        }
        return message;

    }

}
