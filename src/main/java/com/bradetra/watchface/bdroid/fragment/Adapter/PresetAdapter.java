/*
 * Shows saved presets from a Realm query as list rows, each with a title, a preview image, a round
 * or square watch frame, and apply, edit and delete buttons. Binding reads the preset at the row's
 * position and wires each button to pass that preset to whichever listener has been registered for
 * it; the adapter itself changes no data. The listeners are stored in fields by the three
 * setOnItemClickListener overloads and checked at click time.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.R;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

import java.io.File;

public class PresetAdapter extends RealmBasedRecyclerViewAdapter<ItemPreset, PresetAdapter.ViewHolder> {
    /**
     * All three listeners stay null until set; a click with no listener does nothing.
     */
    OnApplyClickListener onApplyClickListener;
    OnEditClickListener onEditClickListener;
    OnDeleteClickListener onDeleteClickListener;
    private int lastPosition = -1;
    public static final String TAG = "PresetAdapter";

    public PresetAdapter(Context context, RealmResults<ItemPreset> realmResults, boolean automaticUpdate, boolean animateResults) {
        super(context, realmResults, automaticUpdate, animateResults);
    }

    @Override
    public ViewHolder onCreateRealmViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.fragment_preset_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindRealmViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click handlers below report the preset that was bound to this
        // row.
        final ItemPreset node = realmResults.get(position);
        holder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when the click happens, not at binding, so a listener set after the rows
                // are shown still receives clicks.
                if (null != onApplyClickListener) {
                    onApplyClickListener.onApplyClick(node);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onEditClickListener) {
                    onEditClickListener.onEditClick(node);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onDeleteClickListener) {
                    onDeleteClickListener.onDeleteClick(node);
                }
            }
        });
        holder.title.setText(node.getTitle());

        // The preview path must be non-null, because the File constructor rejects null; if the
        // file is absent, the image view keeps whatever bitmap it already had.
        File imgFile = new File(node.getPreview());
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            holder.preview.setImageBitmap(myBitmap);
        }
        //square preview
        if(!node.realmGet$isRound()){
            holder.previewWatch.setImageResource(R.drawable.watch_square);
        }
        else {
            holder.previewWatch.setImageResource(R.drawable.watch);
        }
    }

    /**
     * The three overloads share one name and are chosen by the listener's static type, so an
     * OnEditClickListener argument, for example, lands in onEditClickListener.
     */
    public void setOnItemClickListener(OnApplyClickListener onItemClickListener) {
        this.onApplyClickListener = onItemClickListener;
    }
    public void setOnItemClickListener(OnEditClickListener onItemClickListener) {
        this.onEditClickListener = onItemClickListener;
    }
    public void setOnItemClickListener(OnDeleteClickListener onItemClickListener) {
        this.onDeleteClickListener = onItemClickListener;
    }

    public interface OnApplyClickListener {
        void onApplyClick(ItemPreset preset);
    }
    public interface OnEditClickListener {
        void onEditClick(ItemPreset preset);
    }
    public interface OnDeleteClickListener {
        void onDeleteClick(ItemPreset preset);
    }

    class ViewHolder extends RealmViewHolder {
        View itemView;
        ImageView preview, previewWatch;
        LinearLayout edit, apply, delete;
        TextView title;

        public ViewHolder(View v) {
            super(v);
            itemView = v;
            preview =  v.findViewById(R.id.img_preview);
            previewWatch = v.findViewById(R.id.img_preview_watch);
            apply = v.findViewById(R.id.btn_apply);
            edit = v.findViewById(R.id.btn_edit);
            delete = v.findViewById(R.id.btn_delete);
            title=v.findViewById(R.id.title);
        }
    }
}
