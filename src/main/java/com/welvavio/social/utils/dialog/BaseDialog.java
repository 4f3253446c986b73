package com.welvavio.social.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's builder-made dialogs.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A builder's build() calls initDefaultValue() first, creates the dialog on context and hands
     * it to initBaseProperties, which applies the common properties.
     */
    public static abstract class BaseBuilder<T extends BaseDialog> {
        protected Context context;
        protected boolean cancelable = true;

        public BaseBuilder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Back and outside taps close the dialog unless a builder says otherwise.
         */
        protected void initDefaultValue() {
            cancelable = true;
        }

        protected void initBaseProperties(T dialog) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        public abstract T build();
    }
}
