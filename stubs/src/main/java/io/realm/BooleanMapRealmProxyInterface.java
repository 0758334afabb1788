// Stand-in for BooleanMapRealmProxyInterface, which Realm's annotation processor generates for the model class
// BooleanMap: the accessors the realm reads and writes.
package io.realm;

public interface BooleanMapRealmProxyInterface {
    String realmGet$key();

    Boolean realmGet$value();

    void realmSet$key(String key);

    void realmSet$value(Boolean value);
}
