/*
 * Stores one saved watch-face preset as a Realm object: an id, a title, a path to a preview image,
 * whether it is meant for a round screen, and two lists of key/value settings, one with Boolean
 * values and one with String values. The public getters and setters route through the realmGet$
 * and realmSet$ accessors, which read and write the plain fields. The round flag has only the
 * accessor pair, so callers such as the preset list read it with realmGet$isRound.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ItemPresetRealmProxyInterface;

public class ItemPreset extends RealmObject implements ItemPresetRealmProxyInterface {

    public String title;
    public String preview;
    public String pid;
    /**
     * Both lists start out null after either constructor, so a caller must set them before adding
     * entries.
     */
    public RealmList<BooleanMap> booleanMap;
    public RealmList<StringMap> stringMap;
    public Boolean isRound;

    public ItemPreset () {}
    /**
     * Takes the preview as a file path; the preset list opens it with java.io.File, so it should
     * not be null.
     */
    public ItemPreset(String _pid, String _title, String _preview, Boolean _isRound){
        pid=_pid;
        title=_title;
        preview=_preview;
        isRound=_isRound;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPreview() {
        return realmGet$preview();
    }

    public void setPreview(String preview) {
        realmSet$preview(preview);
    }

    public String getPid() {
        return realmGet$pid();
    }

    public void setPid(String pid) {
        realmSet$pid(pid);
    }

    public RealmList<BooleanMap> getBooleanMap() {
        return realmGet$booleanMap();
    }

    public void setBooleanMap(RealmList<BooleanMap> booleanMap) {
        realmSet$booleanMap(booleanMap);
    }

    public RealmList<StringMap> getStringMap() {
        return realmGet$stringMap();
    }

    public void setStringMap(RealmList<StringMap> stringMap) {
        realmSet$stringMap(stringMap);
    }

    @Override
    public RealmList realmGet$booleanMap() {
        return booleanMap;
    }

    @Override
    public Boolean realmGet$isRound() {
        return isRound;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$preview() {
        return preview;
    }

    @Override
    public RealmList realmGet$stringMap() {
        return stringMap;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$booleanMap(RealmList booleanMap) {
        this.booleanMap = booleanMap;
    }

    @Override
    public void realmSet$isRound(Boolean isRound) {
        this.isRound = isRound;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$preview(String preview) {
        this.preview = preview;
    }

    public void realmSet$stringMap(RealmList stringMap) {
        this.stringMap = stringMap;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
