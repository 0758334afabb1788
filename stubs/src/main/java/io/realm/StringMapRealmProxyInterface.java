// Stand-in for StringMapRealmProxyInterface, which Realm's annotation processor generates for the model class
// StringMap: the accessors the realm reads and writes.
package io.realm;

public interface StringMapRealmProxyInterface {
    String realmGet$key();

    String realmGet$value();

    void realmSet$key(String key);

    void realmSet$value(String value);
}
