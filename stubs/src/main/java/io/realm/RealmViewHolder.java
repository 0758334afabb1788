// Stand-in for realm-recyclerview's RealmViewHolder: holds the view of one row of a RealmRecyclerView.
package io.realm;

import android.view.View;

public class RealmViewHolder {

    public final View itemView;

    public RealmViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
