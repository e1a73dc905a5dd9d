package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet whose content view comes from createContentView when it is first shown. */
public abstract class BaseSheetDialog extends BottomSheetDialog {

    public BaseSheetDialog(Context context) {
        super(context);
    }

    protected View createContentView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }
}
