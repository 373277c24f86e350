/*
 * On a tap, builds a new AlertDialog holding a ZoomImageLayout of the stored bitmap and shows it.
 * A tap on the enlarged image then closes it, and the window size is set from DpUtils.dp of 320
 * and 480. Any exception is caught and logged, so a failed tap does not propagate.
 */
package com.alvitro.jiayoukt2.carousel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import com.alvitro.jiayoukt2.download.DpUtils;

// 处理图片的点击事件
public class ImageClickListener implements View.OnClickListener {

    private static final Logger LOG = new Logger(ImageClickListener.class);

    Context context;
    /**
     * Replaced on each tap; DismissClickListener reads this field, so it closes the most recently
     * opened dialog.
     */
    AlertDialog dialog;
    Bitmap bitmap;

    public ImageClickListener(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog = new AlertDialog.Builder(context).create();
            View layout = new ZoomImageLayout(context, bitmap);
            // Zero spacing on all four sides lets the layout take the whole dialog content area.
            dialog.setView(layout, 0, 0, 0, 0);
            dialog.show();
            layout.setOnClickListener(new DismissClickListener(this));
            // 设置对话框的窗口属性
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The size is read from the shown dialog's window attributes, changed, and written
            // back with setAttributes.
            params.width = DpUtils.dp(context, 320.0F);
            params.height = DpUtils.dp(context, 480.0F);
            dialog.getWindow().setAttributes(params);
            dialog.setOnDismissListener(new DismissListener(this));
        } catch (Exception e) {
            // Only the message is logged; the exception is not passed on, so no stack trace
            // appears.
            LOG.error("出现了错误！");
        }
    }
}
