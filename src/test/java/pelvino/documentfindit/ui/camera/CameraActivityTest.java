/*
 * Robolectric tests that build a CameraActivity, take the dialog it opened, and drive the query
 * list through its RecyclerView rows. They type into rows, click the add-row view and remove
 * buttons, and send a pre-IME Back key. Results are read from the activity title, the recycler's
 * child and item counts, and the dialog's showing state. Row lookups idle the main looper first so
 * pending layout and adapter updates are applied before a child is read.
 */
package pelvino.documentfindit.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import pelvino.documentfindit.R;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest
{
    private CameraActivity activity;
    private Dialog dialog;
    private RecyclerView recycler;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // setup runs onCreate, so the latest dialog is the query dialog shown there.
        dialog = ShadowDialog.getLatestDialog();
        recycler = dialog.findViewById(R.id.query_recycler);
    }

    private View row(int position)
    {
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.getChildAt(position);
    }

    private void type(int position, String text)
    {
        ((EditText) row(position).findViewById(R.id.text)).setText(text);
    }

    private void addRow()
    {
        dialog.findViewById(R.id.add_row_view).performClick();
    }

    @Test
    public void startsWithApplicationBillingAdAndOneRowDialog()
    {
        // The application must be the runtime one and its billing object must hold it as its
        // context.
        MyApplication application = MyApplication.get();
        assertSame(RuntimeEnvironment.getApplication(), application);
        assertSame(application, application.getBilling().getContext());
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof AdView);
        assertTrue(dialog.isShowing());
        // row(0) is called only to idle the looper, so the single row is laid out before the count
        // is checked.
        row(0);
        assertEquals(1, recycler.getChildCount());
    }

    @Test
    public void typedQueriesAreNormalizedAndEmptyRowsSkipped()
    {
        addRow();
        addRow();
        // Rows 0 and 2 are filled and row 1 stays empty, so the title holds two entries,
        // lower-cased and with the accent removed.
        type(0, "Café");
        type(2, "WORD");
        assertEquals("cafe, word", activity.getTitle().toString());
    }

    @Test
    public void addRowAddsAnEmptyRow()
    {
        addRow();
        assertEquals("", ((EditText) row(1).findViewById(R.id.text)).getText().toString());
        assertEquals(2, recycler.getChildCount());
    }

    @Test
    public void removeDropsThatRowAndLastRowCannotBeRemoved()
    {
        assertFalse(row(0).findViewById(R.id.remove_button).isEnabled());
        addRow();
        type(0, "first");
        type(1, "second");
        // Removing row 0 leaves only "second", which then sits at position 0 with its remove
        // button disabled.
        row(0).findViewById(R.id.remove_button).performClick();
        assertEquals("second", activity.getTitle().toString());
        assertFalse(row(0).findViewById(R.id.remove_button).isEnabled());
        assertEquals(1, recycler.getChildCount());
        addRow();
        addRow();
        // Three rows exist here; clicking the same held view twice ends with two items, so only
        // one removal takes effect.
        View remove = row(0).findViewById(R.id.remove_button);
        remove.performClick();
        remove.performClick();
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    @Test
    public void backWhileTypingDismissesDialog()
    {
        // A Back release sent pre-IME to the row's text field must close the dialog.
        row(0).findViewById(R.id.text).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adViewHoldsThePlaceholder()
    {
        // A freshly built AdView's first child is a text placeholder reading "Ad".
        TextView placeholder = (TextView) new AdView(activity).getChildAt(0);
        assertEquals("Ad", placeholder.getText().toString());
    }
}
