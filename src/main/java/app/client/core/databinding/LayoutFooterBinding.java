package app.client.core.databinding;

import android.view.View;

/** View binding of layout_footer.xml, included in item_batch_list.xml. */
public final class LayoutFooterBinding {
    private final View rootView;

    /**
     * Package-private, so only bindings in this package can create it.
     */
    LayoutFooterBinding(View root) {
        rootView = root;
    }

    public View getRoot() {
        return rootView;
    }
}
