/*
 * A RelativeLayout created from an Activity that fills itself with the ad container layout,
 * inflated directly into this view as its parent.
 */
package pelvino.documentfindit.ui.camera;

import pelvino.documentfindit.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout
{
    public AdView(Activity activity)
    {
        super(activity);
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ad_container, this);
    }
}
