/*
 * An EditText that reports a Back key release, caught before the input method handles it, to its
 * QueryDialogView.QueryListener. setQueryListener must run before any Back release reaches the
 * field, since onDismiss is called on the stored listener directly.
 */
package pelvino.documentfindit;

import pelvino.documentfindit.ui.camera.QueryDialogView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextDismissListener extends EditText
{
    private QueryDialogView.QueryListener listener;

    public EditTextDismissListener(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setQueryListener(QueryDialogView.QueryListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Back while typing closes the keyboard and the query dialog together.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            listener.onDismiss();
        }
        // Returning the superclass result keeps the default pre-IME handling, so reporting the
        // dismissal does not consume the key.
        return super.onKeyPreIme(keyCode, event);
    }
}
