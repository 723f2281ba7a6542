/*
 * Application subclass that stores itself in a static field when constructed, so get() can return
 * the running instance, and that owns one Billing object built with a default configuration.
 */
package pelvino.documentfindit.ui.camera;

import android.app.Application;
import android.support.annotation.NonNull;

import org.solovyev.android.checkout.Billing;

public class MyApplication extends Application
{
    private static MyApplication instance;
    private final Billing billing = new Billing(this, new Billing.DefaultConfiguration()
    {
        @Override
        public
        @NonNull
        String getPublicKey()
        {
            // Licensing public key of the app
            return "YOUR_PUBLIC_KEY";
        }
    });

    public MyApplication()
    {
        // Until this constructor has run, get() returns null.
        instance = this;
    }

    public static MyApplication get()
    {
        return instance;
    }

    public Billing getBilling()
    {
        return billing;
    }

}
