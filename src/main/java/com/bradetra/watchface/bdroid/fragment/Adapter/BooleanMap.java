/*
 * Holds one stored key paired with a nullable Boolean, as a Realm object that a preset keeps in
 * its list of on/off settings. The public getters and setters go through the realmGet$ and
 * realmSet$ accessors, which here read and write the plain fields.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import io.realm.RealmObject;
import io.realm.BooleanMapRealmProxyInterface;

public class BooleanMap extends RealmObject implements BooleanMapRealmProxyInterface {
    private String key;
    private Boolean value;

    public BooleanMap () {}
    /**
     * Assigns the fields directly, not through the realmSet$ accessors.
     */
    public BooleanMap(String _key, Boolean _value){
        key=_key;
        value=_value;
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public Boolean getValue() {
        return realmGet$value();
    }

    public void setValue(Boolean value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public Boolean realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(Boolean value) {
        this.value = value;
    }
}
