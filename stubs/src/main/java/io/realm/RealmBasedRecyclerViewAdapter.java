// Stand-in for realm-recyclerview's RealmBasedRecyclerViewAdapter: makes and binds a view holder for each object
// of a RealmResults, for a RealmRecyclerView. With automaticUpdate it tells its view to show the results again
// after every commit to their realm. (animateResults is accepted; rows are not animated.)
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class RealmBasedRecyclerViewAdapter<T extends RealmObject, VH extends RealmViewHolder> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected RealmResults<T> realmResults;

    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
            boolean animateResults) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.inflater = LayoutInflater.from(context);
        this.realmResults = realmResults;
        if (automaticUpdate && realmResults != null) {
            realmResults.realm().addChangeListener(this::notifyDataSetChanged);
        }
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public Object getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored here, so every row gets a new holder, unlike RecyclerView, which
        // reuses view holders.
        VH holder = onCreateRealmViewHolder(parent, getItemViewType(position));
        onBindRealmViewHolder(holder, position);
        return holder.itemView;
    }
}
