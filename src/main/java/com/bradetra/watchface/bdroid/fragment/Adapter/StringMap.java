/*
 * Holds one stored key paired with a String value, as a Realm object that a preset keeps in its
 * list of text settings. The public getters and setters go through the realmGet$ and realmSet$
 * accessors, which read and write the plain fields.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import io.realm.RealmObject;
import io.realm.StringMapRealmProxyInterface;

public class StringMap extends RealmObject implements StringMapRealmProxyInterface {
    private String key;
    private String value;
    public StringMap() {}
    /**
     * Assigns the fields directly rather than through realmSet$.
     */
    public StringMap(String _key, String _value){
        key = _key;
        value = _value;
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
