/*
 * onCreate binds the list adapter to the shared backups list, wires the button and registers this
 * activity for the Drive store's connection callbacks; onStart then connects. The backup button is
 * enabled only between onConnected and a suspension or onStop, so an upload needs a live client.
 * onConnected lists the backups; an upload lists them again. A restore closes the Realm,
 * overwrites its file with the chosen backup, sets the restored flag in Prefs and finishes,
 * handing control back to the screen that started it.
 */
package com.bradetra.watchface.bdroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bradetra.watchface.bdroid.backup.BackupAdapter;
import com.bradetra.watchface.bdroid.backup.BackupItem;
import com.bradetra.watchface.bdroid.backup.DriveApiController;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;

import io.realm.Realm;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Backs the presets (the Realm file) up to the app's Drive folder, lists the backups and restores one
public class BackupActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {
    // the request code DriveConnection starts a connection resolution with
    private static final int RESOLVE_CONNECTION = 1;

    /**
     * Created in onCreate; its client's connection state decides whether the button is enabled and
     * whether the Drive calls below can run.
     */
    DriveApiController store;
    BackupAdapter adapter;
    /**
     * The adapter shows this same list instance, so listBackups refills it in place and it must
     * not be replaced.
     */
    final List<BackupItem> backups = new ArrayList<>();
    Button backupButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        adapter = new BackupAdapter(this, backups);
        ListView list = (ListView) findViewById(R.id.backup_list);
        list.setEmptyView(findViewById(R.id.backup_empty));
        list.setAdapter(adapter);

        backupButton = (Button) findViewById(R.id.backup_button);
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadBackup();
            }
        });

        store = ThemeApp.createStore();
        store.attach(this);
        // Registered before onStart calls connect, so the onConnected that enables the button is
        // not missed.
        store.getClient().registerConnectionCallbacks(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        store.connect();
    }

    @Override
    protected void onStop() {
        store.getClient().disconnect();
        // Disabled together with the disconnect so no upload is tried without a client;
        // onConnected enables it again.
        backupButton.setEnabled(false);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Connects again only when the resolution the store started came back with RESULT_OK;
        // otherwise the client stays disconnected and the button stays disabled.
        if (requestCode == RESOLVE_CONNECTION && resultCode == RESULT_OK) {
            store.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        backupButton.setEnabled(true);
        listBackups();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        backupButton.setEnabled(false);
    }

    DriveFolder backupFolder() {
        return com.google.android.gms.drive.Drive.getAppFolder(store.getClient());
    }

    // Lists the backups in the app's Drive folder, newest first
    void listBackups() {
        List<DriveFile> files = backupFolder().listChildren();
        Collections.sort(files, new Comparator<DriveFile>() {
            @Override
            public int compare(DriveFile a, DriveFile b) {
                // b is compared with a, so the order is descending: a file changed later comes
                // before one changed earlier.
                return b.getModifiedDate().compareTo(a.getModifiedDate());
            }
        });
        // Cleared first so repeated listings don't pile up duplicate rows.
        backups.clear();
        for (DriveFile file : files) {
            backups.add(new BackupItem(file.getDriveId(), file.getModifiedDate(), file.getFileSize()));
        }
        adapter.notifyDataSetChanged();
    }

    // Copies the presets' Realm file into a new Drive file
    void uploadBackup() {
        try (InputStream in = new FileInputStream(ThemeApp.getRealm().getPath())) {
            // The name carries the current time in milliseconds.
            backupFolder().createFile("presets-" + System.currentTimeMillis() + ".realm", in);
            Toast.makeText(this, R.string.backup_done, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.backup_failed, Toast.LENGTH_LONG).show();
        }
        // Runs after success and failure alike, so the list always shows the folder's current
        // contents.
        listBackups();
    }

    // Puts a backup in place of the presets' Realm file; the presets screen then shows them
    public void downloadBackup(DriveFile file) {
        Realm realm = ThemeApp.getRealm();
        String path = realm.getPath();
        // Closed before the copy so no open instance of the file is held here while
        // REPLACE_EXISTING overwrites it.
        realm.close();
        try (InputStream in = file.open()) {
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_LONG).show();
            // On failure the restored flag is not set and the screen stays open.
            return;
        }
        Prefs.setPresetsRestored(true);
        finish();
    }
}
