// Stand-in for BooleanMapRealmProxyInterface, which Realm's annotation processor generates for the model class
// BooleanMap (obfuscated to e): the accessors the realm reads and writes.
package io.realm;

public interface e {
    String realmGet$key();

    Boolean realmGet$value();

    void realmSet$key(String key);

    void realmSet$value(Boolean value);
}
