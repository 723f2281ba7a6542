/*
 * Sets an AdView as the content and opens a dialog holding a QueryDialogView that starts with one
 * empty query. As that view's listener, the activity puts the current queries into its title,
 * comma-joined, and closes the dialog on dismiss.
 */
package pelvino.documentfindit.ui.camera;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class CameraActivity extends Activity implements QueryDialogView.QueryListener
{
    private Dialog queryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new AdView(this));

        ArrayList<String> queries = new ArrayList<>();
        // The single empty string gives the dialog its first, blank row.
        queries.add("");
        queryDialog = new Dialog(this);
        queryDialog.setContentView(new QueryDialogView(this, new QueryDialogView.QueryAdapter(this, queries, this)));
        queryDialog.show();
    }

    @Override
    public void onNewQueries(ArrayList<String> list)
    {
        // For a list of "cafe" and "word" the title becomes "cafe, word".
        setTitle(TextUtils.join(", ", list));
    }

    @Override
    public void onDismiss()
    {
        queryDialog.dismiss();
    }
}
