/*
 * Binds a list of backup entries to list rows, showing each backup's date and time and its size.
 * Clicking a row opens a restore dialog through ItemClickListener, which is handed the same
 * formatted strings and the Drive id. Rows are recycled through convertView, and their text and
 * click listener are rebuilt on every getView call.
 */
package com.bradetra.watchface.bdroid.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.R;
import com.google.android.gms.drive.DriveId;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class BackupAdapter extends ArrayAdapter<BackupItem> {

    /**
     * Wraps the same context as the field below; here it is only used to pick 12- or 24-hour time
     * formatting.
     */
    private ContextHolder holder;
    /**
     * Read by ItemClickListener to build its dialog and by RestoreClickListener, which casts it to
     * BackupActivity, so the adapter must be created with that activity.
     */
    Context context;

    public BackupAdapter(final Context context, final List<BackupItem> data) {
        super(context, R.layout.preferences_backup, data);
        this.context = context;
        holder = new ContextHolder(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            // A row layout is inflated only when no recycled view is supplied.
            v = vi.inflate(R.layout.activity_backup_item, null);
        }

        BackupItem item = getItem(position);
        DriveId id = item.driveId;
        Date date = item.date;
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        // The time pattern follows the device's 24-hour setting, for example 14:05 versus 02:05
        // PM.
        DateFormat timeFormat = android.text.format.DateFormat.is24HourFormat(holder.context)
                ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        String histTime = dateFormat.format(date) + " " + timeFormat.format(date);

        // human-readable size with decimal (SI) prefixes
        long bytes = item.size;
        String size;
        if (bytes < 1000L) {
            size = bytes + " B";
        } else {
            // exp is the power of 1000 below the size and indexes the prefix string from k. For
            // example, 1,500,000 bytes gives a log ratio of about 2.06, so exp is 2, the prefix is
            // M, and the text is 1.5 MB.
            int exp = (int) (Math.log(bytes) / Math.log(1000.0));
            String pre = "" + "kMGTPE".charAt(exp - 1);
            size = String.format("%.1f %sB", bytes / Math.pow(1000.0, exp), pre);
        }

        if (item != null) {

            TextView timeView = (TextView) v.findViewById(R.id.item_history_time);
            TextView sizeView = (TextView) v.findViewById(R.id.item_history_type);

            timeView.setText(histTime);
            sizeView.setText(size);
        }
        // The listener is replaced on each bind so a recycled row carries the current item's data.
        v.setOnClickListener(new ItemClickListener(this, histTime, size, id));
        return v;
    }
}
