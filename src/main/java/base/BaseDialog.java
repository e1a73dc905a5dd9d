package base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog whose content view comes from the hook its subclass overrides: createContentView,
 * buildView or createView. The view is made when the dialog is first shown.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public Context getDialogContext() {
        return getContext();
    }

    protected View createContentView() {
        return null;
    }

    protected View buildView() {
        return null;
    }

    protected View createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = createContentView();
        if (view == null) {
            view = buildView();
        }
        if (view == null) {
            view = createView();
        }
        setContentView(view);
        // The layouts draw their own (rounded) background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
