/*
 * Holds the views of one batch row. The constructor looks up each child by id once and keeps it in
 * a public field, and the footer include gets a binding of its own. inflate creates the row and
 * returns its binding, and adds the row to the parent only when asked.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.april2019.icom.R;

/** View binding of item_batch_list.xml, written by hand in the generated form. */
public final class ItemBatchListBinding {
    private final View rootView;
    public final View clickArea;
    public final LayoutFooterBinding commonLayoutFooter;
    public final ImageView ivStudent1;
    public final ImageView ivStudent2;
    public final ImageView ivStudent3;
    public final TextView tvAddStudent;
    public final TextView tvArchiveStatus;
    public final TextView tvAskedToJoin;
    public final TextView tvBatchName;
    public final TextView tvLabel;
    public final TextView tvStudentsCount;

    private ItemBatchListBinding(View root) {
        rootView = root;
        clickArea = root.findViewById(R.id.click_area);
        // The footer is looked up like the other views and then wrapped, so its root is reached
        // through commonLayoutFooter.getRoot().
        commonLayoutFooter = new LayoutFooterBinding(root.findViewById(R.id.common_layout_footer));
        ivStudent1 = root.findViewById(R.id.iv_student1);
        ivStudent2 = root.findViewById(R.id.iv_student2);
        ivStudent3 = root.findViewById(R.id.iv_student3);
        tvAddStudent = root.findViewById(R.id.tv_add_student);
        tvArchiveStatus = root.findViewById(R.id.tv_archive_status);
        tvAskedToJoin = root.findViewById(R.id.tv_asked_to_join);
        tvBatchName = root.findViewById(R.id.tv_batch_name);
        tvLabel = root.findViewById(R.id.tv_label);
        tvStudentsCount = root.findViewById(R.id.tv_students_count);
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemBatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the call returns the row's own root rather than
        // the parent. Attaching is then done below by hand.
        View root = inflater.inflate(R.layout.item_batch_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBatchListBinding(root);
    }
}
