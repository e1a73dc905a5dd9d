package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A dialog whose content view is made by createView from the dialog's layout inflater. */
public abstract class BaseLayoutDialog extends BaseDialog {

    public BaseLayoutDialog(Context context) {
        super(context);
    }

    protected View createView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    protected View createContentView() {
        return createView(getLayoutInflater());
    }
}
