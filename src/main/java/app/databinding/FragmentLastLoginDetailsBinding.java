/*
 * Inflates the last-login details layout and looks up its continue and guest buttons once, keeping
 * them as public fields next to the root view that getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.april2019.icom.R;

/** View binding of fragment_last_login_details.xml, written by hand in the generated form. */
public final class FragmentLastLoginDetailsBinding {
    private final View rootView;
    public final Button btnContinue;
    public final Button btnGuest;

    private FragmentLastLoginDetailsBinding(View root) {
        rootView = root;
        btnContinue = root.findViewById(R.id.btnContinue);
        btnGuest = root.findViewById(R.id.btnGuest);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentLastLoginDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply the root's layout
        // params; the view is then added once, and only when the caller asked for it.
        View root = inflater.inflate(R.layout.fragment_last_login_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLastLoginDetailsBinding(root);
    }
}
